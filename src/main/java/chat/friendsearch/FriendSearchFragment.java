/*
 * Searches the user's friends: each change or submit of the query asks FriendListViewModel to load
 * matches, and its contacts LiveData fills FriendListAdapter. onViewCreated builds the adapter,
 * the listeners and one shared more-actions bottom sheet. onActivityCreated runs after it, creates
 * the view model, starts observing and only then applies the initial keyword, so the first results
 * reach a live observer. Tapping a row opens a profile. The more button opens the sheet, whose
 * block and unfriend actions ask for confirmation in a dialog, call the friend service and re-run
 * the current query.
 */
package chat.friendsearch;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import analytics2.EmptyLayoutBinder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.chat.model.TargetUserRequest;
import app.chat.viewmodel2.FriendListViewModel;
import app.common.DialogUtils;
import app.network.api.ApiServices;
import app.network.api.FriendService;
import app.user.model.User;
import app.sheets.BaseFragment;
import navigation.ChatNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import model.FriendStatus;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrimex.android.chat.widget.ChatFriendListBottomSheet;
import com.dorrimex.chat.R;

import java.util.List;

public class FriendSearchFragment extends BaseSearchFragment {

    public FriendListAdapter adapter;
    public FriendListViewModel viewModel;
    public BottomSheetDialog moreDialog;
    public ChatFriendListBottomSheet bottomSheet;

    /**
     * Stored under arg_keyword, the key applyInitialKeyword reads; arguments are kept when the
     * fragment is recreated.
     */
    public static FriendSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("arg_keyword", keyword);
        FriendSearchFragment fragment = new FriendSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // while the fragment lives.
        this.viewModel = new ViewModelProvider(this).get(FriendListViewModel.class);
        // Tied to the view lifecycle, so the observer is removed with the view; adapter must
        // already exist, which onViewCreated ensures.
        this.viewModel.getContacts().observe(getViewLifecycleOwner(), new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> user) {
                // A null list means loading: the spinner shows and the empty view stays hidden. A
                // non-null list, even an empty one, hides the spinner and lets the empty view
                // appear when there are no rows.
                adapter.setUseEmpty(user != null);
                if (user == null) {
                    showLoading();
                } else {
                    dismissLoading();
                }
                adapter.setList(user);
            }
        });
        applyInitialKeyword();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.searchBar.setSearchQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                viewModel.loadFriends(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                viewModel.loadFriends(query);
                return true;
            }
        });
        // Inflated once and reused for every row; bind supplies the tapped user's actions each
        // time.
        bottomSheet = (ChatFriendListBottomSheet) getLayoutInflater().inflate(R.layout.cht_friend_list_bottom_sheet, null);
        moreDialog = new BottomSheetDialog(requireContext());
        moreDialog.setContentView(bottomSheet);
        adapter = new FriendListAdapter();
        adapter.setEmptyView(EmptyLayoutBinder.bindTopLayout(null, EmptyLayoutBinder.TopEmptyType.USER_SEARCH_RESULT, null));
        // Kept hidden until the observer receives a non-null list.
        adapter.setUseEmpty(false);
        // Registering btn_more makes the adapter send that view's clicks to the child click
        // listener.
        adapter.addChildClickViewIds(R.id.btn_more);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                User data = (User) adapter.getItem(position);
                if (data != null) {
                    ChatNavigator.openProfile(data.userId);
                }
            }
        });
        adapter.setOnItemChildClickListener(new FriendItemChildClickListener(FriendSearchFragment.this));
        this.resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.resultList.setAdapter(this.adapter);
    }

    public final void postSearchQueryRefresh() {
        // Posted to the search bar so it runs on the UI thread after the current callback;
        // submitting the unchanged query again reloads the results after a relation change.
        this.searchBar.post(new Runnable() {
            public void run() {
                SearchView searchView = FriendSearchFragment.this.searchBar.getSearchView();
                searchView.setQuery(searchView.getQuery(), true);
            }
        });
    }

    private class FriendItemChildClickListener implements OnItemChildClickListener {
        private final FriendSearchFragment fragment;

        FriendItemChildClickListener(FriendSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            User data = (User) adapter.getItem(position);
            if (data == null) {
                return;
            }
            String userId = data.userId;
            TargetUserRequest request = new TargetUserRequest(userId);
            FriendService service = ApiServices.getInstance().getFriendService();
            // Only the more button is handled. The lambdas go to bind in the order report,
            // profile, breakOffFriend, blockFriend.
            if (R.id.btn_more == view.getId()) {
                this.fragment.bottomSheet.bind(data,
                        v3 -> reportFriend(data, v3),
                        v2 -> openFriendProfile(userId, v2),
                        v1 -> confirmUnblockFriend(data, service, request, userId, v1),
                        v -> confirmBlockFriend(data, service, request, userId, v)
                );
                this.fragment.moreDialog.show();
            }
        }

        private void reportFriend(User data, View v) {
            this.fragment.moreDialog.dismiss();
            ChatNavigator.openReport(data.userId, data.nickname);
        }

        /**
         * The profile action opens the user page.
         */
        private void openFriendProfile(String userId, View v) {
            this.fragment.moreDialog.dismiss();
            ChatNavigator.openProfile(userId);
        }

        /**
         * Shows the unfriend confirmation. On confirm, the breakOffFriend call goes to
         * applyFriendRelation with STRANGER, and its result callback re-runs the search.
         */
        private void confirmUnblockFriend(User data, FriendService service, TargetUserRequest request, String userId, View v) {
            this.fragment.moreDialog.dismiss();
            DialogUtils.showUnfriendDialog(fragment.requireActivity(), data.nickname, new DialogUtils.ConfirmAction() {

                @Override
                public void onConfirm() {
                    fragment.applyFriendRelation(service.breakOffFriend(request), userId, FriendStatus.STRANGER,
                            new BaseFragment.UserCallback() {
                                @Override
                                public void onResult(User user) {
                                    fragment.postSearchQueryRefresh();
                                }
                            });
                }
            });
        }

        /**
         * Same flow as confirmUnblockFriend, but with the block dialog, blockFriend and
         * BLOCKED_BY_ME.
         */
        private void confirmBlockFriend(User data, FriendService service, TargetUserRequest request, String userId, View v) {
            fragment.moreDialog.dismiss();
            DialogUtils.showBlockDialog(fragment.requireActivity(), data.nickname, new DialogUtils.ConfirmAction() {

                @Override
                public void onConfirm() {
                    fragment.applyFriendRelation(service.blockFriend(request), userId, FriendStatus.BLOCKED_BY_ME,
                            new BaseFragment.UserCallback() {
                                @Override
                                public void onResult(User user) {
                                    fragment.postSearchQueryRefresh();
                                }
                            });
                }
            });
        }
    }
}
