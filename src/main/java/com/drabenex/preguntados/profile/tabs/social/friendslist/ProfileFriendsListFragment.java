/*
 * Shows a friends list: the user's own friends, or mutual friends with another user, chosen by the
 * arguments from getNewFragment. onCreate reads those arguments and services, and onCreateView
 * binds the views. onViewCreated then calls init, which builds the adapter and context menu,
 * starts loadFriends and hides chat when the age privacy rule applies. Row events either go to the
 * host's Callbacks or run background tasks that change favorite or invitation state optimistically
 * and roll it back on error. Removing a friend goes through an accept/cancel dialog whose bundle
 * returns to onAccept. onResume rebuilds the recent-search rows and re-sets the followed users on
 * the adapter.
 */
package com.drabenex.preguntados.profile.tabs.social.friendslist;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.user.list.BaseUserListItem;
import com.drabenex.gamescommon.user.list.UserListItemSection;
import com.drabenex.gamescommon.user.list.UserListItemUser;
import com.drabenex.gamescommon.user.list.UsersListAdapter;
import com.drabenex.gamescommon.user.list.UsersListItemView;
import com.drabenex.gamescommon.view.EmptyRecyclerView;
import com.drabenex.gamescommon.view.decorator.DividerItemDecoration;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.CommonDataSourceFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.privacy.rules.AgePrivacyRule;
import com.drabenex.preguntados.privacy.rules.UserActionsFactory;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.GetUserBirthDate;
import com.drabenex.preguntados.utils.toggle.FlagProvider;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProfileFriendsListFragment extends NavigationFragment<ProfileFriendsListFragment.Callbacks> implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, MenuItem.OnMenuItemClickListener {

    private static final String USER_OBJECT = "userObject";
    /**
     * DIALOG_ACTION and USER_OBJECT key the dialog bundle built in onUnfollow and read in
     * onAccept; ACTION_UNFRIEND is the only action checked.
     */
    private static final String DIALOG_ACTION = "action";
    private static final int ACTION_UNFRIEND = 1;
    private static final String SEARCH_TERM_KEY = "searchTerm";
    private static final String IS_OWN_PROFILE = "isOwnProfile";
    private static final String USER_ID = "userId";
    /**
     * Child positions inside mLoadingViewSwitcher: 0 is the list, 1 is the progress bar.
     */
    private static final int RECYCLERVIEW_INDEX = 0;
    private static final int PROGRESSBAR_INDEX = 1;
    protected PreguntadosToolbar mPreguntadosToolbar;
    protected ViewGroup mRoot;
    protected EmptyRecyclerView mRecyclerView;
    protected UsersListAdapter mAdapter;
    /**
     * Adapter rows for the loaded friends; loadFriends refills this same list, and onResume reuses
     * it.
     */
    protected List<BaseUserListItem> mFollowedUsers = new ArrayList<>();
    private String mSearch;
    private View mEmptyView;
    private CredentialsManager mCredentialsManager;
    private CommonDataSource mCommonDataSource;
    private RecentlySearchedManager mRecentlySearchedManager;
    private PreguntadosDataSource mPreguntadosDataSource;
    private boolean mIsOwnProfile;
    private long mUserId;
    protected ViewSwitcher mLoadingViewSwitcher;
    /**
     * Row event handler given to the adapter. Selecting a row records the user in recent searches
     * before forwarding it, while an avatar click forwards without recording. A long press opens
     * the context menu for the pressed child view.
     */
    private final UsersListItemView.Callback mFriendsListItemViewCallback = new UsersListItemView.Callback() {

        @Override
        public void onFriendSelected(UserDTO userDTO) {
            mRecentlySearchedManager.addNewSearch(userDTO);
            mCallbacks.onFriendSelected(userDTO);
        }

        @Override
        public void onAddNewFriend(UserDTO userDTO) {
            addFavoriteFriend(userDTO);
        }

        @Override
        public void onPlay(UserDTO userDTO) {
            mCallbacks.onPlay(userDTO);
        }

        @Override
        public void onInvite(UserDTO userDTO) {
            inviteUser(userDTO);
        }

        @Override
        public void onChat(UserDTO userDto) {
            mCallbacks.onChat(userDto);
        }

        @Override
        public void onAvatarClicked(UserDTO userDto) {
            mCallbacks.onFriendSelected(userDto);
        }

        @Override
        public void onLongClick(UserDTO dto, View v) {
            mRecyclerView.showContextMenuForChild(v);
        }
    };

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onFriendSelected(UserDTO userDto) {}
            @Override
            public void onPlay(UserDTO friendDTO) {}
            @Override
            public void onChat(UserDTO userDto) {}
        };
    }

    /**
     * Marks the user invited and refreshes the list before the request starts, so the row updates
     * at once. A failed request reverts the user to not invited, and success sets invited again.
     */
    private void inviteUser(final UserDTO userDTO) {
        userDTO.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
        mAdapter.notifyDataSetChanged();

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>(){

            @Override
            public Void doInBackground() throws Exception {
                mCommonDataSource.inviteFriend(userDTO.getId());
                return null;
            }

            @Override
            public void onError(FragmentActivity activity, Exception e) {
                super.onError(activity, e);
                userDTO.setInvitationStatus(UserDTO.InvitationStatus.NOT_INVITED);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(FragmentActivity activity, Void param) {
                super.onSuccess(activity, param);
                userDTO.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
                mAdapter.notifyDataSetChanged();
            }
        }.execute(getActivity());

    }

    /**
     * Assumes arguments were set by getNewFragment; the user id only matters when mIsOwnProfile is
     * false.
     */
    private void loadArguments() {
        mUserId = getArguments().getLong(USER_ID);
        mIsOwnProfile = getArguments().getBoolean(IS_OWN_PROFILE);
    }

    @Override
    public void onAccept(final Bundle bundle) {
        // Accepts only bundles carrying the unfriend action (value 1) from onUnfollow; any other
        // accept is ignored.
        if(bundle != null && bundle.containsKey(DIALOG_ACTION) && bundle.getInt(DIALOG_ACTION) == ACTION_UNFRIEND){
            final UserDTO friend = (UserDTO) bundle.getSerializable(USER_OBJECT);
            removeFavoriteFriend(friend);
        }
    }

    /**
     * The friend is marked not favorite before the request runs. It is restored to favorite if the
     * request fails.
     */
    private void removeFavoriteFriend(final UserDTO friend) {
        // Run with this fragment as the task target; onSuccess adds nothing beyond the base
        // behaviour.
        new AuthDialogErrorManagedAsyncTask<ProfileFriendsListFragment, Void>(){
            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                friend.setIsFavorite(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public Void doInBackground() throws IOException {
                mCommonDataSource.removeFavorite(friend.getId());
                return null;
            }

            @Override
            public void onError(ProfileFriendsListFragment profileFriendsListFragment, Exception e) {
                super.onError(profileFriendsListFragment, e);
                friend.setIsFavorite(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(ProfileFriendsListFragment profileFriendsListFragment, Void param) {
                super.onSuccess(profileFriendsListFragment, param);
            }
        }.execute(this);
    }

    @Override
    public void onCancel(Bundle bundle) {

    }

    /**
     * isOwnProfile true lists the app user's friends; false lists mutual friends with userId.
     */
    public static Fragment getNewFragment(boolean isOwnProfile, long userId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_OWN_PROFILE, isOwnProfile);
        bundle.putLong(USER_ID, userId);
        Fragment fragment = new ProfileFriendsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before services are created; views are not touched here because they
        // are bound later in onCreateView.
        loadArguments();
        restoreState(savedInstanceState);
        initServices();
    }


    /**
     * Optimistic: the friend turns favorite and the list refreshes before the request runs, and
     * only a failure clears the flag again.
     */
    private void addFavoriteFriend(final UserDTO friend) {
        friend.setIsFavorite(true);
        mAdapter.notifyDataSetChanged();

        new AuthDialogErrorManagedAsyncTask<ProfileFriendsListFragment, Void>(){

            @Override
            public Void doInBackground() throws Exception {
                mCommonDataSource.addFavorite(friend.getId());
                return null;
            }

            @Override
            public void onError(ProfileFriendsListFragment fragment, Exception e) {
                super.onError(fragment, e);
                friend.setIsFavorite(false);
                fragment.mAdapter.notifyDataSetChanged();
            }
        }.execute(this);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and only binds views; adapter setup and loading wait for
        // onViewCreated.
        View view = inflater.inflate(com.drabenex.preguntados.R.layout.fragment_new_profile_social_friends, container, false);
        bindViews(view);
        return view;
    }

    public View createEmptyView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                R.layout.empty_search_view, parent, false);
    }

    /**
     * Fetches friends in the background and puts them into the adapter.
     */
    public void loadFriends() {

        // The progress bar shows only while the adapter has no items; with rows already present,
        // they stay visible during the fetch.
        setLoading(mAdapter.getItemCount() == 0);

        new AuthDialogErrorManagedAsyncTask<ProfileFriendsListFragment, UserListDTO>() {
            @Override
            public UserListDTO doInBackground() {
                // Own profile loads the app user's friends; otherwise mutual friends with mUserId
                // are loaded.
                if(mIsOwnProfile){
                    return mPreguntadosDataSource.getAppUserFriends();
                }else{
                    return mPreguntadosDataSource.getMutualFriendsWithUser(mUserId);
                }
            }

            @Override
            public void onError(ProfileFriendsListFragment fragment, Exception e) {
                super.onError(fragment, e);
                // On error, loading is turned off and the adapter keeps whatever it held.
                fragment.setLoading(false);
            }

            @Override
            public void onSuccess(ProfileFriendsListFragment fragment, UserListDTO userListDTO) {
                super.onSuccess(fragment, userListDTO);
                if (userListDTO != null) {
                    if(userListDTO.getList() != null) {
                        for (UserDTO user : userListDTO.getList()) {
                            // Every returned user is flagged favorite, so the context menu offers
                            // remove rather than add for them.
                            user.setIsFavorite(true);
                        }
                        // A null result or null list leaves the adapter unchanged; loading is
                        // turned off in every case.
                        fragment.fillFollowedUsers(userListDTO.getList(), fragment.mFollowedUsers);
                        fragment.mAdapter.setUsers(mFollowedUsers);
                    }
                }
                fragment.setLoading(false);
            }
        }.execute(this);
    }

    public final void initServices() {
        mCredentialsManager = CredentialsManager.getInstance();
        mCommonDataSource = CommonDataSourceFactory.provide();
        mRecentlySearchedManager = RecentlySearchedManager.getInstance();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
    }

    public final void bindViews(View view) {
        mPreguntadosToolbar = (PreguntadosToolbar) view.findViewById(com.drabenex.preguntados.R.id.toolbar);
        mRoot = (ViewGroup) view.findViewById(com.drabenex.preguntados.R.id.root);
        mRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.friend_list);
        mLoadingViewSwitcher = (ViewSwitcher) view.findViewById(R.id.loading_view_switcher);
    }


    /**
     * Replaces the adapter's user rows and forces a full redraw.
     */
    public final void updateUsers(List<BaseUserListItem> users) {
        mAdapter.setUsers(users);
        mAdapter.notifyDataSetChanged();
    }

    public void init() {
        // A new adapter is created here each time init runs, wired to the row callback above.
        mAdapter = new UsersListAdapter(mFriendsListItemViewCallback);
        mAdapter.setDisplayRecentSearches(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
        mRecyclerView.setAdapter(mAdapter);
        // The context menu is built per long-pressed row.
        registerForContextMenu(mRecyclerView);
        mRecyclerView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                EmptyRecyclerView.RecyclerContextMenuInfo info = (EmptyRecyclerView.RecyclerContextMenuInfo) menuInfo;

                BaseUserListItem item = mAdapter.getItem(info.position);

                // A menu appears only for user rows whose user has an id; section headers and
                // users without an id get none.
                if(item instanceof UserListItemUser){
                    UserDTO friend = ((UserListItemUser)item).getUserDto();
                    if(friend.getId() != null){

                        getActivity().getMenuInflater().inflate(R.menu.friends_list_options_menu, menu);

                        // Removes add_friend for a favorite and remove_friend otherwise, so only
                        // the action that fits the current state remains.
                        if(friend.isFavorite()){
                            menu.removeItem(R.id.add_friend);
                        } else {

                            menu.removeItem(R.id.remove_friend);
                        }

                        // Each remaining item is routed to onMenuItemClick in this fragment.
                        for(int i = 0; i < menu.size(); i++) {
                            menu.getItem(i).setOnMenuItemClickListener(ProfileFriendsListFragment.this);
                        }
                    }
                }
            }
        });

        // The empty view must be attached before the first load so an empty result shows it.
        updateEmptyView();
        loadFriends();

        mPreguntadosToolbar.setTitleSizeInDP(20);
        mPreguntadosToolbar.setTitleGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        GetUserBirthDate getUserBirthDate = UserActionsFactory.buildGetUserBirthDateAction(mCredentialsManager);
        // When the age privacy rule applies to the user's birth date under the current flags, chat
        // is hidden on every row.
        if(AgePrivacyRule.appliesForUser(FlagProvider.get(), getUserBirthDate.execute())){
            mAdapter.setDisplayChat(false);
        }

    }

    @Override
    public void onToolbarReady(Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        // Own profile is titled with the plural of friend; another user's list is titled mutual
        // friends.
        if(mIsOwnProfile){
            toolbar.setTitle(getResources().getString(com.drabenex.preguntados.R.string.friend_plural));
        }else{
            toolbar.setTitle(getResources().getString(com.drabenex.preguntados.R.string.mutual_friends));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int groupId = item.getItemId();

        EmptyRecyclerView.RecyclerContextMenuInfo info = (EmptyRecyclerView.RecyclerContextMenuInfo) item.getMenuInfo();
        // The cast holds because a menu is only created for UserListItemUser rows.
        UserListItemUser user = (UserListItemUser) mAdapter.getItem(info.position);
        final UserDTO friend = user.getUserDto();

        // Add favorites at once, while remove first asks for confirmation through onUnfollow;
        // other ids return false so they are not consumed.
        if (groupId == R.id.add_friend) {
            addFavoriteFriend(friend);
        } else if (groupId == R.id.remove_friend) {
            onUnfollow(friend);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        final List<BaseUserListItem> recentlySearchedItems = new ArrayList<>();
        // Rebuilt on each resume so recent searches from other screens show up.
        buildRecentSearchItems(mRecentlySearchedManager.getRecentlySearched().getList(), recentlySearchedItems, UserListItemSection.Section.RECENT_SEARCHES);
        mAdapter.setRecentSearches(recentlySearchedItems);

        updateUsers(mFollowedUsers);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The search term is saved here and read back by restoreState in onCreate.
        outState.putString(SEARCH_TERM_KEY, mSearch);
    }

    public void onUnfollow(UserDTO friendDto) {

        // The dialog bundle carries the action and the serialized friend, so onAccept knows whom
        // to remove.
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_ACTION, ACTION_UNFRIEND);
        bundle.putSerializable(USER_OBJECT, friendDto);

        AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(com.drabenex.preguntados.R.string.are_you_sure_unfriend, friendDto.getName()),
                getString(com.drabenex.preguntados.R.string.yes),
                getString(com.drabenex.preguntados.R.string.no),
                bundle);

        // Targeting this fragment sends the accept or cancel result to onAccept or onCancel here.
        dialog.setTargetFragment(this, 0);
        dialog.show(getFragmentManager(), "unfriend_dialog_tag");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public final void restoreState(@Nullable Bundle savedInstanceState) {
        if(savedInstanceState != null){
            mSearch = savedInstanceState.getString(SEARCH_TERM_KEY);
        }
    }

    public void setLoading(boolean loading) {
        // Switches only when the shown child differs. For example, loading true with child 0 shown
        // moves to 1, while loading true with child 1 shown changes nothing.
        if(loading && mLoadingViewSwitcher.getDisplayedChild() == RECYCLERVIEW_INDEX){
            mLoadingViewSwitcher.setDisplayedChild(PROGRESSBAR_INDEX);
        }else if(!loading && mLoadingViewSwitcher.getDisplayedChild() == PROGRESSBAR_INDEX){
            mLoadingViewSwitcher.setDisplayedChild(RECYCLERVIEW_INDEX);
        }
    }

    public void updateEmptyView() {
        // Removes the previous empty view before inflating a new one, so repeated calls leave one
        // empty view in mRoot.
        mRoot.removeView(mEmptyView);
        mEmptyView = createEmptyView(getActivity(), mRoot);
        mRecyclerView.setEmptyView(mEmptyView);
        if (mEmptyView != null) {
            mRoot.addView(mEmptyView);
        }
    }

    public void fillFollowedUsers(List<UserDTO> followed, List<BaseUserListItem> users) {

        // The target list is cleared first, so a null input leaves it empty.
        users.clear();
        if(followed != null){
            for (UserDTO user : followed) {
                users.add(new UserListItemUser(BaseUserListItem.ItemType.USER, user));
            }
        }
    }

    /**
     * A section header is added only for a non-empty list. For example, two recent users yield
     * three items: the header plus two user rows.
     */
    public void buildRecentSearchItems(List<UserDTO> usersList, List<BaseUserListItem> items, UserListItemSection.Section sectionTitle) {

        items.clear();
        if (usersList != null) {
            if (!usersList.isEmpty()) {
                items.add(new UserListItemSection(sectionTitle));
            }
            for (UserDTO user : usersList) {
                items.add(new UserListItemUser(BaseUserListItem.ItemType.USER, user));
            }
        }
    }

    /**
     * Implemented by the hosting activity to handle row events this fragment does not process
     * itself.
     */
    public interface Callbacks {


        /**
         * This event will be fired when the user clicks on a friend's info.
         * <p/>
         *
         * @param userDto friend that the user clicked
         */
        void onFriendSelected(UserDTO userDto);

        /**
         * Fired when the play action of a friend's row is tapped, with that friend.
         */
        void onPlay(UserDTO friendDTO);

        /**
         * This event will be triggered when the user clicks on the chat button of a friend.
         *
         * @param userDto user that we should open chat with
         */
        void onChat(UserDTO userDto);
    }
}
