/*
 * Shows account search results from an AccountSearchViewModel in a list with a pinned category
 * header. Each text change in the search bar calls the view model's search, and its results
 * LiveData drives the adapter, with null meaning a search is in progress. Tapping a user writes a
 * search-history row on a background thread and at the same time opens either a home tab for the
 * signed-in user or that user's profile. The adapter is built in onViewCreated and used by the
 * observer registered in onActivityCreated, so it relies on the view being created first.
 */
package chat.friendsearch;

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
import listitem.ChatListItem;
import listitem.ChatListUserItem;
import app.chat.viewmodel2.AccountSearchViewModel;
import navigation.ChatNavigator;
import app.user.model.User;
import database.AppDatabase;
import storage.dao.UserSearchHistoryDao;
import com.dorrimex.android.chat.storage.entity.UserSearchHistory;
import decoration.StickyHeaderDecoration;
import com.dorrimex.chat.R;

import java.util.List;

public class GlobalUserSearchFragment extends BaseSearchFragment {

    public AccountSearchViewModel historyViewModel;

    public GlobalUserSearchAdapter adapter;

    /**
     * The keyword is stored under "arg_keyword" in the arguments bundle, so it survives the system
     * re-creating the fragment.
     */
    public static GlobalUserSearchFragment newInstance(String keyword) {
        GlobalUserSearchFragment fragment = new GlobalUserSearchFragment();
        Bundle args = new Bundle();
        args.putString("arg_keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        historyViewModel = new ViewModelProvider(this).get(AccountSearchViewModel.class);
        historyViewModel.getResults().observe(getViewLifecycleOwner(), new Observer<List<ChatListItem>>() {
            @Override
            public void onChanged(List<ChatListItem> data) {
                // The empty view is enabled only once a list has arrived, so an empty list shows
                // it, while the null loading state shows the loading indicator instead.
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
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                historyViewModel.search(newText);
                return true;
            }
        });

        adapter = new GlobalUserSearchAdapter();
        adapter.setEmptyView(EmptyLayoutBinder.bindTopLayout(null, TopEmptyType.USER_SEARCH_RESULT,null));
        // Kept off until the first non-null result, so the empty layout does not flash before any
        // search has run.
        adapter.setUseEmpty(false);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatListItem item = (ChatListItem) adapter.getItem(position);
                if (item instanceof ChatListUserItem){
                    User user = ((ChatListUserItem) item).user;
                    // The history write is fire-and-forget on the io scheduler, so the navigation
                    // below does not wait for it to finish.
                    io.reactivex.Completable.fromAction(() -> saveHistory(user))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe();
                    if (user.isSelf()){
                        ChatNavigator.openHomeTab(4);
                    }else {
                        ChatNavigator.openProfile(user.userId);
                    }
                }
            }

            private void saveHistory(User user){
                final UserSearchHistory userSearchHistory = new UserSearchHistory(user.userId, user.nickname, user.avatar, System.currentTimeMillis());
                final UserSearchHistoryDao dao = AppDatabase.getInstance(getContext()).getDatabase().getUserSearchHistoryDao();
                dao.insert(userSearchHistory);
                // Trimming runs after the insert so the new entry is counted when the history is
                // trimmed.
                dao.trimHistory();
            }
        });

        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setAdapter(adapter);
        // Only position 0 is treated as a header and every item maps to it, so the pinned header
        // always reads as the accounts title with its more button hidden, whatever the first row
        // holds.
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
