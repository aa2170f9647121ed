package listitem;

/** A category title row of a search result list, with an optional "more" button. */
public class ChatListHeader extends ChatListItem {
    public String title;
    public boolean showMore;

    @Override
    public int getItemType() {
        return 1;
    }
}
