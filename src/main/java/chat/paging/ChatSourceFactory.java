/*
 * Builds ChatPageSource instances for one conversation and keeps the latest one, so refreshPaging
 * can resize the shared PagingState.state key and then invalidate that source, which makes the
 * paging library call create again.
 */
package chat.paging;

import android.content.Context;

import app.chat.model.ChatMessage;

public class ChatSourceFactory extends androidx.paging.DataSource.Factory<Integer, ChatMessage> {

    public String conversationId;
    public Context context;
    public ChatPageSource dataSource;
    public ChatSourceFactory(Context context, String conversationId) {
        this.context = context;
        this.conversationId = conversationId;
    }

    @Override
    public androidx.paging.DataSource<Integer, ChatMessage> create() {
        dataSource = new ChatPageSource(context,conversationId);

        return dataSource;
    }

    public void refreshPaging(int pageSize) {
        // Before the first page source exists there is nothing to reload: its first load reads the store.
        if (dataSource == null) return;
        // A fresh source has count 0, so it is seeded from the current key: key 20 becomes 21,
        // while key 0 becomes 1 and then falls back to pageSize.
        if(dataSource.loadedCount == 0){
            dataSource.loadedCount = PagingState.state.getCurrentKey();
        }
        PagingState.state.setCurrentKey(dataSource.loadedCount+1);
        if(PagingState.state.getCurrentKey() <= 1){
            PagingState.state.setCurrentKey(pageSize);
        }
        if(dataSource != null){
            dataSource.invalidate();

        }

    }

    public void resetPaging() {
        dataSource.loadedCount = 0;
        PagingState.state.setCurrentKey(0);

    }
}
