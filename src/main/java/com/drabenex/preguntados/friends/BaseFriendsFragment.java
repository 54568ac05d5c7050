/*
 * Shows the user's friends in a sectioned list with a search box above it, filtering the loaded
 * friends locally as the user types and, after a short pause, asking the server for matching users
 * whose results are added to the same adapter. Subclasses supply the adapter and three converters
 * that turn friend data, recently searched users and search results into adapter sections. Friend
 * add and remove events arrive through a listener registered in onResume and removed in onPause
 * and onDestroyView. During a search these events only set a flag, and the list is refreshed on a
 * later keystroke, resume or cancel. A Facebook header row is shown or hidden from the stored
 * Facebook id, the link state and whether a search is active.
 */
package com.drabenex.preguntados.friends;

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
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.findfriend.UserSectionAdapter;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.view.QuickReturnListViewOnScrollListener;
import com.drabenex.preguntados.R;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import java.util.List;

/**
 * T is passed straight to NavigationFragment; this class does not use it itself.
 */
public abstract class BaseFriendsFragment<T> extends NavigationFragment<T> implements CommonDataSource.FriendsUpdateListener, FriendsManager.IFriendListListener {

    /**
     * Matches the two header views that setupListView adds to the list: the invisible search
     * spacer and the Facebook sync row.
     */
    public static final int FRIENDS_HEADER_COUNT = 2;
    protected CredentialsManager mCredentialsManager;
    protected RecentlySearchedManager mRecentlyManager;
    protected QuickReturnListViewOnScrollListener quickReturnListener;
    protected FriendsManager friendsManager;
    protected CommonDataSource mCommonDataSource;
    protected View emptyGuest;
    protected View emptyGuestFacebook;
    protected ListView mListView;
    protected View searchView;
    protected EditText searchTextBox;
    protected View cancelSearchView;
    protected FacebookActions mFacebookActions;
    protected FacebookManager mFacebookManager;
    protected DrabenexGamesPreferences mPreferences;
    protected UserSectionAdapter mAdapter;
    /**
     * Set when a friend is added or removed while a search is showing. It is consumed and cleared
     * by the next afterTextChanged, onResume or cancelSearch.
     */
    private boolean forceUpdate = false;
    /**
     * Raised by cancelSearch just before it clears the box itself, so that the watcher callback
     * caused by that setText("") returns at once and only once.
     */
    private boolean ignoreAfterTextChanged = false;
    private View mFacebookSyncView;
    /**
     * Focusing the box outside a search shows the cancel button, the recent searches list and a
     * white panel background.
     */
    protected View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && !mAdapter.isSearching()) {
                cancelSearchView.setVisibility(View.VISIBLE);
                showRecentlySearched();
                searchView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    };
    protected TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            Logger.i("BaseFriend", "afterTextChanged");
            // Skips the callback caused by cancelSearch, which already reloads the friend list
            // itself. Without this skip, the emptied text would bring the recent list back.
            if (ignoreAfterTextChanged) {
                ignoreAfterTextChanged = false;
                return;
            }
            // A friend change deferred during a search is applied on the next keystroke.
            if (forceUpdate || friendsManager.isNeedRefresh()) {
                forceUpdate = false;
                refreshFriendList();
            }
            if (mAdapter != null && s != null){
                // An emptied box while the fragment is visible drops the pending search and the
                // local filter and falls back to the recently searched list instead of searching.
                if (s.toString().equalsIgnoreCase("") && isVisible()) {
                    if (runnable != null)
                        handler.removeCallbacks(runnable);
                    if (searchRequest != null && !searchRequest.isFinished())
                        searchRequest.cancel();
                    mAdapter.clearFilter();
                    showRecentlySearched();
                } else {
                    // For non-empty text, the matching friends are narrowed at once on the device,
                    // and the server query follows only after the delay below.
                    hideFacebookHeader();
                    cancelSearchView.setVisibility(View.VISIBLE);
                    mAdapter.filter(s.toString());
                    // Debounce the remote search while the user is typing
                    if (runnable != null)
                        handler.removeCallbacks(runnable);
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads the box's Editable when it fires, so it searches
                            // the text present at that moment, not the text at scheduling time.
                            searchUsers(s.toString());
                        }
                    };
                    // For example, typing "ana" quickly posts three runnables. Each one removes
                    // the one before it, so only a single search for "ana" runs, 500 ms after the
                    // last key.
                    handler.postDelayed(runnable, 500);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    /**
     * The one outstanding server search. searchUsers, the empty-text branch and cancelSearch each
     * cancel it if it has not finished.
     */
    private AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> searchRequest;
    /**
     * Created in setupListView, so it is null until the view is set up; cancelSearch checks for
     * that.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Handles the keyboard's action key by hiding the keyboard and searching the trimmed text at
     * once, with no debounce. It returns true to consume the event.
     */
    private TextView.OnEditorActionListener mSearchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && (event.getAction() == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.getAction() == KeyEvent.KEYCODE_ENTER
                    || event.getAction() == KeyEvent.KEYCODE_SEARCH
                    || event.getAction() == KeyEvent.ACTION_DOWN))) {
                Utils.hideKeyboard(getActivity());
                // Surrounding spaces are dropped, so "  bob " filters and searches for "bob". Text
                // that is only spaces hides the keyboard and does nothing else.
                String q = v.getText().toString().trim();
                if (!TextUtils.isEmpty(q)) {
                    mAdapter.filter(q);
                    searchUsers(q);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Must return a UserSectionAdapter; setupListView casts the result and rethrows a
     * ClassCastException with its own message otherwise.
     */
    public abstract BaseAdapter getAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCommonDataSource = CommonDataSource.getInstance();
        mRecentlyManager = RecentlySearchedManager.getInstance();
        friendsManager = FriendsManager.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        mFacebookActions = FacebookActions.getInstance();
        mFacebookManager = FacebookManager.getInstance();
        mPreferences = DrabenexGamesPreferences.getInstance();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.friend_list_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the listener here as well as in onPause, so a destroyed view gets no friend
        // updates.
        mCommonDataSource.removeFriendsUpdateListener(this);
    }

    @Override
    public void onFriendAdded(Long friendId) {
        // Posts to the main looper so adapter and view work runs on the UI thread whatever thread
        // delivers the event.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Logger.d("BaseFriendsFragment", "onFriendAdded called");
                if (mAdapter != null && !mAdapter.isSearching()) {
                    refreshFriendList();
                } else {
                    // While searching, the refresh is deferred so the visible search results are
                    // not disturbed.
                    forceUpdate = true;
                }
            }
        });
    }

    @Override
    public void onFriendListReceived(UserListDTO users) {
        showUserSections(users);
    }

    @Override
    public void onFriendRemoved(Long friendId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Logger.d("BaseFriendsFragment", "onFriendRemoved called");
                if (mAdapter != null && !mAdapter.isSearching()) {
                    refreshFriendList();
                } else {
                    forceUpdate = true;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        mCommonDataSource.removeFriendsUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        mCommonDataSource.addFriendsUpdateListener(this);

        clearSearchFocus();
        cancelSearchView.setVisibility(View.GONE);

        if (forceUpdate || friendsManager.isNeedRefresh()) {
            forceUpdate = false;
            refreshFriendList();
        }

        // Text still in the box keeps the cancel button visible and focuses the box again.
        if (!TextUtils.isEmpty(searchTextBox.getText().toString())) {
            cancelSearchView.setVisibility(View.VISIBLE);
            searchTextBox.requestFocus();
        } else if (mAdapter.isShowRecent()) {
            cancelSearchView.setVisibility(View.GONE);
            mAdapter.clearSearch();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (ListView) view.findViewById(R.id.friend_list);
        searchView = view.findViewById(R.id.searchPanel);
        searchTextBox = (EditText) view.findViewById(R.id.searchField);
        cancelSearchView = view.findViewById(R.id.clearFilterButton);
        emptyGuest = view.findViewById(R.id.emptyGuest);
        emptyGuestFacebook = view.findViewById(R.id.emptyFacebook);

        view.findViewById(R.id.clearFilterButton).setOnClickListener(this::cancelSearch);

        setupListView();
    }

    /**
     * The header is visible only in plain list mode, meaning not searching, not showing recent
     * searches and an empty box. With a stored Facebook id it is also visible only when the linked
     * action reports cancel or error, and those outcomes also check the popup. Without an id, the
     * popup check runs in either mode.
     */
    private void updateFacebookSyncView() {
        if (!TextUtils.isEmpty(mCredentialsManager.getFacebookId())) {
            if (!mAdapter.isSearching()
                    && !mAdapter.isShowRecent()
                    && TextUtils.isEmpty(searchTextBox.getText().toString())) {

                mFacebookActions.executeActionIfLinked(getActivity(), new FacebookActions.FacebookActionCallback() {
                    @Override
                    public void onLinkCancelled() {
                        mFacebookSyncView.findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
                        checkFacebookPopup();
                    }

                    @Override
                    public void onLinkError() {
                        mFacebookSyncView.findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
                        checkFacebookPopup();
                    }

                    @Override
                    public void onLinkSuccess() {
                        hideFacebookHeader();
                    }
                });
            } else {
                hideFacebookHeader();
            }
        } else {
            if (!mAdapter.isSearching()
                    && !mAdapter.isShowRecent()
                    && TextUtils.isEmpty(searchTextBox.getText().toString())) {
                mFacebookSyncView.findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
            } else {
                hideFacebookHeader();
            }
            checkFacebookPopup();
        }
    }

    /**
     * Looks the header up inside mFacebookSyncView, so it needs setupListView to have run first.
     */
    private void hideFacebookHeader() {
        mFacebookSyncView.findViewById(R.id.facebook_header).setVisibility(View.GONE);
    }


    /**
     * Converts the stored recent searches with the subclass's recent converter. The Facebook
     * header is hidden even when there is no adapter yet.
     */
    protected void showRecentlySearched() {
        List sections = getRecentConverter().convertSections(mRecentlyManager.getRecentlySearched());
        if (mAdapter != null) {
            mAdapter.showRecentlySearched(sections);
        }
        hideFacebookHeader();
    }

    /**
     * Stops the pending debounced search and any running request, leaves search mode, clears the
     * box without triggering the watcher, and then reloads the friend list and the Facebook
     * header.
     */
    protected void cancelSearch(View view) {
        Logger.i("BaseFriend", "cancelSearch");
        view.setVisibility(View.GONE);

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

        // The deferred-refresh flag is cleared here because refreshFriendList runs unconditionally
        // at the end of this method.
        if (forceUpdate || friendsManager.isNeedRefresh()) {
            forceUpdate = false;
        }

        // Must be set before setText, because setText triggers afterTextChanged synchronously.
        ignoreAfterTextChanged = true;
        searchTextBox.setText("");
        updateFacebookSyncView();
        refreshFriendList();
    }

    /**
     * Does nothing before the box is bound, and hides the soft keyboard using the box's window
     * token.
     */
    protected void clearSearchFocus() {
        if (searchTextBox != null) {
            searchTextBox.clearFocus();
            Utils.hideKeyboardFromWindow(getActivity(), searchTextBox.getWindowToken());
        }
    }

    /**
     * Cancels any running request and builds a new one. It starts only when the fragment has an
     * activity and the user is signed in; otherwise the unstarted task is stored and no search is
     * made.
     */
    protected void searchUsers(final String searchString) {
        if (searchRequest != null && !searchRequest.isFinished()) {
            searchRequest.cancel();
        }

        searchRequest = new AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO>() {

            @Override
            public SuggestedOpponentDTO doInBackground() throws Exception {
                return mCommonDataSource.searchUsers(searchString);
            }

            @Override
            protected void onPostExecute(FragmentActivity activity, SuggestedOpponentDTO recommendedOpponents) {
                super.onPostExecute(activity, recommendedOpponents);
                // Results are converted by the search converter and added to the adapter's search
                // sections.
                addSearchResults(recommendedOpponents, false);
            }
        };

        if (getActivity() != null && mCredentialsManager.isUserSignedIn()){
            searchRequest.execute(getActivity());
        }
    }

    /**
     * Returns early when the view is gone, since the adapter and headers belong to it. During a
     * search, refreshFriends updates the friends shown alongside the results; otherwise
     * loadSection loads the sections as the plain list.
     */
    protected <V> void showUserSections(V data) {
        if (getView() == null)
            return;

        List sections = getFriendsConverter().convertSections(data);

        if (mAdapter.isSearching()) {
            mAdapter.refreshFriends(sections);
        } else {
            mAdapter.loadSection(sections);
        }

        mAdapter.notifyDataSetChanged();

        updateFacebookSyncView();

        updateSearchBackground();
    }

    protected abstract boolean shouldShowFacebookPopup();

    /**
     * True only if an adapter exists, no search is active, and the manager returns a non-null,
     * empty list.
     */
    private boolean isFriendListEmpty(){
        List<UserDTO> list = friendsManager.getUserList(this, getActivity()).getList();
        return mAdapter != null &&  !mAdapter.isSearching() && list != null && list.isEmpty();
    }

    /**
     * Converts results with the subclass's search converter and adds them to the adapter. isGuest
     * is accepted but not read here.
     */
    protected <V> void addSearchResults(V results, boolean isGuest) {
        List sections = getSearchConverter().convertSections(results);
        mAdapter.addSearchResult(sections);
    }

    protected abstract <V> INewGameUserSectionConverter<V> getFriendsConverter();

    protected abstract <V> INewGameUserSectionConverter<V> getRecentConverter();

    protected abstract <V> INewGameUserSectionConverter<V> getSearchConverter();

    /**
     * Both header views are added before setAdapter is called. The first is an invisible copy of
     * the search item layout occupying the list's first row.
     */
    protected void setupListView() {
        View headerSpaceSearch = getActivity().getLayoutInflater().inflate(R.layout.search_item_list_layout, mListView, false);
        headerSpaceSearch.setVisibility(View.INVISIBLE);
        mListView.addHeaderView(headerSpaceSearch);

        mFacebookSyncView = getActivity().getLayoutInflater().inflate(R.layout.facebook_item_list_layout, mListView, false);

        mFacebookSyncView.findViewById(R.id.facebook_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFacebookActions.LinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {
                    @Override
                    public void onLinkCancelled() {

                    }

                    @Override
                    public void onLinkError() {

                    }

                    @Override
                    public void onLinkSuccess() {
                        // After a successful link, Facebook friends are requested with this
                        // fragment as the listener.
                        friendsManager.fireGetFacebookFriends(getActivity(), BaseFriendsFragment.this, true);
                    }
                });
            }
        });


        mListView.addHeaderView(mFacebookSyncView);
        // The header starts hidden; the showUserSections call at the end of this method decides
        // whether it appears.
        hideFacebookHeader();

        // Built without a looper, so it binds to the thread running setupListView, the main thread
        // for fragment lifecycle calls.
        handler = new Handler();

        searchTextBox.addTextChangedListener(textWatcher);
        searchTextBox.setOnEditorActionListener(mSearchListener);
        searchTextBox.setOnFocusChangeListener(focusChangeListener);

        // The quick-return listener moves the search panel as the list scrolls.
        quickReturnListener = new QuickReturnListViewOnScrollListener(searchView);
        mListView.setOnScrollListener(quickReturnListener);

        // The adapter is fetched and cast only once, so it survives view recreation and keeps its
        // search state.
        if (mAdapter == null) {
            BaseAdapter adapter = getAdapter();
            try {
                mAdapter = (UserSectionAdapter) adapter;
            } catch (ClassCastException e) {
                throw new ClassCastException("BaseAdapter must extends class UserSectionAdapter.");
            }
        }

        mListView.setAdapter(mAdapter);

        // First load of the friend list, which also sets the header and the search background.
        showUserSections(friendsManager.getUserList(this, getActivity()));

    }

    /**
     * Reloads the current friend list through showUserSections.
     */
    protected void refreshFriendList() {
        Logger.i("BaseFriend", "refreshListFriend");
        showUserSections(friendsManager.getUserList(this, getActivity()));

        updateSearchBackground();
    }

    protected void checkFacebookPopup() {
        // The popup runs at most once per install, stored under the "facebook_popup_shown"
        // preference. It needs the subclass to agree and the adapter to have at least one row. The
        // flag is saved right after the action starts, whatever its outcome.
        if (!mPreferences.getBoolean("facebook_popup_shown", false) && shouldShowFacebookPopup() && mAdapter != null && mAdapter.getCount() > 0) {
            mFacebookActions.checkLinkAndExecuteAction(getActivity(),
                    new FacebookActions.FacebookActionCallback() {
                        @Override
                        public void onLinkCancelled() {
                        }

                        @Override
                        public void onLinkError() {
                        }

                        @Override
                        public void onLinkSuccess() {
                            friendsManager.fireGetFacebookFriends(getActivity(), BaseFriendsFragment.this, true);
                        }
                    });
            mPreferences.putBoolean("facebook_popup_shown", true);
        }
    }

    protected void updateSearchBackground(){
        // An empty friend list outside a search gets the empty-list background; every other case
        // gets white.
        if(isFriendListEmpty()) {
            searchView.setBackgroundColor(getResources().getColor(R.color.background_empty_list));
        }
        else {
            searchView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

}
