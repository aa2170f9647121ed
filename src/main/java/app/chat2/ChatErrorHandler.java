package app.chat2;

import app.network.api.ApiServices;
import com.dorrimex.android.chat.consts.ResultCode;
import app.network.ApiCallback;
import app.network.ErrorResponse;

/**
 * Callback that treats a "chat room already existed" error as a signal to fetch and open the
 * existing room instead.
 */
public class ChatErrorHandler<T> extends ApiCallback<T> {

    @Override
    public void onError(Throwable e) {
        // Must run first so that getError() below has the parsed error response to read.
        super.onError(e);
        ErrorResponse error = getError();
        if (error != null) {
            // The chat room already exists, so open it instead of treating this as a failure.
            if (ResultCode.CHAT_ROOM_EXISTED.getCode() == error.getErrorCode()) {
                openChatRoom();
            }
        }
    }

    /**
     * Fetches the room with a plain ApiCallback, so a failure here is not handled by this class.
     */
    public void openChatRoom() {
        ApiServices.getInstance().getChatService().sendReloadFullClientCacheCall().enqueue(new ApiCallback<>());
    }

}
