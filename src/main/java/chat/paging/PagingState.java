/*
 * One shared instance, state, holds two plain int fields behind getters and setters. Both are zero
 * until set, and every caller reads and writes the same values.
 */
package chat.paging;

/**
 * How much of a conversation the chat screens have paged in: the size of the last page asked for,
 * and currentKey, how many messages the next initial load reads (the page size at first, then
 * what was on screen, so that a reload keeps it).
 */
public class PagingState {

    public static final PagingState state = new PagingState();

    private int loadSize;
    private int currentKey;

    public int getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(int loadSize) {
        this.loadSize = loadSize;
    }

    public int getCurrentKey() {
        return currentKey;
    }

    public void setCurrentKey(int currentKey) {
        this.currentKey = currentKey;
    }
}
