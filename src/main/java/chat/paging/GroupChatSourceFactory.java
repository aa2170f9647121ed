/*
 * Builds GroupChatSourceFactory's GroupChatPageSource instances for one conversation and keeps the
 * latest, so refreshPaging and resetPaging can act on it through the shared PagingState.state key.
 */
package chat.paging;

import android.content.Context;

import app.chat.model.ChatMessage;

public class GroupChatSourceFactory extends androidx.paging.DataSource.Factory<Integer, ChatMessage> {

    public String conversationId;
    public Context context;
    public GroupChatPageSource dataSource;
    public GroupChatSourceFactory(Context context, String conversationId) {
        this.context = context;
        this.conversationId = conversationId;
    }

    @Override
    public androidx.paging.DataSource<Integer, ChatMessage> create() {
        dataSource = new GroupChatPageSource(context,conversationId);


        return dataSource;
    }

    public void resetPaging() {
        dataSource.loadedCount = 0;
        PagingState.state.setCurrentKey(0);
    }
    public void refreshPaging() {
        if(dataSource == null) return;
        if(dataSource.loadedCount == 0){
            dataSource.loadedCount = PagingState.state.getCurrentKey();
        }
        // The source counts loaded messages, so 45 loaded sets the key to 46 and the rebuilt
        // source's first load asks for 46 rows; a key of 1 or less falls back to 20.
        PagingState.state.setCurrentKey(dataSource.loadedCount+1);
        if(PagingState.state.getCurrentKey() <= 1){
            PagingState.state.setCurrentKey(20);
        }
        // Invalidate the current source so the factory builds a new one.
        if(dataSource != null)
        dataSource.invalidate();
    }
}
