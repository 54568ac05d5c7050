/*
 * Shows the user's friend list with a search box above it, filled through subclass converters and
 * a UserSectionAdapter. Friend data comes from FriendsManager and is turned into UserSections by
 * the converters that subclasses supply. Typing filters the adapter at once and runs a remote user
 * search 500 ms after the last change; results are appended through addSearchResults. The
 * forceUpdate flag holds back friend-list refreshes while a search is active, and
 * ignoreAfterTextChanged lets cancelSearch clear the box without the watcher reacting. Call order
 * matters: onCreate fetches the singletons, onCreateView binds the views, onViewCreated wires
 * everything through setupViews, and onResume/onPause add and remove the friend-update listener.
 */
package com.drabenex.gamescommon.findfriend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.user.adapter.UserSection;
import com.drabenex.gamescommon.view.QuickReturnListViewOnScrollListener;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import java.util.List;

public abstract class BaseFriendsFragment<T> extends NavigationFragment<T> implements CommonDataSource.FriendsUpdateListener, FriendsManager.IFriendListListener {

    /**
     * Toggle key read by isChildrenProtectionPolicyEnabled, with false passed as the default; when
     * enabled, remote searches use the chat search call.
     */
    public static final String IS_CHILDREN_PROTECTION_POLICY_ENABLED = "is_children_protection_policy_enabled";
    /**
     * Matches the two header views that setupViews adds to the list: the search spacer and the
     * Facebook sync header.
     */
    public static final int FRIENDS_HEADER_COUNT = 2;
    /**
     * Set once in setupViews from getAdapter(); some methods check it for null, while updateList,
     * onResume and updateFacebookHeaderVisibility expect it to exist.
     */
    protected UserSectionAdapter mAdapter;
    protected ListView mListView;
    protected CommonDataSource mCommonDataSource;
    protected RecentlySearchedManager mRecentlyManager;
    protected CredentialsManager mCredentialsManager;
    protected FacebookActions mFacebookActions;
    protected FacebookManager mFacebookManager;
    protected View cancelSearchView;
    protected QuickReturnListViewOnScrollListener quickReturnListener;
    private View mFacebookSyncView;
    private View searchView;
    private View emptyGuest;
    private View emptyGuestFacebook;
    private EditText searchTextBox;
    /**
     * Created in setupViews and used to post the debounced search; cancelSearch checks it for
     * null, the text watcher does not.
     */
    private Handler handler;
    private DrabenexGamesPreferences mPreferences;
    /**
     * The pending debounced search, kept so it can be removed when the text changes, is emptied or
     * the search is cancelled.
     */
    private Runnable runnable;
    /**
     * Set when a friend is added or removed during a search; the deferred refresh runs in the text
     * watcher, onResume or cancelSearch.
     */
    private boolean forceUpdate = false;
    /**
     * One-shot flag: cancelSearch sets it just before clearing the box, so the resulting
     * afterTextChanged returns at once and does not reopen recent searches.
     */
    private boolean ignoreAfterTextChanged = false;
    /**
     * At most one remote search is tracked; starting a new one cancels the previous one if it has
     * not finished.
     */
    private AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> searchRequest;
    private FriendsManager friendsManager;
    private TogglesService mTogglesService;

    /**
     * On the keyboard's action key (any listed IME action, or a matching key event), hides the
     * keyboard, filters locally and runs the remote search at once on the trimmed text, skipping
     * the 500 ms delay; whitespace-only text is consumed without searching.
     */
    private TextView.OnEditorActionListener mSearchListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEND || (event != null && (event.getAction() == KeyEvent.KEYCODE_DPAD_CENTER || event.getAction() == KeyEvent.KEYCODE_ENTER
                    || event.getAction() == KeyEvent.KEYCODE_SEARCH || event.getAction() == KeyEvent.KEYCODE_UNKNOWN))) {
                Utils.hideKeyboard(getActivity());

                String searchText = v.getText().toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    mAdapter.filter(searchText);
                    searchUsers(searchText);
                }
                return true;
            }
            return false;
        }
    };

    protected View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Gaining focus outside a search opens recent searches, shows the cancel button and
            // sets the panel to white, overriding the empty-list colour from
            // updateEmptyBackground.
            if (hasFocus && !mAdapter.isSearching()) {
                cancelSearchView.setVisibility(View.VISIBLE);
                showRecentlySearched();
                searchView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

    };

    /**
     * Debounces the remote search: typing "ann" quickly posts three runnables, but each removes
     * the one before it, so only searchUsers("ann") runs, 500 ms after the last key.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(final Editable s) {
            Logger.i("BaseFriend", "afterTextChanged");

            if (ignoreAfterTextChanged) {
                ignoreAfterTextChanged = false;
                return;
            }

            // Applies a refresh that was deferred during the search before the new text is
            // handled.
            if (forceUpdate || friendsManager.isNeedRefresh()) {
                forceUpdate = false;
                refreshFriendList();
            }

            if (mAdapter != null && s != null) {
                // Empty text on a visible fragment stops pending and running searches and returns
                // to recent searches; empty text while hidden does nothing further.
                if (s.toString().equalsIgnoreCase("") && isVisible()) {
                    if (runnable != null)
                        handler.removeCallbacks(runnable);
                    if (searchRequest != null && !searchRequest.isFinished())
                        searchRequest.cancel();
                    mAdapter.clearFilter();
                    showRecentlySearched();
                } else {
                    // Any non-empty text leaves recent/plain mode: the Facebook header is hidden
                    // and the cancel button shown before filtering.
                    hideFacebookHeader();
                    cancelSearchView.setVisibility(View.VISIBLE);
                    mAdapter.filter(s.toString());

                    // Debounce the remote search while the user is typing
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }

                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            searchUsers(s.toString());
                        }
                    };

                    handler.postDelayed(runnable, 500);
                }
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Converts the stored recent searches with the subclass converter; the Facebook header is
     * hidden even when the adapter is not set yet.
     */
    public void showRecentlySearched() {
        List<UserSection> sections = getRecentlySearchedConverter().convertSections(mRecentlyManager.getRecentlySearched());
        if (mAdapter != null) {
            mAdapter.showRecentlySearched(sections);
        }

        hideFacebookHeader();
    }

    /**
     * Returns to the plain friend list: the queued runnable and any unfinished request are stopped
     * before the adapter's search is cleared, then focus is dropped, the box is emptied quietly
     * and the header and list are rebuilt.
     */
    public void cancelSearch(final View v) {

        Logger.i("BaseFriend", "cancelSearch");

        v.setVisibility(View.GONE);

        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (searchRequest != null && !searchRequest.isFinished()) {
            searchRequest.cancel();
        }

        if (mAdapter != null) {
            mAdapter.clearSearch();
        }

        clearSearchFocus();

        // A deferred refresh is only reset here, because refreshFriendList runs unconditionally at
        // the end.
        if (forceUpdate || friendsManager.isNeedRefresh()) {
            forceUpdate = false;
        }

        // Must precede setText, which triggers afterTextChanged synchronously.
        ignoreAfterTextChanged = true;
        searchTextBox.setText("");

        updateFacebookHeaderVisibility();
        refreshFriendList();
    }

    public void clearSearchFocus() {

        if (searchTextBox != null) {
            searchTextBox.clearFocus();
            Utils.hideKeyboardFromWindow(getActivity(), searchTextBox.getWindowToken());
        }
    }

    /**
     * Replaces any unfinished request; doInBackground chooses the endpoint by the
     * children-protection toggle, and onSuccess appends non-null results through the search
     * converter.
     */
    public void searchUsers(final String searchString) {
        if (searchRequest != null && !searchRequest.isFinished()) {
            searchRequest.cancel();
        }

        searchRequest = new AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO>() {

            @Override
            public SuggestedOpponentDTO doInBackground() throws Exception {
                return (isChildrenProtectionPolicyEnabled()) ? mCommonDataSource.searchUsersToChat(searchString) : mCommonDataSource.searchUsers(searchString);
            }

            @Override
            public void onSuccess(FragmentActivity param, SuggestedOpponentDTO result) {
                super.onSuccess(param, result);

                if (result != null) {
                    addSearchResults(result);
                }
            }

        };

        // Nothing is sent when the fragment is detached or nobody is signed in; the new task is
        // still stored in searchRequest.
        if (getActivity() != null && mCredentialsManager.isUserSignedIn()) {
            searchRequest.execute(getActivity());
        }
    }

    /**
     * Subclasses supply the converters that turn recent searches, the friend list and search
     * results into UserSections for the adapter.
     */
    public abstract <V> INewGameUserSectionConverter<V> getRecentlySearchedConverter();

    public abstract <V> INewGameUserSectionConverter<V> getFriendListConverter();

    public abstract <V> INewGameUserSectionConverter<V> getSearchResultConverter();

    /**
     * Depends on mFacebookSyncView, so it works only after setupViews has run.
     */
    public final void hideFacebookHeader() {
        View headerFacebook = mFacebookSyncView.findViewById(R.id.facebook_header);
        headerFacebook.setVisibility(View.GONE);
    }

    public void setupViews() {

        // INVISIBLE keeps the search layout's space at the top of the list without drawing it.
        View headerSearch = getActivity().getLayoutInflater().inflate(R.layout.search_item_list_layout, mListView, false);
        headerSearch.setVisibility(View.INVISIBLE);
        mListView.addHeaderView(headerSearch);

        mFacebookSyncView = getActivity().getLayoutInflater().inflate(R.layout.facebook_item_list_layout, mListView, false);

        View headerFacebook = mFacebookSyncView.findViewById(R.id.facebook_header);
        headerFacebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mFacebookActions.LinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {

                    @Override
                    public void onLinkSuccess() {
                        // After linking, fetches Facebook friends; this fragment is the listener
                        // that receives the resulting list.
                        friendsManager.fireGetFacebookFriends(getActivity(), BaseFriendsFragment.this, true);
                    }

                    @Override
                    public void onLinkError() {
                    }

                    @Override
                    public void onLinkCancelled() {
                    }
                });

            }
        });
        // Both headers are added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(mFacebookSyncView);

        // The header starts hidden; updateList later decides through
        // updateFacebookHeaderVisibility.
        hideFacebookHeader();

        // Binds to the calling thread's looper, the main thread here, so debounced searches run on
        // the UI thread.
        handler = new Handler();

        searchTextBox.addTextChangedListener(textWatcher);
        searchTextBox.setOnEditorActionListener(mSearchListener);
        searchTextBox.setOnFocusChangeListener(focusChangeListener);

        quickReturnListener = new QuickReturnListViewOnScrollListener(searchView);
        mListView.setOnScrollListener(quickReturnListener);

        // Keeps an adapter that already exists when the view is recreated; otherwise takes the
        // subclass adapter and rethrows a failed cast with a clearer message.
        if (mAdapter == null) {
            final BaseAdapter adapter = getAdapter();
            try {
                mAdapter = (UserSectionAdapter) adapter;
            } catch (final ClassCastException e) {
                throw new ClassCastException("BaseAdapter must extends class UserSectionAdapter.");
            }
        }

        mListView.setAdapter(mAdapter);

        // Initial fill from FriendsManager; passing this fragment as listener lets later data
        // arrive through onFriendListReceived.
        updateList(friendsManager.getUserList(BaseFriendsFragment.this, getActivity()));

    }

    public abstract BaseAdapter getAdapter();

    /**
     * True only with an adapter that is not searching and a non-null, empty manager list; a null
     * list counts as not empty.
     */
    public final boolean isListEmpty() {
        List<UserDTO> userList = friendsManager.getUserList(BaseFriendsFragment.this, getActivity()).getList();
        return (mAdapter != null && !mAdapter.isSearching() && userList != null && userList.isEmpty());
    }

    public final boolean isChildrenProtectionPolicyEnabled() {
        return mTogglesService.find(IS_CHILDREN_PROTECTION_POLICY_ENABLED, false).isEnabled();
    }

    public abstract boolean shouldShowFacebookPopup();

    /**
     * Singletons are fetched here so they exist before onViewCreated and setupViews use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonDataSource = CommonDataSource.getInstance();
        mRecentlyManager = RecentlySearchedManager.getInstance();
        friendsManager = FriendsManager.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        mFacebookActions = FacebookActions.getInstance();
        mFacebookManager = FacebookModule.getManager();
        mPreferences = DrabenexGamesPreferences.getInstance();
        mTogglesService = TogglesModule.getTogglesService();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.friend_list_fragment, container, false);
        mListView = rootView.findViewById(R.id.friend_list);
        searchView = rootView.findViewById(R.id.searchPanel);
        searchTextBox = rootView.findViewById(R.id.searchField);
        cancelSearchView = rootView.findViewById(R.id.clearFilterButton);
        emptyGuest = rootView.findViewById(R.id.emptyGuest);
        emptyGuestFacebook = rootView.findViewById(R.id.emptyFacebook);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCommonDataSource.removeFriendsUpdateListener(this);
    }

    @Override
    public void onFriendAdded(Long userId) {
        // Reposts to the main looper so the refresh changes views on the UI thread, whichever
        // thread the data source calls from.
        new Handler(Looper.getMainLooper()).post(() -> handleFriendAdded());
    }

    @Override
    public void onFriendListReceived(UserListDTO users) {
        // Not reposted; updateList returns early once the view is gone.
        updateList(users);
    }

    @Override
    public void onFriendRemoved(Long userId) {
        new Handler(Looper.getMainLooper()).post(() -> handleFriendRemoved());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed here and again in onDestroyView, and added back on each
        // onResume.
        mCommonDataSource.removeFriendsUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mCommonDataSource.addFriendsUpdateListener(this);

        clearSearchFocus();
        // The cancel button is reset first and shown again below if a query is still in the box.
        cancelSearchView.setVisibility(View.GONE);

        if (forceUpdate || friendsManager.isNeedRefresh()) {
            forceUpdate = false;
            refreshFriendList();
        }

        if (!TextUtils.isEmpty(searchTextBox.getText().toString())) {
            cancelSearchView.setVisibility(View.VISIBLE);
            searchTextBox.requestFocus();
        } else if (mAdapter.isShowRecent()) {
            cancelSearchView.setVisibility(View.GONE);
            mAdapter.clearSearch();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCancelSearchClick();
        setupViews();
    }

    /**
     * During a search the refresh is deferred with forceUpdate instead of running now; a null
     * adapter is handled the same way.
     */
    public final void handleFriendAdded() {
        Logger.d("BaseFriendsFragment", "onFriendAdded called");
        if (mAdapter != null && !mAdapter.isSearching()) {
            refreshFriendList();
        } else {
            forceUpdate = true;
        }
    }

    public final void handleFriendRemoved() {
        Logger.d("BaseFriendsFragment", "onFriendRemoved called");
        if (mAdapter != null && !mAdapter.isSearching()) {
            refreshFriendList();
        } else {
            forceUpdate = true;
        }
    }

    /**
     * While searching, refreshFriends updates the friends and keeps search mode; otherwise
     * loadSection replaces the list. Header and background are recomputed afterwards.
     */
    public <V> void updateList(V users) {
        if (getView() == null) {
            return;
        }
        List<UserSection> sections = getFriendListConverter().convertSections(users);

        if (mAdapter.isSearching()) {
            mAdapter.refreshFriends(sections);
        } else {
            mAdapter.loadSection(sections);
        }
        mAdapter.notifyDataSetChanged();

        updateFacebookHeaderVisibility();
        updateEmptyBackground();
    }

    /**
     * No view check here, unlike updateList; results go straight to the adapter.
     */
    public <V> void addSearchResults(V users) {
        List<UserSection> sections = getSearchResultConverter().convertSections(users);
        mAdapter.addSearchResult(sections);
    }

    /**
     * Rereads the list from FriendsManager instead of reusing cached sections.
     */
    public void refreshFriendList() {
        Logger.i("BaseFriend", "refreshListFriend");
        updateList(friendsManager.getUserList(BaseFriendsFragment.this, getActivity()));
        updateEmptyBackground();
    }

    public final void setupCancelSearchClick() {
        cancelSearchView.setOnClickListener(this::cancelSearch);
    }

    /**
     * The header is meant only for the plain friend list (not searching, not recent, empty box).
     * With a Facebook id, link success hides it and error or cancel shows it with the popup;
     * without an id, the header follows the list mode and the popup is offered in either case.
     */
    public final void updateFacebookHeaderVisibility() {

        if (!TextUtils.isEmpty(mCredentialsManager.getFacebookId())) {
            if (!mAdapter.isSearching() && !mAdapter.isShowRecent() && TextUtils.isEmpty(searchTextBox.getText().toString())) {
                mFacebookActions.executeActionIfLinked(getActivity(), new FacebookActions.FacebookActionCallback() {

                    @Override
                    public void onLinkSuccess() {
                        hideFacebookHeader();
                    }

                    @Override
                    public void onLinkError() {
                        View headerFacebook = mFacebookSyncView.findViewById(R.id.facebook_header);
                        headerFacebook.setVisibility(View.VISIBLE);
                        showFacebookPopup();
                    }

                    @Override
                    public void onLinkCancelled() {
                        View headerFacebook = mFacebookSyncView.findViewById(R.id.facebook_header);
                        headerFacebook.setVisibility(View.VISIBLE);
                        showFacebookPopup();
                    }
                });
            } else {
                hideFacebookHeader();
            }

        } else {

            if (!mAdapter.isSearching() && !mAdapter.isShowRecent() && TextUtils.isEmpty(searchTextBox.getText().toString())) {
                View headerFacebook = mFacebookSyncView.findViewById(R.id.facebook_header);
                headerFacebook.setVisibility(View.VISIBLE);
            } else {
                hideFacebookHeader();
            }

            showFacebookPopup();
        }
    }

    /**
     * Offered once: the preference must be unset, the subclass must allow it and the adapter must
     * have rows. The flag is stored right after the check starts, whatever its outcome, so later
     * calls do nothing.
     */
    public void showFacebookPopup() {
        if (!mPreferences.getBoolean("facebook_popup_shown", false)) {
            if (shouldShowFacebookPopup() && mAdapter != null && mAdapter.getCount() > 0) {
                mFacebookActions.checkLinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {
                    @Override
                    public void onLinkSuccess() {
                        friendsManager.fireGetFacebookFriends(getActivity(), BaseFriendsFragment.this, true);
                    }

                    @Override
                    public void onLinkError() {
                    }

                    @Override
                    public void onLinkCancelled() {
                    }
                });

                mPreferences.putBoolean("facebook_popup_shown", true);
            }
        }
    }

    /**
     * Tints the search panel with the empty-list colour only when isListEmpty holds; otherwise
     * white.
     */
    public void updateEmptyBackground() {

        if (isListEmpty()) {
            searchView.setBackgroundColor(getResources().getColor(R.color.background_empty_list));

        } else {
            searchView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

}
