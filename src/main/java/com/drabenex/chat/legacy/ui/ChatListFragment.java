/*
 * Shows the user's chat conversations as a paged list, with a local search filter, confirmation
 * dialogs for deleting a chat history or blocking a user, and navigation handed to a host through
 * Callbacks. onCreate resolves singleton data sources and forces a header refresh. onViewCreated
 * binds views, then builds the adapter and calls init, which shows a loading placeholder. Pages
 * are requested through loadChatHeaders, and displayChatHeaders either replaces the CHATS section
 * or appends to it, depending on the shared currentChatsPage counter. The view binding in
 * bindViews must happen before setupAdapter, because init reads friendsList, searchPanel and
 * searchField.
 */
package com.drabenex.chat.legacy.ui;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.chat.R;
import com.drabenex.chat.data.ChatDataSource;
import com.drabenex.gamescommon.analyticsevent.ChatEvent;
import com.drabenex.gamescommon.analyticsevent.FriendsPanelEvent;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.NotificationDataSource;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderListDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelSearchDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.gamescommon.menu.friends.FriendsPanelListAdapter;
import com.drabenex.gamescommon.menu.friends.FriendsPanelOptionsManager;
import com.drabenex.gamescommon.menu.friends.FriendsPanelSection;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItem;
import com.drabenex.gamescommon.menu.friends.item.FriendsPanelItemChat;
import com.drabenex.gamescommon.view.QuickReturnListViewOnScrollListener;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own new-message listener, avatar click handler, accept/cancel dialog target and
 * context-menu click handler, so those events all come back into this instance.
 */
public class ChatListFragment extends NavigationFragment<ChatListFragment.Callbacks> implements FriendsPanelDataManager.IFriendsPanelNewMessageListener, ChatListItemChat.OnClickAvatar, AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, MenuItem.OnMenuItemClickListener {

    /**
     * The two action codes are stored under DIALOG_ACTION in the dialog bundle, and onAccept
     * switches on them. USER_ID is the bundle key for the affected user's id.
     */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_BLOCK = 2;
    private static final String DIALOG_ACTION = "action";
    private static final String USER_ID = "userId";
    protected View newConversationButton;
    protected ListView friendsList;
    protected View emptyView;
    protected EditText searchField;
    protected LinearLayout searchPanel;
    protected ImageButton searchButton;
    protected ImageButton clearFilterButton;
    protected FriendsPanelDataManager mFriendsPanelDataManager;
    protected AnalyticsLogger mAnalyticsLogger;
    protected CommonDataSource mCommonDataSource;
    protected FriendsPanelOptionsManager mFriendsPanelOptionsManager;
    protected ChatDataSource mChatDataSource;
    protected NotificationBadgeManager mNotificationBadgeManager;
    protected NotificationDataSource mNotificationDataSource;
    protected com.drabenex.gamescommon.datasource.ChatDataSource mCommonChatDataSource;
    private FriendsPanelListAdapter mAdapter;
    /**
     * This is a 1-based page counter. Page 1 replaces the CHATS section, and any later page is
     * appended to it. updateChatHeaders resets it to 1, and a failed request steps it back.
     */
    private int currentChatsPage = 1;
    private QuickReturnListViewOnScrollListener quickReturnListener;
    /**
     * This is bound to the same view id as clearFilterButton, so showing or hiding it also affects
     * the clear button.
     */
    protected View cancelSearchView;
    AdapterView.OnItemClickListener friendsListItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list has an invisible header view added in setupFriendsList, so ListView
            // positions are one ahead of adapter indices. For example, tapping the first chat row
            // gives position 1, which maps to adapter item 0.
            FriendsPanelItem item = (FriendsPanelItem) mAdapter.getItem(position - 1);
            trackItemClick(item);
            switch (item.getType()) {
                case CHAT:
                    // CHAT items in this list are only ever built as ChatListItemChat here, so the
                    // cast matches what displayChatHeaders and showSearchResults create.
                    FriendsPanelItemChat itemChat = (ChatListItemChat) item;
                    mCallbacks.goToChat(itemChat.getChatHeader().getUser());
                    break;
                case VIEW_MORE:
                    ChatListItemMore itemMore = (ChatListItemMore) item;
                    // The loading flag stops repeated taps from advancing the page again while a
                    // request is already in flight.
                    if (! itemMore.isLoading()) {
                        itemMore.setLoading(true);
                        // The spinner is shown only if the row view is the expected type. The
                        // loading flag is set either way.
                        if (view instanceof ChatListItemMoreView) {
                            ((ChatListItemMoreView) view).enableLoading();
                        }
                        switch (itemMore.getSection()) {
                            case CHATS:
                                // The page is advanced before the request is made. If the request
                                // fails without the no-more-pages flag, onRequestFail steps it
                                // back so that a retry asks for the same page.
                                currentChatsPage++;
                                loadChatHeaders();
                                break;
                        }
                    }
                    break;
                case SEARCH:
                    hideKeyboard(searchField.getWindowToken());
                    performFiltering();
                    break;
            }
        }
    };

    /**
     * Replaces the CHATS section with one loading placeholder. It runs once from init, before the
     * first real page arrives.
     */
    private void showChatsLoading() {
        List<FriendsPanelItem> items = new ArrayList<>();
        items.add(new ChatListItemLoading(FriendsPanelSection.CHATS));
        mAdapter.setSectionItems(FriendsPanelSection.CHATS, items);
    }

    /**
     * Only CHAT and VIEW_MORE clicks build an event, so SEARCH and any other type log nothing. For
     * chats, the user's online status is mapped to a lowercase string. A null status, or an item
     * that is not a ChatListItemChat, leaves the status unset.
     */
    private void trackItemClick(FriendsPanelItem item) {
        FriendsPanelEvent event = null;
        switch (item.getType()) {
            case CHAT:
                event = new FriendsPanelEvent(FriendsPanelEvent.FRIENDS_PANEL_CLICK);
                event.setFrom("dashboard");
                UserDTO.Status status = null;
                if (item instanceof ChatListItemChat) status = ((ChatListItemChat) item).getChatHeader().getUser().getOnlineStatus();
                if (status != null) {
                    switch (status) {
                    case ONLINE:
                        event.setOnlineStatus("online");
                        break;
                    case IDLE:
                        event.setOnlineStatus("idle");
                        break;
                    case OFFLINE:
                        event.setOnlineStatus("offline");
                        break;
                    }
                }
                break;
            case VIEW_MORE:
                event = new FriendsPanelEvent(FriendsPanelEvent.FRIENDS_PANEL_CLICK);
                event.setFrom("dashboard");
                break;
            case SEARCH:
                break;
            default:
                break;
        }
        if (event != null) {
            // Only the CHATS section gets a section label. Events for other sections are logged
            // without one.
            switch (item.getSection()) {
                case CHATS:
                    event.setSection("chats");
                    break;
            }
            mAnalyticsLogger.tagEvent(event);
        }
    }

    /**
     * On page 1, a null, empty or first-list-empty response removes the CHATS section entirely,
     * which can leave the adapter empty. That in turn hides the search panel through the observer
     * and lets the list's empty view show. Otherwise the response is normalised so that get(0)
     * below cannot fail.
     */
    private void displayChatHeaders(ChatHeaderListDTO chatHeaderListDTO) {
        List<FriendsPanelItem> items;
        if (currentChatsPage == 1 && (chatHeaderListDTO == null || chatHeaderListDTO.getChatHeaders() == null ||
                chatHeaderListDTO.getChatHeaders().isEmpty() || chatHeaderListDTO.getChatHeaders().get(0).isEmpty())) {
            mAdapter.removeSection(FriendsPanelSection.CHATS);
        } else {
            // A null response on a later page is treated as having no more pages and no headers,
            // so nothing is appended.
            if(chatHeaderListDTO == null){
                chatHeaderListDTO = new ChatHeaderListDTO();
                chatHeaderListDTO.setHasMore(false);
            }
            if (chatHeaderListDTO.getChatHeaders() == null) {
                chatHeaderListDTO.setChatHeaders(new ArrayList<List<ChatHeaderDTO>>());
            }
            if (chatHeaderListDTO.getChatHeaders().isEmpty()) {
                chatHeaderListDTO.getChatHeaders().add(new ArrayList<ChatHeaderDTO>());
            }
            // Only the first inner list of headers is shown. Any further inner lists are ignored.
            List<ChatHeaderDTO> headers = chatHeaderListDTO.getChatHeaders().get(0);
            items = new ArrayList<>();
            for (ChatHeaderDTO header : headers) {
                items.add(new ChatListItemChat(FriendsPanelSection.CHATS, header, this));
            }

            // A VIEW_MORE row is added last when more pages exist. For example, a page of 20
            // headers with hasMore set yields 21 items.
            if (chatHeaderListDTO.hasMore()) {
                items.add(new ChatListItemMore(FriendsPanelSection.CHATS));
            }
            if (currentChatsPage == 1) {
                mAdapter.setSectionItems(FriendsPanelSection.CHATS, items);
            } else {
                mAdapter.addSectionItems(FriendsPanelSection.CHATS, items);
            }
        }
    }

    /**
     * Search results replace the whole adapter, not just the CHATS section. When there are no
     * matches, a single ChatListItemMessage placeholder is shown instead of an empty list.
     */
    private void showSearchResults(MessagingPanelSearchDTO messagingPanelSearchDTO) {

        List<FriendsPanelItem> items = new ArrayList<>();
        if (messagingPanelSearchDTO != null && messagingPanelSearchDTO.getChatHeaders() != null &&
                !messagingPanelSearchDTO.getChatHeaders().isEmpty()) {

            for (ChatHeaderDTO header : messagingPanelSearchDTO.getChatHeaders()) {
                items.add(new ChatListItemChat(FriendsPanelSection.CHATS, header, this));
            }
        } else {
            items.add(new ChatListItemMessage(FriendsPanelSection.CHATS));
        }

        mAdapter.clear();
        if (!items.isEmpty()) mAdapter.setSectionItems(FriendsPanelSection.CHATS, items);
    }

    public static Fragment getNewFragment() {
        return new ChatListFragment();
    }

    /**
     * Runs from onCreate, before any view exists. afterInject is called last because it uses
     * mFriendsPanelDataManager, which is assigned above. Only ChatDataSource takes a Context.
     */
    private void resolveDependencies() {
        Context context = getContext();
        mCommonDataSource = CommonDataSource.getInstance();
        mFriendsPanelDataManager = FriendsPanelDataManager.getInstance();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
        mFriendsPanelOptionsManager = FriendsPanelOptionsManager.getInstance();
        mChatDataSource = ChatDataSource.getInstance(context);
        mCommonChatDataSource = com.drabenex.gamescommon.datasource.ChatDataSource.getInstance();
        mNotificationBadgeManager = NotificationBadgeManager.getInstance();
        mNotificationDataSource = NotificationDataSource.getInstance();
        afterInject();
    }

    /**
     * Sends the block request in the background. Only after it succeeds is the user marked as
     * blocked in the local chat history. Errors go to the base task's onException.
     */
    private void blockUser(final long userId) {
        new AuthDialogErrorManagedAsyncTask<Activity, Void>() {
            @Override
            public Void doInBackground() throws IOException {
                mCommonDataSource.addBlock(userId);
                return null;
            }

            @Override
            protected void onException(Activity activity, Exception e) {
                super.onException(activity, e);
            }

            @Override
            protected void onPostExecute(Activity activity, Void aVoid) {
                super.onPostExecute(activity, aVoid);
                mCommonChatDataSource.updateUserBlockedInHistory(true, userId);
            }
        }.execute(getActivity());
    }

    /**
     * The search button may be missing from the layout, so it is null-checked.
     * newConversationButton is not checked, so the layout must provide it.
     */
    private void setupClickListeners(View view) {
        newConversationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNewConversation();
            }
        });

        if(searchButton != null){
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchButtonClicked();
                }
            });
        }

        // The clear-filter view is looked up again by id rather than through the field, so this
        // works even before that field is used.
        view.findViewById(R.id.clearFilterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilterButtonClicked();
            }
        });
    }

    /**
     * The invisible header shifts every adapter position by one, which is why the click and menu
     * handlers subtract 1. init calls this before setAdapter, which older ListView versions
     * require for addHeaderView.
     */
    private void setupFriendsList() {
        quickReturnListener = new QuickReturnListViewOnScrollListener(searchPanel);
        View dummyLayout = getActivity().getLayoutInflater().inflate(R.layout.search_item_list_layout, friendsList, false);
        dummyLayout.setVisibility(View.INVISIBLE);
        friendsList.addHeaderView(dummyLayout);
        friendsList.setOnScrollListener(quickReturnListener);
    }

    private void setupSearchListeners() {
        // An empty click listener makes the panel clickable, so taps on it are consumed rather
        // than reaching the list underneath.
        searchPanel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {}
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit with non-empty text re-runs the local filter. Clearing the text
                // cancels the search and reloads page 1 of the chat headers.
                if (!TextUtils.isEmpty(s)) {
                    performFiltering();
                } else {
                    mFriendsPanelDataManager.cancelSearch();
                    updateContent();
                }
            }
        });
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action and the hardware Enter key both dismiss the keyboard and
                // filter immediately. Enter is handled only on ACTION_UP, so one press filters
                // once.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    hideKeyboard(v.getWindowToken());
                    performFiltering();
                    return true;
                }
                return false;
            }
        });
        searchField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideKeyboard(v.getWindowToken());
                    performFiltering();
                    return true;
                }
                return false;
            }
        });

        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                // This is equivalent to "focused or text present". The cancel view hides, and the
                // keyboard closes, only when the field loses focus while empty.
                if (b || !b && !TextUtils.isEmpty(searchField.getText())) {
                    cancelSearchView.setVisibility(View.VISIBLE);
                } else {
                    cancelSearchView.setVisibility(View.GONE);
                    hideKeyboard(view.getWindowToken());
                }
            }
        });
    }

    /**
     * Deletes optimistically: the header is removed locally and the list reloaded before the
     * network call. On failure the removal is undone and the list reloaded again. On success, the
     * local caches are cleared, the CHAT badge is recomputed from unread conversations, and the
     * user's chat notifications are removed.
     */
    private void deleteChatHistory(final long userId) {
        new AuthDialogErrorManagedAsyncTask<Activity, Void>() {
            @Override
            protected void onPreExecute(FragmentActivity fragmentActivity) {
                super.onPreExecute(fragmentActivity);
                mFriendsPanelDataManager.removeChatHeader(userId);
                updateChatHeaders();
            }

            @Override
            public Void doInBackground() throws IOException {
                mCommonChatDataSource.deleteAllChatMessages(userId);
                mChatDataSource.clearChatHistory(userId);
                return null;
            }

            @Override
            protected void onException(Activity activity, Exception e) {
                super.onException(activity, e);
                mFriendsPanelDataManager.undoRemoveChatHeader();
                updateChatHeaders();

            }

            @Override
            protected void onPostExecute(Activity activity, Void aVoid) {
                super.onPostExecute(activity, aVoid);
                mChatDataSource.clear();
                mCommonChatDataSource.deleteHistory(userId);
                mNotificationBadgeManager.setNotifications(
                        "CHAT",
                        mFriendsPanelDataManager.getUnreadConversations());
                mNotificationDataSource.removeNotificationsFor(mCallbacks.getChatNotificationId(),userId);
            }

        }.execute(getActivity());
    }

    /**
     * Must run before setupAdapter, because init and setupClickListeners use these fields.
     * cancelSearchView and clearFilterButton resolve to the same view.
     */
    private void bindViews(View view) {
        friendsList = (ListView) view.findViewById(R.id.friendsList);
        searchPanel = (LinearLayout) view.findViewById(R.id.searchPanel);
        searchField = (EditText) view.findViewById(R.id.searchField);
        searchButton = (ImageButton) view.findViewById(R.id.searchButton);
        clearFilterButton = (ImageButton) view.findViewById(R.id.clearFilterButton);
        emptyView = view.findViewById(R.id.emptyView);
        newConversationButton = view.findViewById(R.id.new_conversation_button);
        cancelSearchView = view.findViewById(R.id.clearFilterButton);
        setupClickListeners(view);
    }

    /**
     * Requests the page currentChatsPage holds when the call is made. The callbacks read the
     * counter again when they run.
     */
    private void loadChatHeaders() {

        mFriendsPanelDataManager.getChatHeaderPage(currentChatsPage, new FriendsPanelDataManager.FriendsPanelRequestCallback<ChatHeaderListDTO>() {
            @Override
            public void onRequestComplete(ChatHeaderListDTO chatHeaderListDTO) {
                Logger.d("FriendsPanel", "loadChatHeaders - onRequestComplete");
                displayChatHeaders(chatHeaderListDTO);
                // After page 1, pages that are already cached are loaded straight away. For
                // example, if pages 2 and 3 are cached but 4 is not, the counter goes to 2 and
                // then 3, with one request for each, and then stops. The nested callbacks see a
                // counter above 1, so they do not repeat this loop.
                if (currentChatsPage == 1) {
                    while (mFriendsPanelDataManager.isChatPageCached(currentChatsPage + 1)) {
                        currentChatsPage++;
                        loadChatHeaders();
                    }
                }
            }

            @Override
            public void onRequestFail(boolean notMorePages) {
                Logger.d("FriendsPanel", "loadChatHeaders - onRequestFail - noMorePages = " + notMorePages);

                // With no more pages, an empty no-more response is shown, which removes the
                // section on page 1 and appends nothing later. Otherwise the counter is stepped
                // back (never below 1) and hasMore is set, so a later page gets a VIEW_MORE row to
                // retry. A page-1 failure still removes the section, because the headers list is
                // null.
                ChatHeaderListDTO dto = new ChatHeaderListDTO();
                if (notMorePages) {
                    dto.setHasMore(false);
                } else {
                    if (currentChatsPage > 1) --currentChatsPage;
                    dto.setHasMore(true);
                }
                displayChatHeaders(dto);
            }
        });
    }

    /**
     * This is an overridable hook, run at the end of resolveDependencies. It marks the manager's
     * chat headers as needing a refresh.
     */
    protected void afterInject() {
        mFriendsPanelDataManager.forceChatHeadersUpdate();
    }

    /**
     * Emptying the text fires the TextWatcher, which cancels the search and reloads. Clearing
     * focus fires the focus listener, which hides the cancel view and the keyboard.
     */
    public void clearFilterButtonClicked() {
        searchField.setText("");
        searchField.clearFocus();
        updateContent();
    }

    public void goNewConversation() {
        mCallbacks.goToNewConversation();
    }

    /**
     * Needs an attached activity. A missing InputMethodManager is skipped quietly.
     */
    public void hideKeyboard(IBinder binder) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binder, 0);
        }
    }

    /**
     * Called from setupAdapter once mAdapter exists. The header must be added before setAdapter,
     * and the loading placeholder fills the list until the first page arrives.
     */
    public void init() {
        setupFriendsList();
        friendsList.setAdapter(mAdapter);
        friendsList.setOnItemClickListener(friendsListItemClickListener);
        friendsList.setEmptyView(emptyView);
        searchPanel.setBackgroundColor(getResources().getColor(R.color.white));
        setupSearchListeners();
        showChatsLoading();
        registerForContextMenu(friendsList);
        // Every inflated menu item is routed to onMenuItemClick on this fragment, rather than to
        // the activity's menu handling.
        friendsList.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                MenuInflater inflater = getActivity().getMenuInflater();
                inflater.inflate(R.menu.chat_menu, menu);
                for (int i = 0; i < menu.size(); i++) {
                    menu.getItem(i).setOnMenuItemClickListener(ChatListFragment.this);
                }
            }
        });
    }

    /**
     * The bundle comes from onDeleteChat or onBlockUser. A bundle without an action, or with an
     * unknown code, does nothing. A delete logs its analytics event before the deletion starts.
     */
    @Override
    public void onAccept(Bundle bundle) {
        if (bundle.containsKey(DIALOG_ACTION)) {
            int type = bundle.getInt(DIALOG_ACTION);
            switch (type) {
                case ACTION_DELETE:
                    ChatEvent event = new ChatEvent(ChatEvent.ChatEventId.CHAT_DELETE);
                    event.setFrom(ChatEvent.ChatEventFrom.CHAT_LIST);
                    mAnalyticsLogger.tagEvent(event);
                    deleteChatHistory(bundle.getLong(USER_ID));
                    break;
                case ACTION_BLOCK:
                    blockUser(bundle.getLong(USER_ID));
                    break;
            }
        }
    }

    /**
     * The confirmation text includes the user's name. The target fragment is set so that the
     * dialog's accept result arrives in onAccept. Both dialogs share the same tag.
     */
    public void onBlockUser(UserDTO user) {
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_ACTION, ACTION_BLOCK);
        bundle.putLong(USER_ID, user.getId());
        AcceptCancelDialogFragment fragment = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_block, user.getName()),
                getString(R.string.yes), getString(R.string.no), bundle);
        fragment.setTargetFragment(this, 0);
        fragment.show(getFragmentManager(), "block_dialog_tag");
    }

    @Override
    public void onCancel(Bundle bundle) {
    }

    /**
     * An avatar tap opens the user's profile, while a tap elsewhere on the row opens the chat.
     */
    @Override
    public void onClick(UserDTO user) {
        mCallbacks.goToProfile(user);
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveDependencies();
    }

    /**
     * Only inflates the layout. Views are bound in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_list_layout, container, false);
    }

    /**
     * Stores the delete action and the user id in the dialog bundle, so that onAccept can run
     * deleteChatHistory after the user confirms.
     */
    public void onDeleteChat(UserDTO user) {
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_ACTION, ACTION_DELETE);
        bundle.putLong(USER_ID, user.getId());
        AcceptCancelDialogFragment fragment = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_delete_chat),
                getString(R.string.yes), getString(R.string.no), bundle);
        fragment.setTargetFragment(this, 0);
        fragment.show(getFragmentManager(), "block_dialog_tag");
    }


    /**
     * Unregisters the listener that onResume and updateContent register, so that the manager stops
     * calling a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        mFriendsPanelDataManager.removeNewMessageListener(ChatListFragment.this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the quick-return scroll listener, which holds a reference to searchPanel, when
        // the view is torn down.
        friendsList.setOnScrollListener(null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Subtracts 1 for the header row, as in the item click listener. Only the delete item on a
        // chat row is handled. Anything else returns false so that other handlers can take it.
        Object itemChat = mAdapter.getItem(info.position -1);
        if (id == R.id.delete && itemChat instanceof FriendsPanelItemChat) {
            onDeleteChat(((FriendsPanelItemChat) itemChat).getChatHeader().getUser());
            return true;
        }
        return false;
    }

    @Override
    public void onNewMessageReceived() {
        updateChatHeaders();
    }

    @Override
    public void onPause() {
        // An empty search field loses focus and the full list is reloaded. Any item whose options
        // are open is cleared and the adapter is redrawn.
        if (TextUtils.isEmpty(searchField.getText())) {
            searchField.clearFocus();
            updateContent();
        }
        if (mFriendsPanelOptionsManager.getItem() != null) {
            mFriendsPanelOptionsManager.clear();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.d("ChatListFragment", "onResume");
        mFriendsPanelDataManager.registerNewMessageListener(ChatListFragment.this);
        // The reload runs when the manager flags headers as stale or changed locally. The cache is
        // cleared only for stale data, so headers changed locally, such as after a delete, are
        // kept.
        if (mFriendsPanelDataManager.needToUpdateChatHeaders() || mFriendsPanelDataManager.chatHeadersUpdatedLocally()) {
            Logger.d("FriendsPanel", "needToUpdateChatHeaders");
            if (!mFriendsPanelDataManager.chatHeadersUpdatedLocally()) {
                mFriendsPanelDataManager.cleanChatHeadersCache();
            }
            updateChatHeaders();
        }

        super.onResume();
    }

    /**
     * bindViews must come before setupAdapter, because the adapter setup reads the bound views.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        setupAdapter();
    }

    public void performFiltering() {
        // Non-empty text runs a local search. A failed search is ignored and the list stays as it
        // was. Empty text cancels the search and reloads the normal list.
        if (searchField.getText() != null && !TextUtils.isEmpty(searchField.getText().toString())) {
            mFriendsPanelDataManager.searchPanelLocal(searchField.getText().toString(), new FriendsPanelDataManager.FriendsPanelRequestCallback<MessagingPanelSearchDTO>() {
                @Override
                public void onRequestComplete(MessagingPanelSearchDTO response) {
                    showSearchResults(response);
                }

                @Override
                public void onRequestFail(boolean notMorePages) {
                }
            });
        } else {
            mFriendsPanelDataManager.cancelSearch();
            updateContent();
        }
    }

    public void searchButtonClicked() {
        performFiltering();
    }

    /**
     * A new adapter is made each time the view is created. The observer hides the search panel
     * whenever the adapter becomes empty. init runs last because it attaches this adapter to the
     * list.
     */
    protected void setupAdapter() {

        mAdapter = new FriendsPanelListAdapter(getActivity());
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mAdapter.isEmpty()) {
                    searchPanel.setVisibility(View.GONE);
                } else {
                    searchPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        init();
    }

    /**
     * Does the reverse of blockUser: it removes the block in the background and clears the blocked
     * flag in the local history only on success.
     */
    public void unblockUserTask(final long userId) {
        new AuthDialogErrorManagedAsyncTask<Activity, Void>() {
            @Override
            public Void doInBackground() throws IOException {
                mCommonDataSource.removeBlock(userId);
                return null;
            }

            @Override
            protected void onException(Activity activity, Exception e) {
                super.onException(activity, e);
            }

            @Override
            protected void onPostExecute(Activity activity, Void aVoid) {
                super.onPostExecute(activity, aVoid);
                mCommonChatDataSource.updateUserBlockedInHistory(false, userId);
            }
        }.execute(getActivity());
    }

    public void updateChatHeaders() {
        Logger.d("FriendsPanel", "Updating ChatHeaders");
        // Resetting to page 1 makes displayChatHeaders replace the section rather than append to
        // it, and starts the cached-page walk in loadChatHeaders.
        currentChatsPage = 1;
        loadChatHeaders();
    }

    public void updateContent() {
        // Registers the new-message listener again before reloading, so updates keep arriving
        // after a search is cancelled.
        mFriendsPanelDataManager.registerNewMessageListener(ChatListFragment.this);
        updateChatHeaders();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override public void goToChat(UserDTO user) {}
            @Override public void goToNewConversation() {}
            @Override public void goToProfile(UserDTO user) {}
            @Override
            public int getChatNotificationId() {
                return 0;
            }
        };
    }

    /**
     * Navigation and the notification id are supplied by the host. deleteChatHistory uses the id
     * when it removes the user's chat notifications.
     */
    public interface Callbacks {
        void goToChat(UserDTO user);
        void goToNewConversation();
        void goToProfile(UserDTO user);
        int getChatNotificationId();
    }
}
