/*
 * A search result row whose public fields are filled in directly.
 */
package listitem;

/** A category title row of a search result list, with an optional "more" button for its keyword. */
public class ChatListHeader extends ChatListItem {
    public String keyword;
    public String title;
    public boolean showMore;

    @Override
    public int getItemType() {
        // 1 selects the header row layout.
        return 1;
    }
}
