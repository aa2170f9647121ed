/*
 * Shows a friend list plus a banner for pending friend requests. onCreate wires the toolbar, a
 * reusable bottom sheet dialog, the list adapter and the banner views. The list is then filled
 * from a FRIENDS intent extra, or, when that extra is absent or empty, from FriendsViewModel
 * LiveData. Tapping a row opens a chat. Tapping a row's more button goes to MoreMenuListener,
 * which uses the public sheet fields and reaches loadChat through the confirm callbacks. onResume
 * starts background reloads of suggested and requesting friends.
 */
package com.dorrimex.android.chat.ui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import model.FriendStatus;
import image.ImageSize;
import analytics2.EmptyLayoutBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.android.chat.ui.ChatBaseActivity;
import com.dorrimex.android.chat.ui.search.AddFriendActivity;
import com.dorrimex.android.chat.ui.search.SearchActivity;
import com.dorrimex.android.chat.widget.ChatActionBarRed;
import com.dorrimex.android.chat.widget.ChatFriendListBottomSheet;
import com.dorrimex.android.common.data.Friend;
import com.dorrimex.chat.R;
import app.user.model.User;
import chat.friendsearch.FriendListAdapter;
import friend.suggest.RequestingFriendLoader;
import friend.suggest.SuggestedFriendLoader;
import navigation.ChatNavigator;
import session.UserSession;
import app.common.ImageLoader;
import friends.viewmodels.FriendsViewModel;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends ChatBaseActivity {
    /**
     * The sheet and its dialog are built once in onCreate and shared with MoreMenuListener, which
     * rebinds the sheet to the tapped friend before each show.
     */
    public ChatFriendListBottomSheet bottomSheet;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    public FriendListAdapter friendAdapter;
    public ViewGroup makeFriendsContainer;
    /**
     * When the request banner is visible, either avatarSingle or the avatarTop/avatarBottom pair
     * shows, depending on how many requests there are.
     */
    public ShapeableImageView avatarSingle, avatarBottom, avatarTop;
    public TextView title, description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cht_activity_friend_list);
        ChatActionBarRed actionBar = findViewById(R.id.action_bar);
        actionBar.title.setText(R.string.cht_friends);
        actionBar.icon.setOnClickListener(v -> finish());
        actionBar.button.setImageResource(R.drawable.scw_ic_search_large);
        actionBar.button.setVisibility(View.VISIBLE);
        actionBar.button.setOnClickListener(v -> SearchActivity.startSearch(v.getContext(), 3, null));

        // The sheet is inflated with a null parent; the dialog hosts it through setContentView on
        // the next lines.
        bottomSheet = (ChatFriendListBottomSheet) getLayoutInflater().inflate(R.layout.cht_friend_list_bottom_sheet, null);
        bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheet);

        friendAdapter = new FriendListAdapter();
        // Tapping the empty view opens AddFriendActivity; setUseEmpty(true) lets the adapter show
        // it when the list has no items.
        friendAdapter.setEmptyView(EmptyLayoutBinder.bindCenterLayout(null, EmptyLayoutBinder.CenterEmptyType.FRIEND_LIST, v ->
                startActivity(new Intent(FriendListActivity.this, AddFriendActivity.class))));
        friendAdapter.setUseEmpty(true);
        // Registering btn_more routes its taps to the child-click listener set below, rather than
        // to the row click listener.
        friendAdapter.addChildClickViewIds(R.id.btn_more);
        friendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                User friend = (User) adapter.getItem(position);
                if (friend != null) {
                    ChatNavigator.openChatRoom(friend.userId);
                }
            }
        });
        friendAdapter.setOnItemChildClickListener(new MoreMenuListener(this));
        RecyclerView recyclerView = findViewById(R.id.friend_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(friendAdapter);

        makeFriendsContainer = findViewById(R.id.make_friends_container);
        makeFriendsContainer.setOnClickListener(v -> startActivity(new Intent(v.getContext(), RequestingFriendsActivity.class)));
        title = makeFriendsContainer.findViewById(R.id.title);
        description = makeFriendsContainer.findViewById(R.id.description);
        avatarSingle = makeFriendsContainer.findViewById(R.id.avatar_single);
        avatarBottom = makeFriendsContainer.findViewById(R.id.avatar_bottom);
        avatarTop = makeFriendsContainer.findViewById(R.id.avatar_top);

        // The provider is scoped to this activity's ViewModelStore, so the same FriendsViewModel
        // instance survives configuration changes.
        ViewModelProvider viewModelStore = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory());
        FriendsViewModel viewModel = viewModelStore.get(FriendsViewModel.class);

        // Any exception while reading or converting the extra is swallowed, and execution
        // continues to the view-model observers.
        try {
            List<Friend> friendsData = (List<Friend>) getIntent().getSerializableExtra("FRIENDS");
            if (friendsData != null && !friendsData.isEmpty()) {
                ArrayList<User> friendList=new ArrayList<>();
                // Each Friend becomes a new User that carries only userId, avatar and nickname.
                for(int i=0;i<friendsData.size();i++){
                    User user=new User();
                    user.userId=friendsData.get(i).getUserId();
                    user.avatar=friendsData.get(i).getAvatar();
                    user.nickname=friendsData.get(i).getNickname();
                    friendList.add(user);
                }
                friendAdapter.setList(friendList);
                // With a non-empty extra, neither observer below is attached. The list is then
                // never refreshed from the view model, and the code never changes the request
                // banner's visibility.
                return;
            }
        } catch (Exception e) {
            // do nothing
        }

        // The observer is bound to this activity's lifecycle, and each emission replaces the whole
        // adapter list.
        viewModel.getFriends().observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> friends) {
                friendAdapter.setList(friends);
            }
        });

        viewModel.getRequestingFriends().observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(List<User> friends) {
                // A null or empty list hides the banner, even if an earlier emission had made it
                // visible.
                if (friends == null || friends.isEmpty()) {
                    makeFriendsContainer.setVisibility(View.GONE);
                    return;
                }
                // For example, with 1 request only avatarSingle shows. With 2 or more requests it
                // is hidden and avatarBottom shows, and avatarTop copies avatarBottom's
                // visibility.
                avatarSingle.setVisibility(friends.size() == 1 ? View.VISIBLE : View.GONE);
                avatarBottom.setVisibility(friends.size() > 1 ? View.VISIBLE : View.GONE);
                avatarTop.setVisibility(avatarBottom.getVisibility());
                makeFriendsContainer.setVisibility(View.VISIBLE);

                if (friends.size() > 1) {
                    loadAvatar(friends.get(0).getAvatarUrl(ImageSize.SMALL), avatarTop);
                    loadAvatar(friends.get(1).getAvatarUrl(ImageSize.SMALL), avatarBottom);
                    title.setText(R.string.cht_friend_requests);
                    // With 3 requests this reads the first nickname followed by " + 2 other"; the
                    // count leaves out the user who is named.
                    description.setText(friends.get(0).nickname + " + " + (friends.size() - 1) + " other");
                } else {
                    loadAvatar(friends.get(0).getAvatarUrl(ImageSize.SMALL), avatarSingle);
                    title.setText(R.string.cht_friend_request);
                    description.setText(friends.get(0).nickname);
                }
            }

            // The helper uses the activity as the context for image loading.
            private void loadAvatar(String avatar, ImageView imageView) {
                ImageLoader.loadAvatar(FriendListActivity.this, avatar, imageView);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = UserSession.getUserId();
        // Both reloads are skipped when the session user id is null or empty.
        if (!TextUtils.isEmpty(userId)) {
            SuggestedFriendLoader loader = new SuggestedFriendLoader(userId);
            RequestingFriendLoader requestingFriendLoader = new RequestingFriendLoader(userId);
            // The two loads run one after another on an io-scheduler thread. If loader.loadAll
            // throws, the action stops and requestingFriendLoader.loadAll does not run. The
            // completion and error handlers are both empty.
            Completable.fromAction(() -> {
                    loader.loadAll();
                    requestingFriendLoader.loadAll();
            }).subscribeOn(Schedulers.io()).subscribe(() -> { }, throwable -> { });
        }
    }

    // Redeclared here so the confirm callbacks in this package can reach it.
    @Override
    public void loadChat(Call<Void> friendActionSource, String userId, FriendStatus friendStatus, ResultCallback callback) {
        super.loadChat(friendActionSource, userId, friendStatus, callback);
    }

}
