/*
 * Shows local user search results from a SearchViewModel, mixing friends and other users under
 * category headers, with a pinned accounts header on top. Search bar text changes feed the view
 * model, and its results LiveData fills the adapter, with null standing for a search in progress.
 * A header's more button opens SearchMoreLocalUserActivity with the header's keyword; tapping a
 * friend opens a chat, tapping another user opens their profile, and tapping the signed-in user
 * opens a home tab. The adapter comes from onViewCreated, which runs before onActivityCreated
 * registers the observer that uses it.
 */
package chat.friendsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics2.EmptyLayoutBinder;
import analytics2.EmptyLayoutBinder.TopEmptyType;
import listitem.ChatListFriendItem;
import listitem.ChatListHeader;
import listitem.ChatListItem;
import listitem.ChatListUserItem;
import app.chat.viewmodel2.SearchViewModel;
import navigation.ChatNavigator;
import app.user.model.User;
import com.dorrimex.android.chat.ui.search.SearchMoreLocalUserActivity;
import decoration.StickyHeaderDecoration;
import com.dorrimex.chat.R;

import java.util.List;

public class LocalUserSearchFragment extends BaseSearchFragment {

    public SearchViewModel viewModel;

    public LocalUserSearchAdapter adapter;

    /**
     * The keyword is stored under "arg_keyword" in the arguments bundle, which the system keeps
     * when it re-creates the fragment.
     */
    public static LocalUserSearchFragment newInstance(String keyword) {
        LocalUserSearchFragment fragment = new LocalUserSearchFragment();
        Bundle args = new Bundle();
        args.putString("arg_keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.getResults().observe(getViewLifecycleOwner(), new Observer<List<ChatListItem>>() {
            @Override
            public void onChanged(List<ChatListItem> data) {
                // Null results mean loading, so the empty view is allowed only once a list
                // arrives; an empty list then shows it.
                adapter.setUseEmpty(data!=null);
                if (data == null){
                    showLoading();
                }else {
                    adapter.setList(data);
                    dismissLoading();
                }
            }
        });
        applyInitialKeyword();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchBar.setSearchQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false hands submit to SearchView's default handling; searching runs on
                // each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                viewModel.search(newText);
                return true;
            }
        });

        adapter = new LocalUserSearchAdapter();
        adapter.setEmptyView(EmptyLayoutBinder.bindTopLayout(null, TopEmptyType.USER_SEARCH_RESULT,null));
        // Off until the first result, so the empty layout is not shown before any search.
        adapter.setUseEmpty(false);

        // Child clicks fire only for registered ids; without this, taps on the more button would
        // not reach the listener below.
        adapter.addChildClickViewIds(R.id.more);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (R.id.more == view.getId()){
                    ChatListItem item = (ChatListItem) adapter.getItem(position);
                    // Only a header item supplies a keyword, so a more tap on any other row does
                    // nothing.
                    if (item instanceof ChatListHeader){
                        String keyword = ((ChatListHeader) item).keyword;
                        Intent intent = new Intent(getContext(), SearchMoreLocalUserActivity.class);
                        intent.putExtra(Intent.EXTRA_TEXT, keyword);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatListItem item = (ChatListItem) adapter.getItem(position);
                // Friends open a chat room while other users open a profile; the signed-in user
                // goes to a home tab in both branches.
                if (item instanceof ChatListFriendItem){
                    User user = ((ChatListFriendItem) item).user;
                    if (user.isSelf()){
                        ChatNavigator.openHomeTab(4);
                    }else {
                        ChatNavigator.openChatRoom(user.userId);
                    }
                } else if (item instanceof ChatListUserItem){
                    User user = ((ChatListUserItem) item).user;
                    if (user.isSelf()){
                        ChatNavigator.openHomeTab(4);
                    }else {
                        ChatNavigator.openProfile(user.userId);
                    }
                }
            }
        });

        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setAdapter(adapter);
        // Every item maps to the header at position 0, so the pinned header always reads accounts
        // with the more button hidden, regardless of what the first row is.
        resultList.addItemDecoration(new StickyHeaderDecoration(new StickyHeaderDecoration.HeaderCallback() {
            @Override
            public boolean isHeader(int position) {
                return position == 0;
            }

            @Override
            public int getHeaderLayout(int position) {
                return R.layout.cht_list_item_search_result_category;
            }

            @Override
            public void bindHeader(View headerView, int position) {
                headerView.findViewById(R.id.more).setVisibility(View.GONE);
                ((TextView)headerView.findViewById(R.id.title)).setText(R.string.cht_accounts);
            }

            @Override
            public int getHeaderPosition(int itemPosition) {
                return 0;
            }
        }));
    }
}
