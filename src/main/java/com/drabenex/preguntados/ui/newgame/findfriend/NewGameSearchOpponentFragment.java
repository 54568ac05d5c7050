/*
 * Fragment where the user picks an opponent for a new game from one sectioned list that shows
 * friends, recent searches or remote search results. onCreate reads the language argument and
 * builds the shared managers, the adapter and three converters that turn DTOs into UserSection
 * lists. onViewCreated binds the views, and setupListView then adds two header rows, wires the
 * search field listeners and starts the first friend load. Typing filters the adapter locally at
 * once and queues a remote search 500 ms later through a Handler and Runnable kept in fields;
 * results are merged through onSearchResult. Taps and invites go to the host activity through
 * Callbacks, which become no-op callbacks after detach.
 */
package com.drabenex.preguntados.ui.newgame.findfriend;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.gamescommon.findfriend.FriendNewGamePopulator;
import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.findfriend.RecentlySearchedManager;
import com.drabenex.gamescommon.findfriend.UserSectionAdapter;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.newgame.findfriend.INewGameUserSectionConverter;
import com.drabenex.gamescommon.profile.friends.FriendsListItem;
import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.gamescommon.user.adapter.UserSection;
import com.drabenex.gamescommon.view.QuickReturnListViewOnScrollListener;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.newgame.findfriend.action.FindFriendsAction;
import com.drabenex.preguntados.ui.newgame.findfriend.action.FindFriendsActionFactory;
import com.drabenex.preguntados.ui.newgame.findfriend.adapter.FriendsSectionConverter;
import com.drabenex.preguntados.ui.newgame.findfriend.adapter.RecentFriendsSectionConverter;
import com.drabenex.preguntados.ui.newgame.findfriend.adapter.SearchResultSectionConverter;
import com.drabenex.preguntados.widgets.PreguntadosToolbar;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class NewGameSearchOpponentFragment extends Fragment {
    /**
     * Number of header views that setupListView adds ahead of the adapter rows: the invisible
     * spacer row and the Facebook sync row.
     */
    public static final int FRIENDS_HEADER_COUNT = 2;
    /**
     * Bundle key that getNewFragment writes and readArguments reads.
     */
    private static final String ARG_LANGUAGE = "ARG_LANGUAGE";
    /**
     * Friends who use the app are picked as the opponent and recorded as a recent search; anyone
     * else goes to the host's invite callback.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // List positions include the header views added in setupListView()
            if (i < FRIENDS_HEADER_COUNT) {
                return;
            }
            // Subtracting the header count turns a list position into an adapter index, so
            // position 2 becomes adapter item 0.
            FriendsListItem item = (FriendsListItem) getAdapter(NewGameSearchOpponentFragment.this).getItem(i - FRIENDS_HEADER_COUNT);
            if (item.getFriend().getIs_app_user()) {
                notifyOpponentSelected(NewGameSearchOpponentFragment.this, item.getSection(), item.getFriend());
                getRecentlyManager(NewGameSearchOpponentFragment.this).addNewSearch(item.getFriend());
            } else {
                getCallbacks(NewGameSearchOpponentFragment.this).onOpponentInvite(getAdapter(NewGameSearchOpponentFragment.this), item.getFriend());
            }
        }
    };
    /**
     * Any listed IME action, or a non-null key event matching the listed checks, hides the
     * keyboard and consumes the action. A non-blank query is filtered locally and searched
     * remotely at once, without the 500 ms wait the text watcher uses. Any other action returns
     * false, so the default handling runs.
     */
    private final TextView.OnEditorActionListener mSearchListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && (event.getAction() == KeyEvent.KEYCODE_SEARCH || event.getAction() == KeyEvent.KEYCODE_ENTER
                    || event.getAction() == KeyEvent.KEYCODE_DPAD_CENTER || event.getAction() == KeyEvent.ACTION_DOWN))) {

                Utils.hideKeyboard(requireActivity());

                // Because of the trim, a query of only spaces starts no search here, while the
                // text watcher filters on the untrimmed text.
                String searchString = textView.getText().toString().trim();
                if (!TextUtils.isEmpty(searchString)) {
                    getAdapter(NewGameSearchOpponentFragment.this).filter(searchString);
                    search(searchString);
                }
                return true;
            }
            return false;
        }
    };
    /**
     * Row-level actions handed to FriendNewGamePopulator in resolveDependencies; an invite is
     * forwarded to the host together with the adapter.
     */
    private final FriendsListItem.Callback friendListItemCallback = new FriendsListItem.Callback() {
        @Override
        public void onInvite(UserDTO friend) {

            getCallbacks(NewGameSearchOpponentFragment.this).onOpponentInvite(getAdapter(NewGameSearchOpponentFragment.this), friend);
        }

        @Override
        public void onAddNewFriend(UserDTO friend) {

        }
    };

    private QuickReturnListViewOnScrollListener quickReturnListener;
    /**
     * Set to the host activity in onAttach and swapped for no-op callbacks in onDetach, so clicks
     * or async results that arrive late never call a null field.
     */
    private Callbacks mCallbacks;
    private CommonDataSource mCommonDataSource;
    /**
     * One adapter serves friend sections, recent searches and search results; its isSearching and
     * isShowRecent flags decide how loaded friends are applied and whether the Facebook header may
     * show.
     */
    private UserSectionAdapter mAdapter;
    /**
     * Second list header. Only its inner facebook_header view is toggled, so the header stays in
     * the list and FRIENDS_HEADER_COUNT stays correct.
     */
    private View mFacebookSyncView;
    /**
     * Created in onCreate and disposed in onDestroy, so loadFriends needs onCreate to have run
     * first.
     */
    private CompositeDisposable subscriptions;
    private CredentialsManager mCredentialsManager;
    private FacebookActions mFacebookActions;
    private DrabenexGamesPreferences mPreferences;
    private RecentlySearchedManager mRecentlyManager;
    /**
     * Converters from DTOs to adapter sections: friends, search results and recent searches.
     */
    private INewGameUserSectionConverter<UserListDTO> mFriendSectionConverter;
    private INewGameUserSectionConverter<SuggestedOpponentDTO> mSearchResultConverter;
    private INewGameUserSectionConverter<UserListDTO> mRecentFriendsSectionConverter;
    /**
     * Selecting a friend opens their profile through the host.
     */
    private final FriendsListFragment.Callbacks friendListCallbacks = new FriendsListFragment.Callbacks() {
        @Override
        public void onFriendSelected(UserDTO user) {
            getCallbacks(NewGameSearchOpponentFragment.this).onProfileFriend(user);
        }

        @Override
        public void onPlay(UserDTO user) {
        }

        @Override
        public void onChat(UserDTO user) {
        }
    };
    private FindFriendsAction findFriendsAction;
    /**
     * Created in setupListView on the main thread before the text watcher is attached; the watcher
     * posts the delayed search on it and removes it again.
     */
    private Handler handler;
    /**
     * Latest remote search task; search() cancels an unfinished one before it builds the next.
     */
    private AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO> searchRequest;
    /**
     * Set by onCancelSearch just before it clears the field, so the afterTextChanged call caused
     * by that clear returns early and is reset to false there.
     */
    private boolean ignoreAfterTextChanged = false;
    /**
     * Pending delayed search, kept so the next text change can remove it from the handler.
     */
    private Runnable runnable;
    /**
     * Gaining focus while no search is active shows the clear button and the recent-search list,
     * and sets the panel background to white.
     */
    protected View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && !getAdapter(NewGameSearchOpponentFragment.this).isSearching()) {
                cancelSearchView.setVisibility(View.VISIBLE);
                showRecentlySearched();
                searchView.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
    };

    /**
     * Keeps the local filter in step with each keystroke and rate-limits remote searches.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            Logger.i("BaseFriend", "afterTextChanged");

            // Debounce the remote search while the user is typing; a cleared or cancelled field
            // drops the pending search too.
            if (getSearchRunnable(NewGameSearchOpponentFragment.this) != null)
                getSearchHandler(NewGameSearchOpponentFragment.this).removeCallbacks(getSearchRunnable(NewGameSearchOpponentFragment.this));

            // This runs after the pending search is removed, so clearing the field in code both
            // drops the queued request and skips the recent-search list.
            if (isIgnoringAfterTextChanged(NewGameSearchOpponentFragment.this)) {
                setIgnoreAfterTextChanged(NewGameSearchOpponentFragment.this, false);
                return;
            }
            if (s != null) {
                // An empty field while the fragment is visible drops the filter and shows recent
                // searches instead.
                if (s.toString().equalsIgnoreCase("") && isVisible()) {
                    getAdapter(NewGameSearchOpponentFragment.this).clearFilter();
                    showRecentlySearched();
                } else {
                    hideFacebookHeaderOf(NewGameSearchOpponentFragment.this);
                    cancelSearchView.setVisibility(View.VISIBLE);

                    getAdapter(NewGameSearchOpponentFragment.this).filter(s.toString());

                    // Worked example: typing "ana" fast posts three runnables, and each keystroke
                    // removes the one before it, so only search("ana") runs, 500 ms after the last
                    // key.
                    setSearchRunnable(NewGameSearchOpponentFragment.this, () -> runSearch(s));
                    getSearchHandler(NewGameSearchOpponentFragment.this).postDelayed(getSearchRunnable(NewGameSearchOpponentFragment.this), 500);
                }
            }
        }

        public final void runSearch(Editable s) {
            search(s.toString());
        }
    };

    protected Language mLanguage;
    protected ListView mListView;
    protected View searchView;
    protected EditText searchTextBox;
    protected View cancelSearchView;
    protected View emptyGuest;
    protected View emptyGuestFacebook;

    /**
     * Needs setupListView to have run, because mFacebookSyncView is inflated there.
     */
    private void hideFacebookHeader() {
        mFacebookSyncView.findViewById(R.id.facebook_header).setVisibility(View.GONE);
    }

    /**
     * On a successful link, FacebookLinkSuccessCallback reloads the friend list.
     */
    private void linkFacebook(View facebookHeader) {
        mFacebookActions.LinkAndExecuteAction(getActivity(), new FacebookLinkSuccessCallback(this));
    }

    /**
     * Any exception from the cast or from setToolbar is rethrown as a ClassCastException with a
     * fixed message.
     */
    private void setToolbar2(Toolbar toolbar) {
        try {
            ((BaseFragmentActivity) requireActivity()).setToolbar(toolbar);
        } catch (Exception e) {
            throw new ClassCastException(this.getClass() + " con toolbar debe existir dentro de una BaseFragmentActivity");
        }
    }

    /**
     * Both branches hide the header while a search, the recent list or typed text is showing. With
     * no Facebook id, the header is shown otherwise and the one-time popup check runs. With an id,
     * executeActionIfLinked decides: success hides the header, and cancel or error shows it and
     * runs the popup check.
     */
    private void updateFacebookSync() {
        if (TextUtils.isEmpty(mCredentialsManager.getFacebookId())) {
            if (mAdapter.isSearching() || mAdapter.isShowRecent() || !TextUtils.isEmpty(searchTextBox.getText().toString())) {
                hideFacebookHeader();
            } else {
                mFacebookSyncView.findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
            }
            checkFacebookPopup();
        } else {
            if (mAdapter.isSearching() || mAdapter.isShowRecent() || !TextUtils.isEmpty(searchTextBox.getText().toString())) {
                hideFacebookHeader();
            } else {
                mFacebookActions.executeActionIfLinked(getActivity(), new FacebookActions.FacebookActionCallback() {
                    @Override
                    public void onLinkSuccess() {
                        hideFacebookHeaderOf(NewGameSearchOpponentFragment.this);
                    }

                    @Override
                    public void onLinkCancelled() {
                        getFacebookSyncView(NewGameSearchOpponentFragment.this).findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
                        checkFacebookPopup();
                    }

                    @Override
                    public void onLinkError() {
                        getFacebookSyncView(NewGameSearchOpponentFragment.this).findViewById(R.id.facebook_header).setVisibility(View.VISIBLE);
                        checkFacebookPopup();
                    }
                });
            }
        }
    }

    /**
     * Stores the language in the fragment's arguments, where Android keeps it across re-creation;
     * readArguments reads it back in onCreate.
     */
    public static Fragment getNewFragment(Language language) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_LANGUAGE, language);
        Fragment fragment = new NewGameSearchOpponentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * This and the static helpers below give the anonymous listeners and callbacks access to this
     * fragment's fields.
     */
    public static UserSectionAdapter getAdapter(NewGameSearchOpponentFragment fragment) {
        return fragment.mAdapter;
    }

    public static void notifyOpponentSelected(NewGameSearchOpponentFragment fragment, FriendsPanelSection section, IUserAvatarInfo friend) {
        fragment.selectOpponent(section, friend);
    }

    public static RecentlySearchedManager getRecentlyManager(NewGameSearchOpponentFragment fragment) {
        return fragment.mRecentlyManager;
    }

    public static Callbacks getCallbacks(NewGameSearchOpponentFragment fragment) {
        return fragment.mCallbacks;
    }

    public static void hideFacebookHeaderOf(NewGameSearchOpponentFragment fragment) {
        fragment.hideFacebookHeader();
    }

    public static View getFacebookSyncView(NewGameSearchOpponentFragment fragment) {
        return fragment.mFacebookSyncView;
    }

    public static boolean isIgnoringAfterTextChanged(NewGameSearchOpponentFragment fragment) {
        return fragment.ignoreAfterTextChanged;
    }

    /**
     * Assigns the flag and returns the value just assigned; the setter for the search runnable
     * does the same.
     */
    public static boolean setIgnoreAfterTextChanged(NewGameSearchOpponentFragment fragment, boolean ignoreAfterTextChanged) {
        return fragment.ignoreAfterTextChanged = ignoreAfterTextChanged;
    }

    public static Runnable getSearchRunnable(NewGameSearchOpponentFragment fragment) {
        return fragment.runnable;
    }

    /**
     * Runs in onCreate, before any view exists, with the activity already attached through
     * onAttach; views are bound later, in onViewCreated.
     */
    private void resolveDependencies() {
        FragmentActivity context = getActivity();
        findFriendsAction = FindFriendsActionFactory.create();
        mCommonDataSource = CommonDataSource.getInstance();
        mRecentlyManager = RecentlySearchedManager.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        mFacebookActions = FacebookActions.getInstance();
        mPreferences = DrabenexGamesPreferences.getInstance();

        // Both callback objects are fields set at construction, so they already exist when this
        // runs.
        FriendNewGamePopulator newGamePopulator = new FriendNewGamePopulator(friendListItemCallback, friendListCallbacks);
        mAdapter = new UserSectionAdapter(context, newGamePopulator);

        mFriendSectionConverter = new FriendsSectionConverter();
        mRecentFriendsSectionConverter = new RecentFriendsSectionConverter();
        mSearchResultConverter = new SearchResultSectionConverter();
    }

    public static Runnable setSearchRunnable(NewGameSearchOpponentFragment fragment, Runnable runnable) {
        return fragment.runnable = runnable;
    }

    public static Handler getSearchHandler(NewGameSearchOpponentFragment fragment) {
        return fragment.handler;
    }

    public static CommonDataSource getCommonDataSource(NewGameSearchOpponentFragment fragment) {
        return fragment.mCommonDataSource;
    }

    /**
     * Must run after the view fields are bound and subscriptions exists, because it uses
     * mListView, searchTextBox and searchView, and it ends with loadFriends.
     */
    public void setupListView() {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // The invisible header still takes up a row's height at the top of the list, and it counts
        // toward FRIENDS_HEADER_COUNT.
        View listHeader = inflater.inflate(R.layout.search_item_list_layout, mListView, false);
        listHeader.setVisibility(View.INVISIBLE);
        mListView.addHeaderView(listHeader);

        mFacebookSyncView = requireActivity().getLayoutInflater().inflate(R.layout.facebook_item_list_layout, mListView, false);

        mFacebookSyncView.findViewById(R.id.facebook_header).setOnClickListener(facebookHeader -> linkFacebook(facebookHeader));

        mListView.addHeaderView(mFacebookSyncView);

        // Starts hidden; updateFacebookSync decides its visibility once the friends have loaded.
        hideFacebookHeader();

        handler = new Handler();
        searchTextBox.addTextChangedListener(textWatcher);
        searchTextBox.setOnEditorActionListener(mSearchListener);
        searchTextBox.setOnFocusChangeListener(focusChangeListener);

        quickReturnListener = new QuickReturnListViewOnScrollListener(searchView);

        mListView.setOnScrollListener(quickReturnListener);
        mListView.setOnItemClickListener(itemClickListener);

        // The headers are added before setAdapter, which is the order ListView requires on older
        // Android versions.
        mListView.setAdapter(mAdapter);

        loadFriends();
    }

    /**
     * A null bundle leaves mLanguage null, and that null is then passed unchanged to
     * onOpponentSelected.
     */
    public final void readArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            mLanguage = (Language) arguments.getSerializable(ARG_LANGUAGE);
        }
    }

    public final void logLoadError(Throwable throwable) {
        Logger.d("NewGameSearchOpponentFragment", throwable.getMessage());
    }

    /**
     * Only UserDTO friends are recorded as recent searches; other IUserAvatarInfo types reach the
     * host without being recorded.
     */
    public final void selectOpponent(FriendsPanelSection section, IUserAvatarInfo friend) {
        if (friend instanceof UserDTO) {
            mRecentlyManager.addNewSearch((UserDTO) friend);
        }

        mCallbacks.onOpponentSelected(section, mLanguage, friend);
    }

    /**
     * A result that arrives after the view is destroyed is dropped. During a search, friend
     * sections go through refreshFriends; otherwise they go through loadSection. The header update
     * runs last because it reads the adapter state just set.
     */
    public void onFriendsLoaded(UserListDTO friendList) {
        if (getView() == null) {
            return;
        }

        List<UserSection> sectionList = mFriendSectionConverter.convertSections(friendList);
        if (mAdapter.isSearching()) {
            mAdapter.refreshFriends(sectionList);
        } else {
            mAdapter.loadSection(sectionList);
        }
        mAdapter.notifyDataSetChanged();

        updateFacebookSync();
    }

    /**
     * Called from the search task's onSuccess; the converted sections are handed to
     * addSearchResult.
     */
    public void onSearchResult(SuggestedOpponentDTO searchResult) {
        List<UserSection> sections = mSearchResultConverter.convertSections(searchResult);
        mAdapter.addSearchResult(sections);
    }

    /**
     * Loads on the IO scheduler and delivers on the main thread, so onFriendsLoaded can touch
     * views. Errors are only logged, and onDestroy cancels the load through the composite.
     */
    public void loadFriends() {
        subscriptions.add(findFriendsAction.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFriendsLoaded, throwable -> logLoadError(throwable)));
    }

    /**
     * Prompts for a Facebook link at most once per preference store, and only when the adapter has
     * rows. The flag is written right after the check starts, whatever its outcome. With 0 rows
     * nothing is written, so a later call can still prompt.
     */
    public void checkFacebookPopup() {

        if (!mPreferences.getBoolean("facebook_popup_shown", false) && mAdapter.getCount() > 0) {
            mFacebookActions.checkLinkAndExecuteAction(getActivity(), new FacebookActions.FacebookActionCallback() {
                @Override
                public void onLinkCancelled() {

                }

                @Override
                public void onLinkError() {
                }

                @Override
                public void onLinkSuccess() {
                    loadFriends();
                }
            });

            mPreferences.putBoolean("facebook_popup_shown", true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // The host must implement Callbacks; otherwise attaching fails at once with a
            // ClassCastException.
            mCallbacks = (Callbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement fragment's callbacks.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before resolveDependencies and before any loadFriends call, all of which add to
        // it.
        subscriptions = new CompositeDisposable();

        readArguments(getArguments());
        resolveDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_game_friends_layout, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing cancels any friend load still running, so no result reaches this fragment
        // after it is destroyed.
        subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // No-op callbacks instead of null, so listeners and async results that fire after detach
        // still have a target.
        mCallbacks = createNoOpCallbacks();
        super.onDetach();
    }

    /**
     * The clear button is hidden by default. With leftover text it comes back and the field
     * regains focus. With the recent list showing and no text, the adapter's search is cleared and
     * the button stays visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();

        cancelSearchView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty((searchTextBox.getText().toString()))) {

            cancelSearchView.setVisibility(View.VISIBLE);
            searchTextBox.requestFocus();
        } else if (mAdapter.isShowRecent()) {
            cancelSearchView.setVisibility(View.VISIBLE);
            mAdapter.clearSearch();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar is optional in the layout; without it, the toolbar setup is skipped.
        Toolbar toolbar = view.findViewById(com.drabenex.preguntados.R.id.toolbar);

        if (toolbar != null) {
            setToolbar2(toolbar);
            PreguntadosToolbar preguntadosToolbar = toolbar.findViewById(com.drabenex.preguntados.R.id.toolbar_new_game);
            preguntadosToolbar.applyUpNavigation(getString(com.drabenex.preguntados.R.string.friend_plural));
        }
        mListView = view.findViewById(R.id.friend_list);
        searchView = view.findViewById(R.id.searchPanel);
        searchTextBox = view.findViewById(R.id.searchField);
        cancelSearchView = view.findViewById(R.id.clearFilterButton);
        emptyGuest = view.findViewById(R.id.emptyGuest);
        emptyGuestFacebook = view.findViewById(R.id.emptyFacebook);
        // The view fields must be bound before this call, because setupListView uses them.
        setupListView();

        cancelSearchView.setOnClickListener(this::onCancelSearch);

        searchView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void showRecentlySearched() {
        // Builds sections from the stored recent searches and hides the Facebook header.
        List<UserSection> sectionList = mRecentFriendsSectionConverter.convertSections(mRecentlyManager.getRecentlySearched());
        mAdapter.showRecentlySearched(sectionList);

        hideFacebookHeader();
    }

    /**
     * The ignore flag is set before setText(""), so the text watcher skips its empty-text branch.
     * The header and the friend list are then refreshed directly.
     */
    public void onCancelSearch(View view) {
        Logger.i("BaseFriend", "cancelSearch");
        view.setVisibility(View.GONE);

        mAdapter.clearSearch();
        hideKeyboard();
        ignoreAfterTextChanged = true;
        searchTextBox.setText("");

        updateFacebookSync();
        loadFriends();
    }

    /**
     * Does nothing until onViewCreated has bound searchTextBox.
     */
    public void hideKeyboard() {
        if (searchTextBox != null) {
            searchTextBox.clearFocus();
            Utils.hideKeyboardFromWindow(requireActivity(), searchTextBox.getWindowToken());
        }
    }

    /**
     * Any unfinished earlier request is cancelled first. The new task runs only while the fragment
     * is attached and the user is signed in. Its result goes to onSearchResult.
     */
    public void search(final String searchString) {

        if (searchRequest != null && !searchRequest.isFinished()) {
            searchRequest.cancel();
        }

        searchRequest = new AuthDialogErrorManagedAsyncTask<FragmentActivity, SuggestedOpponentDTO>() {

            @Override
            public SuggestedOpponentDTO doInBackground() throws Exception {
                return getCommonDataSource(NewGameSearchOpponentFragment.this).searchUsers(searchString);
            }

            @Override
            public void onSuccess(FragmentActivity context, SuggestedOpponentDTO dto) {
                super.onSuccess(context, dto);
                onSearchResult(dto);
            }
        };

        if (getActivity() != null && mCredentialsManager.isUserSignedIn()) {
            searchRequest.execute(getActivity());
        }
    }

    /**
     * Returned callbacks ignore every event; onDetach installs them.
     */
    public final Callbacks createNoOpCallbacks() {
        return new Callbacks() {

            @Override
            public void onProfileFriend(UserDTO friend) {
            }

            @Override
            public void onOpponentSelected(FriendsPanelSection friendPanelSection, Language language, IUserAvatarInfo friend) {

            }

            @Override
            public void onOpponentInvite(BaseAdapter adapter, IUserAvatarInfo friend) {

            }
        };
    }

    /**
     * Contract the host activity must implement; onAttach enforces it by casting the context.
     */
    public interface Callbacks {

        void onProfileFriend(UserDTO friend);

        void onOpponentSelected(FriendsPanelSection friendPanelSection, Language language, IUserAvatarInfo friend);

        void onOpponentInvite(BaseAdapter friendAdapter, IUserAvatarInfo friend);
    }
}
