/*
 * Shows the user's friends as a list tab and lets them open a friend, add or remove favorites,
 * unfriend, block or invite, and link Facebook to invite more people. onCreate reads the arguments
 * and builds the FriendListPopulator, then onViewCreated finds the empty-state views and buttons
 * before afterViews wires the click, button and context-menu listeners. The list view, adapter,
 * callbacks, data sources and managers come from the base class. Friend actions change the UserDTO
 * at once, redraw the adapter and run an async task, undoing the change if the task throws. The
 * three nested converters turn server DTOs into UserSection lists returned through the overridden
 * getters.
 */
package com.drabenex.gamescommon.findfriend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.SocialFollowPlayerAttributes;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.social.FacebookActionsDialog;
import com.drabenex.gamescommon.task.LinkFacebookAsyncTask;
import com.drabenex.gamescommon.user.adapter.UserSection;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.providers.AnalyticsLoggerProvider;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for row clicks, list-item actions, tab changes,
 * confirmation-dialog results and context-menu clicks.
 */
public class FriendsListFragment extends BaseFriendsFragment<FriendsListFragment.Callbacks> implements AdapterView.OnItemClickListener, FriendsListItem.Callback,
        OnTabChangedListener, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, MenuItem.OnMenuItemClickListener {

    /**
     * Keys of the Bundle handed to the confirmation dialog and returned to onAccept, which reads
     * the user and the action code from it.
     */
    private static final String USER_OBJECT = "userObject";
    private static final String DIALOG_ACTION = "action";
    /**
     * Action codes stored under DIALOG_ACTION; onAccept switches on these two values.
     */
    private static final int ACTION_UNFRIEND = 1;
    private static final int ACTION_BLOCK = 2;

    /**
     * The true initializers are overwritten in onCreate from the arguments. showChat is never
     * reassigned in this class, so the populator always receives true for it.
     */
    private boolean showActions = true;
    private boolean showInvite = true;
    private boolean showChat = true;
    private FriendListPopulator friendListPopulator;
    private INewGameUserSectionConverter<UserListDTO> mFriendSectionConverter;
    private INewGameUserSectionConverter<SuggestedOpponentDTO> mSearchResultConverter;
    private INewGameUserSectionConverter<UserListDTO> mRecentFriendsSectionConverter;
    private LoginDataSource mLoginDataSource;
    private View emptyFacebookView;
    private View emptyGuestView;
    private View facebookLogin;
    private View facebookInvite;
    /**
     * Set by onSelected and cleared by onDeselected; shouldShowFacebookPopup returns it, so the
     * popup is offered only while this tab is active.
     */
    private boolean isSelected;

    /**
     * Host-facing events raised when a friend is picked, a game is started or a chat is opened.
     */
    public static interface Callbacks {
        void onFriendSelected(UserDTO player);

        void onPlay(UserDTO opponent);

        void onChat(UserDTO opponentFriend);
    }

    /**
     * Every method is empty, so calls made through this object have no effect.
     */
    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onFriendSelected(UserDTO player) {

            }

            @Override
            public void onPlay(UserDTO opponent) {

            }

            @Override
            public void onChat(UserDTO opponentFriend) {

            }
        };

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, as getNewFragment ensures. A missing key reads as
        // false, not as the field default.
        showActions = getArguments().getBoolean("showActions");
        showInvite = getArguments().getBoolean("showInvite");
        // Built after super.onCreate, so the populator gets whatever mCallbacks the base class
        // holds at that point.
        friendListPopulator = new FriendListPopulator(mCallbacks, this, showActions, showInvite, showChat);
        mLoginDataSource = LoginDataSource.getInstance();
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // These views must be found before afterViews and updateEmptyViews dereference them.
        emptyGuestView = rootView.findViewById(R.id.emptyGuest);
        emptyFacebookView = rootView.findViewById(R.id.emptyFacebook);

        facebookLogin = rootView.findViewById(R.id.fb_login_button);
        facebookInvite = rootView.findViewById(R.id.fb_invite_button);
        afterViews();
    }

    public void afterViews() {
        facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithFacebook(FriendsListFragment.this);
            }
        });
        facebookInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFacebookLinkAndInvite();
            }
        });

        mListView.setOnItemClickListener(this);
        updateEmptyViews();
        registerForContextMenu(mListView);
        mListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                // The list position is shifted down by two before indexing the adapter, so tapping
                // list position 2 reads adapter item 0. onItemClick and onMenuItemClick use the
                // same offset, so all three must change together.
                FriendsListItem item = (FriendsListItem) mAdapter.getItem(info.position - 2);
                UserDTO userDTO = item.getFriend();
                // Entries without an id get no menu at all.
                if (userDTO.getId() != null) {
                    getActivity().getMenuInflater().inflate(R.menu.friends_list_options_menu, menu);
                    // The inflated menu holds both options; a favorite keeps only "remove" and any
                    // other user keeps only "add".
                    if(userDTO.isFavorite()) {
                        menu.removeItem(R.id.add_friend);
                    } else {
                        menu.removeItem(R.id.remove_friend);
                    }
                    // Each remaining item is routed to onMenuItemClick on this fragment.
                    for(int i=0; i < menu.size(); i++){
                        MenuItem menuItem = menu.getItem(i);
                        menuItem.setOnMenuItemClickListener(FriendsListFragment.this);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the quick-return scroll listener that onSelected installs.
        mListView.setOnScrollListener(null);
    }

    /**
     * With no Facebook id the guest placeholder is the list's empty view; otherwise the Facebook
     * one is. The unused placeholder is hidden so the two never show together.
     */
    public final void updateEmptyViews() {
        final String facebookId = mCredentialsManager.getFacebookId();
        if (TextUtils.isEmpty(facebookId)) {
            emptyFacebookView.setVisibility(View.GONE);
            mListView.setEmptyView(emptyGuestView);
        } else {
            emptyGuestView.setVisibility(View.GONE);
            mListView.setEmptyView(emptyFacebookView);
        }
    }

    /**
     * If linking succeeds, the invite dialog opens and the list reloads. If linking is cancelled
     * nothing happens, and if it fails a long toast is shown.
     */
    public final void checkFacebookLinkAndInvite() {
        mFacebookActions.checkLinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                showFacebookInviteDialog();
                refreshFriendList();
            }

            @Override
            public void onLinkCancelled() {

            }

            @Override
            public void onLinkError() {
                Toast.makeText(getContextFrom(FriendsListFragment.this),
                        getString(R.string.facebook_link_failed), Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void showFacebookInviteDialog() {

        // The invite text is the try_out string filled with the app name.
        String message = getString(R.string.try_out, getString(R.string.app_name));
        mFacebookManager.invite(getActivity(), message, new FacebookManager.FacebookDialogRequestCallback<List<String>>() {
            @Override
            public void onCompleted(List<String> strings) {
                // The callback can arrive after the fragment has left its activity, so toasts are
                // shown only while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.facebook_invite_success, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String s) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.facebook_invite_failure, Toast.LENGTH_SHORT).show();
                    // Debug builds also show the raw Facebook error text.
                    if (StaticConfiguration.isDebug()) {
                        Toast.makeText(getActivity(), "Facebook Error: " + s, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private void linkFacebook() {
        // The origin passed to the task is the "FROM" argument. getNewFragment never puts it, and
        // Bundle.getString returns null for an absent key.
        new LinkFacebookAsyncTask<FragmentActivity, FacebookActionsDialog>(getString(R.string.loading),
                mFacebookManager, mLoginDataSource, mCredentialsManager, AnalyticsLoggerProvider.getInstance(), getArguments().getString("FROM")) {
            @Override
            public void onFacebookLinked(FragmentActivity activity) {
                // After the base handling, the empty view is re-chosen because a Facebook id now
                // exists, and the list reloads with the linked friends.
                super.onFacebookLinked(activity);
                updateEmptyViews();
                refreshFriendList();
            }
        }.execute(getActivity());
    }

    /**
     * Factory that stores the two flags read back in onCreate.
     */
    public static Fragment getNewFragment(boolean showActions, boolean showInvite) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showActions", showActions);
        bundle.putBoolean("showInvite", showInvite);
        FriendsListFragment fragment = new FriendsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseAdapter getAdapter() {
        // Headers start hidden. This method assigns mAdapter, which the other methods use, several
        // of them without a null check.
        friendListPopulator.showHeaders(false);
        mAdapter = new UserSectionAdapter(getAppContext(), friendListPopulator);
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Headers are shown only while a search is active, then the adapter is invalidated so
        // every row is rebuilt.
        friendListPopulator.showHeaders(mAdapter.isSearching());
        mAdapter.notifyDataSetInvalidated();

    }

    /**
     * On tab entry the method reloads friends, drops search focus and attaches the quick-return
     * scroll listener. It also leaves any recent-search view, refreshes the empty view and offers
     * the Facebook popup.
     */
    @Override
    public void onSelected() {
        isSelected = true;
        refreshFriendList();
        clearSearchFocus();
        if(mListView != null) {
            mListView.setOnScrollListener(quickReturnListener);
        }
        // If the adapter is showing recent searches, the search is cleared and headers hidden, so
        // the tab reopens on the plain friend list.
        if(mAdapter != null && mAdapter.isShowRecent()) {
            cancelSearchView.setVisibility(View.GONE);
            mAdapter.clearSearch();
            if(friendListPopulator != null) {
                friendListPopulator.showHeaders(false);
            }
        }
        updateEmptyViews();
        showFacebookPopup();
    }

    @Override
    public void onDeselected() {
        // Undoes onSelected: stops the popup, detaches the scroll listener and resets any
        // recent-search state.
        isSelected = false;
        if(mListView != null) {
            mListView.setOnScrollListener(null);
        }
        if(mAdapter != null && mAdapter.isShowRecent()) {
            mAdapter.clearSearch();
            cancelSearchView.setVisibility(View.GONE);
            if(friendListPopulator != null) {
                friendListPopulator.showHeaders(false);
            }
        }
        clearSearchFocus();
    }

    @Override
    public void showRecentlySearched() {
        super.showRecentlySearched();
        friendListPopulator.showHeaders(true);
        hideEmptyViews();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Hides both placeholders and removes the list's empty view; updateEmptyViews restores one of
     * them.
     */
    public final void hideEmptyViews() {
        emptyFacebookView.setVisibility(View.GONE);
        emptyGuestView.setVisibility(View.GONE);
        mListView.setEmptyView(null);
    }

    @Override
    public void cancelSearch(View v) {
        super.cancelSearch(v);
        friendListPopulator.showHeaders(false);
        mAdapter.notifyDataSetChanged();
        updateEmptyViews();
    }

    /**
     * Static forwarders to instance methods; the anonymous listeners in this class call
     * getContextFrom and loginWithFacebook.
     */
    public static Context getContextFrom(FriendsListFragment fragment) {
        return fragment.getAppContext();
    }

    public static void updateEmptyViews(FriendsListFragment fragment) {
        fragment.updateEmptyViews();
    }

    public static void inviteFromFacebook(FriendsListFragment fragment) {
        fragment.checkFacebookLinkAndInvite();
    }

    public static void showFacebookInviteDialog(FriendsListFragment fragment) {
        fragment.showFacebookInviteDialog();
    }

    public static void loginWithFacebook(FriendsListFragment fragment) {
        fragment.linkFacebook();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The item is cast to FriendsListItem, so any other row type would throw. The chosen
        // friend is reported to the host and also recorded as a recent search.
        FriendsPanelItem item = (FriendsPanelItem) mAdapter.getItem(position - 2);
        mCallbacks.onFriendSelected(((FriendsListItem) item).getFriend());
        mRecentlyManager.addNewSearch(((FriendsListItem) item).getFriend());
    }

    @Override
    public void onAddNewFriend(final UserDTO friend) {
        addFavorite(friend);
    }

    /**
     * Opens a yes/no dialog whose args carry ACTION_BLOCK and the user. The target fragment makes
     * the answer come back to onAccept.
     */
    public void onBlockFriend(final UserDTO friend) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_ACTION, ACTION_BLOCK);
        args.putSerializable(USER_OBJECT, friend);

        AcceptCancelDialogFragment dialogFragment = AcceptCancelDialogFragment.newFragment(
                getString(R.string.are_you_sure_block, friend.getName())
                , getString(R.string.yes)
                , getString(R.string.no)
                , args);
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getFragmentManager(), "block_dialog_tag");
    }

    /**
     * Same dialog flow as onBlockFriend, but with ACTION_UNFRIEND, so acceptance runs
     * removeFavorite.
     */
    public void onUnfriend(final UserDTO friend) {
        Bundle args = new Bundle();
        args.putInt(DIALOG_ACTION, ACTION_UNFRIEND);
        args.putSerializable(USER_OBJECT, friend);

        AcceptCancelDialogFragment dialogFragment = AcceptCancelDialogFragment.newFragment(
                getString(R.string.are_you_sure_unfriend, friend.getName())
                , getString(R.string.yes)
                , getString(R.string.no)
                , args);
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getFragmentManager(), "unfriend_dialog_tag");
    }

    @Override
    public void onInvite(final UserDTO userInfo) {
        inviteFriend(userInfo);
    }

    @Override
    public void onAccept(final Bundle args) {
        // Bundles without an action key, or with an unknown code, are ignored.
        if (args.containsKey(DIALOG_ACTION)) {
            int action = args.getInt(DIALOG_ACTION);
            switch (action) {
                case ACTION_UNFRIEND:
                    removeFavorite((UserDTO) args.getSerializable(USER_OBJECT));
                    break;
                case ACTION_BLOCK:
                    blockFriend((UserDTO) args.getSerializable(USER_OBJECT));
                    break;
            }
        }
    }

    @Override
    public void onCancel(final Bundle args) {

    }

    /**
     * Optimistic removal: the star is cleared and redrawn before the request, and set back to true
     * if the request throws. Success needs no extra UI change.
     */
    public final void removeFavorite(final UserDTO friend) {
        new AuthDialogErrorManagedAsyncTask<Activity, Void>() {
            @Override
            public void onPreExecute(FragmentActivity fragmentActivity) {
                super.onPreExecute(fragmentActivity);
                friend.setIsFavorite(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public Void doInBackground() throws IOException {
                    mCommonDataSource.removeFavorite(friend.getId());
                return null;
            }

            @Override
            public void onException(Activity activity, Exception exception) {
                super.onException(activity, exception);
                friend.setIsFavorite(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Activity c, Void aVoid) {
                super.onSuccess(c, aVoid);
            }
        }.execute(getActivity());
    }

    /**
     * Optimistic add mirroring removeFavorite: the star is set before the request and cleared
     * again on exception.
     */
    public final void addFavorite(final UserDTO friend) {
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>() {
            @Override
            public void onPreExecute(FragmentActivity fragmentActivity) {
                friend.setIsFavorite(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public Void doInBackground() throws Exception {
                mCommonDataSource.addFavorite(friend.getId());
                return null;
            }

            @Override
            public void onException(FragmentActivity activity, Exception exception) {
                super.onException(activity, exception);
                friend.setIsFavorite(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(FragmentActivity c, Void aVoid) {
                // Only on success is the friend recorded as a recent search and a follow event
                // logged with the "third_profile" source.
                mRecentlyManager.addNewSearch(friend);
                SocialFollowPlayerAttributes attributes = new SocialFollowPlayerAttributes("third_profile");
                UserInfoAnalytics.trackCustomEvent(c, CommonUserInfoKeys.SOCIAL_FOLLOW_PLAYER, attributes.getAttributes());
            }
        }.execute(getActivity());
    }

    /**
     * Blocking makes no optimistic change. Errors show the generic chat error toast, and success
     * only redraws the list.
     */
    public final void blockFriend(final UserDTO friend) {
        new AuthDialogErrorManagedAsyncTask<Activity, Void>() {

            @Override
            public void onError(Exception ex, String code) {
                Toast.makeText(getContext(), getString(R.string.error_chat_message), Toast.LENGTH_LONG).show();
            }

            @Override
            public Void doInBackground() throws IOException {
                mCommonDataSource.addBlock(friend.getId());
                return null;
            }

            @Override
            public void onException(Activity activity, Exception exception) {
                super.onException(activity, exception);
            }

            @Override
            public void onSuccess(Activity c, Void aVoid) {
                super.onSuccess(c, aVoid);
                mAdapter.notifyDataSetChanged();
            }
        }.execute(getActivity());
    }

    /**
     * The status is set to INVITED before the task starts, so the row changes at once. An
     * exception resets it to NOT_INVITED, and success sets INVITED again.
     */
    public final void inviteFriend(final UserDTO userDTO) {
        userDTO.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
        mAdapter.notifyDataSetChanged();
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, Void>() {
            @Override
            public Void doInBackground() throws Exception {
                mCommonDataSource.inviteFriend(userDTO.getId());
                return null;
            }

            @Override
            public void onException(FragmentActivity activity, Exception exception) {
                super.onException(activity, exception);
                userDTO.setInvitationStatus(UserDTO.InvitationStatus.NOT_INVITED);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(FragmentActivity c, Void aVoid) {
                super.onSuccess(c, aVoid);
                userDTO.setInvitationStatus(UserDTO.InvitationStatus.INVITED);
                mAdapter.notifyDataSetChanged();
            }
        }.execute(getActivity());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int option = item.getItemId();
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        FriendsListItem listItem = (FriendsListItem) mAdapter.getItem(menuInfo.position - 2);
        UserDTO userDTO = listItem.getFriend();
        if(option == R.id.add_friend) {
            addFavorite(userDTO);
            return true;
        } else if(option == R.id.remove_friend) {
            onUnfriend(userDTO);
            return true;
        }
        return false;
    }

    @Override
    public INewGameUserSectionConverter<UserListDTO> getFriendListConverter() {
        if (mFriendSectionConverter == null) {
            mFriendSectionConverter = new FriendSectionConverter();
        }
        return mFriendSectionConverter;
    }

    @Override
    public INewGameUserSectionConverter<UserListDTO> getRecentlySearchedConverter() {
        if (mRecentFriendsSectionConverter == null) {
            mRecentFriendsSectionConverter = new RecentFriendsSectionConverter2();
        }
        return mRecentFriendsSectionConverter;
    }

    @Override
    public INewGameUserSectionConverter<SuggestedOpponentDTO> getSearchResultConverter() {
        if (mSearchResultConverter == null) {
            mSearchResultConverter = new SearchResultConverter();
        }
        return mSearchResultConverter;
    }

    @Override
    public boolean shouldShowFacebookPopup() {
        return isSelected;
    }

    /**
     * Builds at most one FRIENDS section holding every user. Three friends give one section of
     * three users; an empty or null inner list gives an empty result. The DTO itself must be
     * non-null, because getList is called on it directly.
     */
    public class FriendSectionConverter implements INewGameUserSectionConverter<UserListDTO> {
        @Override
        public List<UserSection> convertSections(UserListDTO list) {
            List<UserSection> sections = new ArrayList<>();
            if(list.getList() != null) {
                List<UserDTO> friends = list.getList();
                if (friends != null && friends.size() > 0) {
                    UserSection section = new UserSection();
                    section.setSection(FriendsPanelSection.FRIENDS);
                    section.setShowInviteAll(false);
                    section.setUsers(friends);
                    sections.add(section);
                }
            }
            return sections;
        }
    }

    /**
     * Unlike the other converters this one accepts a null DTO, returning an empty list, and
     * otherwise wraps all results in one SEARCH_FRIENDS section.
     */
    public class SearchResultConverter implements INewGameUserSectionConverter<SuggestedOpponentDTO> {
        @Override
        public List<UserSection> convertSections(SuggestedOpponentDTO list) {
            List<UserSection> sections = new ArrayList<>();

            if (list != null && list.getList() != null && list.getList().size() > 0) {

                UserSection section = new UserSection();
                section.setSection(FriendsPanelSection.SEARCH_FRIENDS);
                section.setShowInviteAll(false);
                section.setUsers(list.getList());
                sections.add(section);
            }

            return sections;
        }
    }

    /**
     * Same logic as FriendSectionConverter, but labels the single section RECENT_FRIENDS, for the
     * recently searched list.
     */
    public class RecentFriendsSectionConverter2 implements INewGameUserSectionConverter<UserListDTO> {
        @Override
        public List<UserSection> convertSections(UserListDTO list) {
            List<UserSection> sections = new ArrayList<>();
            if(list.getList() != null) {
                List<UserDTO> friends = list.getList();
                if (friends != null && friends.size() > 0) {
                    UserSection section = new UserSection();
                    section.setSection(FriendsPanelSection.RECENT_FRIENDS);
                    section.setShowInviteAll(false);
                    section.setUsers(friends);
                    sections.add(section);
                }
            }
            return sections;
        }
    }
}
