/*
 * Caches two paged data sets, the chat headers and a messaging panel of friends and suggested
 * users, as lists of pages where page n sits at index n-1. The get*Page methods serve a page from
 * memory when it is cached; otherwise they fetch it from CommonDataSource in an async task tied to
 * the registered activity, then call themselves again so the answer always comes from the cache.
 * Freshness depends on TTLs from the app config, on one-shot force flags set by friend changes,
 * and on local and server update flags set by edits and new-message notifications. Searches filter
 * the cached pages with a case-insensitive regex, and for criteria of three or more characters
 * they also schedule a delayed server search that any later search or cancelSearch discards.
 */
package com.drabenex.gamescommon.menu.friends;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.config.CommonAppData;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderDTO;
import com.drabenex.gamescommon.datasource.dto.ChatHeaderListDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelDTO;
import com.drabenex.gamescommon.datasource.dto.MessagingPanelSearchDTO;
import com.drabenex.gamescommon.datasource.errorhandler.CommonException;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.notification.INotificationListener;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * A single shared instance is obtained through getInstance. It receives friend add and remove
 * events from CommonDataSource and push notifications from NotificationListenerBinder. Network
 * loads run only while an activity registered through registerActivity is alive and the user is
 * signed in; otherwise a load returns without calling its callback.
 */
public class FriendsPanelDataManager implements CommonDataSource.FriendsUpdateListener, INotificationListener {

    /**
     * Milliseconds that searchPanel waits before starting a server search, so that a burst of
     * keystrokes yields only one request.
     */
    private static final int SEARCH_DELAY = 500;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so
     * SearchCallback runs on the thread that first called getInstance.
     */
    private final Handler searchHandler = new Handler();
    private final CommonDataSource mCommonDataSource;
    private final CommonAppData commonAppData;
    private final CredentialsManager mCredentialsManager;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile FriendsPanelDataManager instance;
    /**
     * Each inner list is one server page. Page 1 is replaced by loadFirstChatHeaders, and later
     * pages are appended by loadMoreChatHeaders.
     */
    private ChatHeaderListDTO chatHeadersList;
    /**
     * Holds the friends and suggested lists, each as a list of pages, plus a has-more flag for
     * each list.
     */
    private MessagingPanelDTO messagingPanel;
    private FriendsPanelSearchTask currentSearchTask;
    /**
     * Used as the host of every async task. A null or finishing activity makes the load methods
     * return at once without calling back.
     */
    private FragmentActivity mActivity;
    private SearchCallback currentSearchCallback;
    /**
     * Snapshot of commonAppData.getLastChatActivity() taken at the last successful chat-header
     * load. A newer value in commonAppData makes needToUpdateChatHeaders return true.
     */
    private long lastChatActivity = 0L;
    /**
     * Epoch milliseconds of the last chat-header load; 0 means none. With 0, the elapsed time is
     * the whole epoch, so the TTL check passes.
     */
    private long chatHeadersUpdateTime = 0L;
    private long messagingPanelUpdateTime = 0L;

    /**
     * Set by resetUnreadMessages and updateChatHeader. Cleared when getChatHeaderPage serves a
     * cached page or when the cache is cleaned.
     */
    private boolean panelWasUpdatedLocally = false; //When we update the panel locally, this variable must be set to true
    /**
     * Set by setChatHeadersUpdated, by updateChatHeader when the conversation is not cached, and
     * by notifications that no one is listening for. Only cleanChatHeadersCache resets it, so
     * until then needToUpdateChatHeaders keeps returning true.
     */
    private boolean panelWasUpdatedOnServer = false;
    /**
     * One-shot flag: needToUpdateMessagingPanel returns true once for it and clears it.
     */
    private boolean forceMessagingPanelUpdate = false;
    private boolean forceChatHeadersUpdate = false;
    /**
     * Created lazily and set back to null when its last listener is removed.
     */
    private List<FriendsPanelDataListener> panelListeners;

    /**
     * The header, the page it was in and its position within that page, as recorded by the latest
     * removeChatHeader. undoRemoveChatHeader uses them to put the header back.
     */
    private ChatHeaderDTO lastChatHeader;

    private List<ChatHeaderDTO> lastChatHeaderList = new ArrayList<ChatHeaderDTO>();
    private int lastIndex;

    private List<IFriendsPanelNewMessageListener> newMessageListeners;


    /**
     * Registering here means the single instance keeps receiving friend updates and notifications
     * for as long as the process lives.
     */
    public FriendsPanelDataManager() {
        mCommonDataSource = CommonDataSource.getInstance();
        commonAppData = CommonAppData.getInstance();
        mCredentialsManager = CredentialsManager.getInstance();
        mCommonDataSource.addFriendsUpdateListener(this);
        NotificationListenerBinder.getInstance().addListener(this);

    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists, and the second check stops two threads from both constructing it.
     */
    public static FriendsPanelDataManager getInstance() {
        if (instance == null) {
            synchronized (FriendsPanelDataManager.class) {
                if (instance == null) {
                    instance = new FriendsPanelDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates, judged by equals through contains, are ignored, so a listener is notified at
     * most once per event.
     */
    public void addListener(FriendsPanelDataListener listener) {
        if (panelListeners == null) {
            panelListeners = new ArrayList<FriendsPanelDataListener>();
        }

        if (!panelListeners.contains(listener)) {
            panelListeners.add(listener);
        }
    }

    /**
     * Removes the pending delayed runnable so it never starts a task. A task that is already
     * running is only flagged, which makes it drop its result or error instead of delivering them.
     */
    public void cancelSearch() {
        if (currentSearchCallback != null) {
            searchHandler.removeCallbacks(currentSearchCallback);
            currentSearchCallback = null;
        }

        if (currentSearchTask != null) {
            currentSearchTask.cancelExecution();
            currentSearchTask = null;
        }
    }

    public boolean chatHeadersUpdatedLocally() {
        return panelWasUpdatedLocally;
    }

    /**
     * Empties both caches, so the next page request of each kind starts again from page 1.
     */
    public void cleanAll() {
        cleanChatHeadersCache();
        cleanMessagingPanelCache();
    }

    /**
     * Also clears both update flags, because a fresh load starts from this state.
     */
    public void cleanChatHeadersCache() {
        chatHeadersList = null;
        chatHeadersUpdateTime = 0;
        panelWasUpdatedOnServer = false;
        panelWasUpdatedLocally = false;
    }

    public void cleanMessagingPanelCache() {
        messagingPanel = null;
        messagingPanelUpdateTime = 0;
    }

    /**
     * The flag is consumed by the next needToUpdateChatHeaders call, which returns true once and
     * clears it.
     */
    public void forceChatHeadersUpdate() {
        forceChatHeadersUpdate = true;
    }

    public void forceMessagingPanelUpdate() {
        forceMessagingPanelUpdate = true;
    }

    /**
     * Page is 1-based. When fewer than page pages are cached, the method either reports the end
     * with onRequestFail(true) or loads more and recurses. Example: 2 pages cached with hasMore
     * true and page 3 requested; loadMoreChatHeaders asks for offset 3 and appends the reply. The
     * recursive call then finds 3 pages and serves page 3. If that reply was an empty list,
     * hasMore becomes false and the recursion ends with onRequestFail(true).
     */
    public void getChatHeaderPage(final int page, final FriendsPanelRequestCallback<ChatHeaderListDTO> callback) {

        if (chatHeadersList == null || chatHeadersList.getChatHeaders() == null || chatHeadersList.getChatHeaders().size() < page) {
            //No hay pagina, traemos la proxima
            if (chatHeadersList != null && chatHeadersList.getChatHeaders() != null && !chatHeadersList.hasMore()) {
                //Si no tenemos mas paginas que traer notificamos que ya no hay mas
                callback.onRequestFail(true);
            } else {
                // The wrapper ignores the raw result and calls getChatHeaderPage again, so the
                // caller always gets the page from the cache. Failures pass straight through.
                FriendsPanelRequestCallback<ChatHeaderListDTO> getNextPageCallback = new FriendsPanelRequestCallback<ChatHeaderListDTO>() {
                    @Override
                    public void onRequestComplete(ChatHeaderListDTO result) {
                        getChatHeaderPage(page, callback);
                    }

                    @Override
                    public void onRequestFail(boolean rangeNotSatisfiable) {
                        callback.onRequestFail(rangeNotSatisfiable);
                    }
                };
                // Page 1 replaces the whole cache and records the load time, while later pages are
                // appended to what is already cached.
                if (page == 1) { //La primer pagina se carga diferente
                    loadFirstChatHeaders(getNextPageCallback);
                } else {
                    loadMoreChatHeaders(getNextPageCallback);
                }
            }
        } else {
            // Wraps the single requested page in a new DTO. hasMore stays true while cached pages
            // lie beyond this one, even if the server has no more. Example: 3 pages cached and
            // page 2 requested gives hasMore true.
            ChatHeaderListDTO result = new ChatHeaderListDTO();
            List<List<ChatHeaderDTO>> list = new ArrayList<List<ChatHeaderDTO>>();
            list.add(chatHeadersList.getChatHeaders().get(page - 1));
            result.setChatHeaders(list);
            result.setHasMore(chatHeadersList.getChatHeaders().size() > page || chatHeadersList.hasMore());
            callback.onRequestComplete(result);
            // Serving a page counts as showing the local edits, so the local-update flag is
            // cleared.
            panelWasUpdatedLocally = false;
        }
    }

    /**
     * Same paging scheme as getChatHeaderPage, applied to the friends list. Page 1 goes through
     * loadFirstMessagingPanel, which also replaces the suggested list.
     */
    public void getFriends(final int page, final FriendsPanelRequestCallback<MessagingPanelDTO> callback) {
        if (messagingPanel == null || messagingPanel.getFriends() == null || messagingPanel.getFriends().size() < page) {
            //No hay pagina, traemos la proxima
            if (messagingPanel != null && messagingPanel.getFriends() != null && !messagingPanel.hasMoreFriends()) {
                //Si no tenemos mas paginas que traer notificamos que ya no hay mas
                callback.onRequestFail(true);
            } else {
                FriendsPanelRequestCallback<MessagingPanelDTO> getNextPageCallback = new FriendsPanelRequestCallback<MessagingPanelDTO>() {
                    @Override
                    public void onRequestComplete(MessagingPanelDTO result) {
                        getFriends(page, callback);
                    }

                    @Override
                    public void onRequestFail(boolean rangeNotSatisfiable) {
                        callback.onRequestFail(rangeNotSatisfiable);
                    }
                };
                if (page == 1) { //La primer pagina se carga diferente
                    loadFirstMessagingPanel(getNextPageCallback);
                } else {
                    loadMoreFriends(getNextPageCallback);
                }
            }
        } else {
            MessagingPanelDTO result = new MessagingPanelDTO();
            List<List<UserDTO>> list = new ArrayList<List<UserDTO>>();
            list.add(messagingPanel.getFriends().get(page - 1));
            result.setFriends(list);
            result.setHasMoreFriends(messagingPanel.getFriends().size() > page || messagingPanel.hasMoreFriends());
            callback.onRequestComplete(result);
        }
    }

    /**
     * Returns the user of the first header on the first page. updateChatHeader moves an edited
     * conversation to that spot. Returns null when nothing is cached or the first page is empty.
     */
    public UserDTO getLastChatUser() {
        if (chatHeadersList != null && chatHeadersList.getChatHeaders() != null && !chatHeadersList.getChatHeaders().isEmpty() &&
                !chatHeadersList.getChatHeaders().get(0).isEmpty() && chatHeadersList.getChatHeaders().get(0).get(0) != null) {
            return chatHeadersList.getChatHeaders().get(0).get(0).getUser();
        }

        return null;
    }

    /**
     * Same paging scheme as getFriends, applied to the suggested list, with loadMoreSuggested for
     * pages after the first.
     */
    public void getSuggested(final int page, final FriendsPanelRequestCallback<MessagingPanelDTO> callback) {
        if (messagingPanel == null || messagingPanel.getSuggested() == null || messagingPanel.getSuggested().size() < page) {
            //No hay pagina, traemos la proxima
            if (messagingPanel != null && messagingPanel.getSuggested() != null && !messagingPanel.hasMoreSuggested()) {
                //Si no tenemos mas paginas que traer notificamos que ya no hay mas
                callback.onRequestFail(true);
            } else {
                FriendsPanelRequestCallback<MessagingPanelDTO> getNextPageCallback = new FriendsPanelRequestCallback<MessagingPanelDTO>() {
                    @Override
                    public void onRequestComplete(MessagingPanelDTO result) {
                        getSuggested(page, callback);
                    }

                    @Override
                    public void onRequestFail(boolean rangeNotSatisfiable) {
                        callback.onRequestFail(rangeNotSatisfiable);
                    }
                };
                if (page == 1) { //La primer pagina se carga diferente
                    loadFirstMessagingPanel(getNextPageCallback);
                } else {
                    loadMoreSuggested(getNextPageCallback);
                }
            }
        } else {
            MessagingPanelDTO result = new MessagingPanelDTO();
            List<List<UserDTO>> list = new ArrayList<List<UserDTO>>();
            list.add(messagingPanel.getSuggested().get(page - 1));
            result.setSuggested(list);
            result.setHasMoreSuggested(messagingPanel.getSuggested().size() > page || messagingPanel.hasMoreSuggested());
            callback.onRequestComplete(result);
        }
    }

    /**
     * Counts conversations with any unread messages, not the messages themselves. Example: headers
     * with unread counts 3, 0 and 1 give 2. The count, including 0 when nothing is cached, is also
     * stored in commonAppData.
     */
    public int getUnreadConversations() {
        int unreadConversations = 0;

        if (chatHeadersList != null && chatHeadersList.getChatHeaders() != null && !chatHeadersList.getChatHeaders().isEmpty()) {
            for (List<ChatHeaderDTO> column : chatHeadersList.getChatHeaders()) { //Para cada columna
                for (ChatHeaderDTO chatHeader : column) { //Para cada chatHeader en la columna
                    if (chatHeader.getUnreadCount() > 0) {
                        unreadConversations += 1;
                    }
                }
            }
        }

        commonAppData.setUnreadConversations(unreadConversations);
        return unreadConversations;
    }

    /**
     * Index is 1-based like the page numbers, so index 2 is cached once at least two pages are
     * held.
     */
    public boolean isChatPageCached(int index) {
        if (chatHeadersList.getChatHeaders() != null && chatHeadersList.getChatHeaders().size() >= index) {
            return true;
        }

        return false;
    }

    /**
     * Returns true once for a pending force. Otherwise it returns true when the elapsed whole
     * seconds exceed the chats TTL, when commonAppData reports chat activity newer than the
     * snapshot taken at load, or when the server flag is set. Example: with a TTL of 60, 60.9 s
     * truncates to 60, which is not greater than 60, so the data is not yet stale.
     */
    public boolean needToUpdateChatHeaders() {
        if (forceChatHeadersUpdate) {
            forceChatHeadersUpdate = false;
            return true;
        }
        AppConfigDTO entry = commonAppData.getAppConfig(new AppConfigDTO(), AppConfigDTO.class);
        long currentTime = System.currentTimeMillis();
        long timeDistance = (currentTime - chatHeadersUpdateTime) / 1000L;
        return timeDistance > entry.getFriendsPanelChatsTTL() || (commonAppData.getLastChatActivity() > 0 && (commonAppData.getLastChatActivity() - lastChatActivity) > 0) || panelWasUpdatedOnServer;
    }

    /**
     * The force flag is consumed before the config is read. A missing config means no refresh, and
     * otherwise the friends TTL is compared in whole seconds.
     */
    public boolean needToUpdateMessagingPanel() {
        if (forceMessagingPanelUpdate) {
            forceMessagingPanelUpdate = false;
            return true;
        }
        AppConfigDTO entry = commonAppData.getAppConfig(new AppConfigDTO(), AppConfigDTO.class);
        if (entry == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long timeDistance = (currentTime - messagingPanelUpdateTime) / 1000L;
        return timeDistance > entry.getFriendsPanelFriendsTTL();
    }

    /**
     * Friend changes mark only the messaging panel for refresh; the chat headers are left alone.
     */
    @Override
    public void onFriendAdded(Long friendAdded) {
        forceMessagingPanelUpdate = true;
    }

    @Override
    public void onFriendRemoved(Long friendRemoved) {
        forceMessagingPanelUpdate = true;
    }

    /**
     * Only NEW_MESSAGE notifications are handled, and the method returns false in every case. When
     * no live activity or message listener exists, it only marks the headers as changed on the
     * server. When both exist, it drops the header cache and tells each listener, so they reload
     * from page 1.
     */
    @Override
    public boolean onNewNotification(Bundle pBundle) {
        String type = pBundle.getString("data.TYPE");
        if (!TextUtils.isEmpty(type) && type.equals("NEW_MESSAGE")) {
            if (mActivity == null || mActivity.isFinishing() || newMessageListeners == null) {
                //No hay nadie atento a esto... En un rato por el push se actualiza sola la lista de conversaciones...
                setChatHeadersUpdated();
            } else {
                cleanChatHeadersCache();
                //Ya tengo que ir actualizando la lista de conversaciones pq hay algo nuevo
                for (IFriendsPanelNewMessageListener listener : newMessageListeners) {
                    listener.onNewMessageReceived();
                }
            }
        }
        return false;
    }

    /**
     * Must be called before any load or delayed search can run, and it replaces any previously
     * registered activity.
     */
    public void registerActivity(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Duplicates are ignored. While this list is null, onNewNotification takes the branch that
     * only flags the server update.
     */
    public void registerNewMessageListener(IFriendsPanelNewMessageListener listener) {
        if (newMessageListeners == null) {
            newMessageListeners = new ArrayList<IFriendsPanelNewMessageListener>();
        }

        if (!newMessageListeners.contains(listener)) {
            newMessageListeners.add(listener);
        }
    }

    /**
     * Removes only the first header whose user id matches, and records it for
     * undoRemoveChatHeader. Removing inside the for-each is followed at once by return, so the
     * iteration never advances over the changed list.
     */
    public void removeChatHeader(long toRemove) {
        if (chatHeadersList != null && chatHeadersList.getChatHeaders() != null) {
            for (List<ChatHeaderDTO> column : chatHeadersList.getChatHeaders()) { //Para cada columna
                // Position of the current header within its page, which undoRemoveChatHeader uses
                // to restore it at the same index.
                int i = 0;
                for (ChatHeaderDTO chatHeader : column) { //Para cada chatHeader en la columna
                    if (chatHeader.getUser().getId() == toRemove) {
                        lastChatHeader = chatHeader;
                        lastChatHeaderList = column;
                        lastIndex = i;
                        column.remove(chatHeader);
                        return;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * The list is dropped when it becomes empty, and addListener creates it again on demand.
     */
    public void removeListener(FriendsPanelDataListener listener) {
        if (panelListeners != null) {
            panelListeners.remove(listener);
        }
        if (panelListeners != null && panelListeners.isEmpty()) {
            panelListeners = null;
        }
    }

    public void removeNewMessageListener(IFriendsPanelNewMessageListener listener) {
        if (newMessageListeners != null) {
            newMessageListeners.remove(listener);
        }
        if (newMessageListeners != null && newMessageListeners.isEmpty()) {
            newMessageListeners = null;
        }
    }

    /**
     * Clears the unread count of the first cached conversation with that user and marks the cache
     * as edited locally. If the user is not cached, nothing changes.
     */
    public void resetUnreadMessages(long userId) {
        if (chatHeadersList == null
                || chatHeadersList.getChatHeaders() == null
                || chatHeadersList.getChatHeaders().isEmpty()) {
            return;
        }

        for (List<ChatHeaderDTO> chatHeaders : chatHeadersList.getChatHeaders()) {

            for (ChatHeaderDTO chatHeader : chatHeaders) {
                if (chatHeader.getUser().getId() == userId) {
                    chatHeader.setUnreadCount(0);
                    panelWasUpdatedLocally = true;
                    return;
                }
            }
        }
    }

    /**
     * Cancels any earlier search, then answers callback at once with the matches from the cache.
     * Example: "ab" gives local results only, with searchingOnServer false. "abc" gives local
     * results flagged true, and 500 ms later a FriendsPanelSearchTask delivers the server results
     * to callback2. The server search is scheduled only while a live activity is registered.
     */
    public void searchPanel(String criteria, FriendsPanelRequestCallback<MessagingPanelSearchDTO> callback, FriendsPanelRequestCallback<MessagingPanelSearchDTO> callback2) {

        cancelSearch();

        MessagingPanelSearchDTO result = new MessagingPanelSearchDTO();
        result.setChatHeaders(findChatHeadersMatching(criteria));
        result.setFriends(findFriendsMatching(criteria));
        result.setSuggested(findSuggestedMatching(criteria));

        // Criteria shorter than 3 characters never reach the server.
        if (criteria.length() < 3) {
            result.setSearchingOnServer(false);
            callback.onRequestComplete(result);
        } else {
            result.setSearchingOnServer(true);
            callback.onRequestComplete(result);
            if (mActivity != null && !mActivity.isFinishing()) {
                //Search on the server after a short delay
                currentSearchCallback = new SearchCallback(criteria, callback2);
                searchHandler.postDelayed(currentSearchCallback, SEARCH_DELAY);
            }
        }
    }

    /**
     * Also cancels any pending or running server search, so a late server result cannot follow
     * this local answer.
     */
    public void searchPanelLocal(String criteria, FriendsPanelRequestCallback<MessagingPanelSearchDTO> callback) {

        cancelSearch();

        MessagingPanelSearchDTO result = new MessagingPanelSearchDTO();
        result.setChatHeaders(findChatHeadersMatching(criteria));
        result.setFriends(findFriendsMatching(criteria));
        result.setSuggested(findSuggestedMatching(criteria));
        result.setSearchingOnServer(false);
        callback.onRequestComplete(result);
    }

    public void setChatHeadersUpdated() {
        panelWasUpdatedOnServer = true;
    }

    /**
     * Reinserts the header recorded by the latest removeChatHeader at the same index in the same
     * page list.
     */
    public void undoRemoveChatHeader() {
        lastChatHeaderList.add(lastIndex, lastChatHeader);
    }

    /**
     * Clears the activity only when it is the one registered, so a newer activity registered
     * before the old one unregisters stays registered.
     */
    public void unregisterActivity(FragmentActivity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }

    /**
     * Sets the text and the current time on the matching conversation and moves it to the front of
     * page 1. As a result, page 1 grows by one and the page it came from shrinks by one. When the
     * cache is empty or the conversation is not in it, the method marks the server flag instead,
     * so the next needToUpdateChatHeaders call triggers a reload.
     */
    public void updateChatHeader(long chatHeaderId, String lastText) {
        if (chatHeadersList == null || chatHeadersList.getChatHeaders() == null || chatHeadersList.getChatHeaders().isEmpty()) {
            panelWasUpdatedOnServer = true;
            return;
        }

        for (List<ChatHeaderDTO> column : chatHeadersList.getChatHeaders()) {

            for (ChatHeaderDTO chatHeader : column) {
                if (chatHeader.getUser().getId() == chatHeaderId) {
                    chatHeader.setLastText(lastText);
                    chatHeader.setLastActivity(new Date());
                    column.remove(chatHeader);
                    chatHeadersList.getChatHeaders().get(0).add(0, chatHeader);
                    panelWasUpdatedLocally = true;
                    return;
                }
            }
        }
        panelWasUpdatedOnServer = true;
    }

    /**
     * The criteria are compiled as a case-insensitive regex, so a character like '.' matches any
     * character, and an invalid pattern simply fails to match. The pattern is looked for anywhere
     * in the username, then in the Facebook name, but only when that name is shown and not empty.
     * Example: "an" matches the username "xAnx".
     */
    public boolean userMatchCriteria(UserDTO user, String criteria) {

        try {
            Pattern pattern = Pattern.compile(criteria, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(user.getUsername());
            if (!matcher.find()) {
                if (user.getFb_show_name() && !TextUtils.isEmpty(user.getFacebook_name())) {
                    matcher = pattern.matcher(user.getFacebook_name());
                    if (!matcher.find()) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        } catch (PatternSyntaxException ex) {
            return false;
        }
    }

    /**
     * Fetches page 1 and replaces the whole cache, dropping later pages. It records the load time
     * and the chat-activity snapshot, and notifies panel listeners before calling back. A 416
     * reply is stored as an empty final list, so getChatHeaderPage then reports the end rather
     * than loading again.
     */
    public final void loadFirstChatHeaders(final FriendsPanelRequestCallback<ChatHeaderListDTO> callback) {

        if (mActivity == null || mActivity.isFinishing() || !mCredentialsManager.isUserSignedIn()) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, ChatHeaderListDTO>() {
            @Override
            public Object doInBackground() throws Exception {
                return mCommonDataSource.getChatHeaders(1);
            }

            @Override
            public void onError(FragmentActivity pactivity, Exception pCause) {
                boolean isRenge416 = isRangeNotSatisfiable(pCause);
                if (isRenge416) {
                    chatHeadersUpdateTime = System.currentTimeMillis();
                    lastChatActivity = commonAppData.getLastChatActivity();
                    chatHeadersList = new ChatHeaderListDTO();
                    chatHeadersList.setChatHeaders(new ArrayList<List<ChatHeaderDTO>>());
                    chatHeadersList.setHasMore(false);
                }
                callback.onRequestFail(isRenge416);
                // setShowError gets false for a 416 and true for other errors, before the base
                // handler runs.
                setShowError(!isRenge416);
                super.onError(pactivity, pCause);
            }

            @Override
            public void onSuccess(FragmentActivity pactivity, ChatHeaderListDTO pChatHeadersList) {
                super.onSuccess(pactivity, pChatHeadersList);
                chatHeadersList = pChatHeadersList;
                // A null page list is replaced by an empty one, so later size checks and loops do
                // not need a null check.
                if (chatHeadersList.getChatHeaders() == null) {
                    chatHeadersList.setChatHeaders(new ArrayList<List<ChatHeaderDTO>>());
                }
                chatHeadersUpdateTime = System.currentTimeMillis();
                lastChatActivity = commonAppData.getLastChatActivity();
                if (panelListeners != null && !panelListeners.isEmpty()) {
                    for (FriendsPanelDataListener listener : panelListeners) {
                        listener.onUnreadConversationsUpdated();
                    }
                }
                callback.onRequestComplete(pChatHeadersList);
            }
        }.execute(mActivity);
    }

    /**
     * Replaces both the friends and the suggested lists from a single request. An empty list gets
     * its has-more flag cleared, so getFriends or getSuggested, finding no page, answer
     * onRequestFail(true) instead of loading again. Unlike the chat-header load, a 416 reply
     * leaves the cache unchanged.
     */
    public final void loadFirstMessagingPanel(final FriendsPanelRequestCallback<MessagingPanelDTO> callback) {
        if (mActivity == null || mActivity.isFinishing() || !mCredentialsManager.isUserSignedIn()) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, MessagingPanelDTO>() {
            @Override
            public Object doInBackground() throws Exception {
                return mCommonDataSource.getMessagingPanel();
            }

            @Override
            public void onError(FragmentActivity pactivity, Exception pCause) {
                boolean isRenge416 = isRangeNotSatisfiable(pCause);
                callback.onRequestFail(isRenge416);
                setShowError(!isRenge416);
                super.onError(pactivity, pCause);
            }

            @Override
            public void onSuccess(FragmentActivity pactivity, MessagingPanelDTO pmessagingPanel) {
                super.onSuccess(pactivity, pmessagingPanel);
                messagingPanel = pmessagingPanel;
                if (messagingPanel.getFriends() == null) {
                    messagingPanel.setFriends(new ArrayList<List<UserDTO>>());
                }
                if (messagingPanel.getSuggested() == null) {
                    messagingPanel.setSuggested(new ArrayList<List<UserDTO>>());
                }
                if (messagingPanel.getFriends().isEmpty()) {
                    messagingPanel.setHasMoreFriends(false);
                }
                if (messagingPanel.getSuggested().isEmpty()) {
                    messagingPanel.setHasMoreSuggested(false);
                }
                messagingPanelUpdateTime = System.currentTimeMillis();
                callback.onRequestComplete(pmessagingPanel);
            }

        }.execute(mActivity);
    }

    /**
     * The offset is the number of cached pages plus one, worked out when the task runs. Example: 2
     * cached pages request offset 3. If nothing is cached, the reply becomes the cache.
     */
    public final void loadMoreChatHeaders(final FriendsPanelRequestCallback<ChatHeaderListDTO> callback) {
        if (mActivity == null || mActivity.isFinishing() || !mCredentialsManager.isUserSignedIn()) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, ChatHeaderListDTO>() {
            @Override
            public Object doInBackground() throws Exception {
                int offset = 1;
                if (chatHeadersList != null && chatHeadersList.getChatHeaders() != null && !chatHeadersList.getChatHeaders().isEmpty()) {
                    offset += chatHeadersList.getChatHeaders().size();
                }
                return mCommonDataSource.getChatHeaders(offset);
            }

            @Override
            public void onError(FragmentActivity pactivity, Exception pCause) {
                boolean isRenge416 = isRangeNotSatisfiable(pCause);
                callback.onRequestFail(isRenge416);
                setShowError(!isRenge416);
                super.onError(pactivity, pCause);
            }

            @Override
            public void onSuccess(FragmentActivity pactivity, ChatHeaderListDTO pChatHeadersList) {
                super.onSuccess(pactivity, pChatHeadersList);

                //An empty page means there is nothing more to load
                if (pChatHeadersList.hasMore()) {
                    // A reply that claims more pages but has no first page, or an empty one, is
                    // treated as the end.
                    if (pChatHeadersList.getChatHeaders() == null || pChatHeadersList.getChatHeaders().isEmpty() || pChatHeadersList.getChatHeaders().get(0).isEmpty()) {
                        pChatHeadersList.setHasMore(false);
                    }
                }
                if (chatHeadersList == null || chatHeadersList.getChatHeaders() == null || chatHeadersList.getChatHeaders().isEmpty()) {
                    chatHeadersList = pChatHeadersList;
                } else {
                    // A reply with a null page list appends nothing and leaves hasMore unchanged.
                    if (pChatHeadersList.getChatHeaders() != null) {
                        chatHeadersList.getChatHeaders().addAll(pChatHeadersList.getChatHeaders());
                        chatHeadersList.setHasMore(pChatHeadersList.hasMore());
                    }
                }
                // The raw reply is passed on, but getChatHeaderPage's wrapper ignores it and reads
                // from the cache.
                callback.onRequestComplete(pChatHeadersList);
            }
        }.execute(mActivity);
    }

    /**
     * Results keep page order, then position within each page, and a conversation appears once per
     * occurrence in the cache.
     */
    public final List<ChatHeaderDTO> findChatHeadersMatching(String criteria) {
        List<ChatHeaderDTO> chatHeadersMatching = new ArrayList<ChatHeaderDTO>();
        if (chatHeadersList != null && chatHeadersList.getChatHeaders() != null) {
            for (List<ChatHeaderDTO> chatHeaderDTOList : chatHeadersList.getChatHeaders()) {
                for (ChatHeaderDTO chatHeader : chatHeaderDTOList) {
                    if (userMatchCriteria(chatHeader.getUser(), criteria)) {
                        chatHeadersMatching.add(chatHeader);
                    }
                }
            }
        }
        return chatHeadersMatching;
    }

    /**
     * Collects matching friends from every cached page, in page order. An empty list results when
     * nothing is cached.
     */
    public final List<UserDTO> findFriendsMatching(String criteria) {
        List<UserDTO> friendsMatching = new ArrayList<UserDTO>();
        if (messagingPanel != null) {
            List<List<UserDTO>> friendList = new ArrayList<List<UserDTO>>();
            if (messagingPanel.getFriends() != null) {
                friendList.addAll(messagingPanel.getFriends());
            }

            for (List<UserDTO> userDTOList : friendList) {
                for (UserDTO user : userDTOList) {
                    if (userMatchCriteria(user, criteria)) {
                        friendsMatching.add(user);
                    }
                }
            }
        }
        return friendsMatching;
    }

    /**
     * The offset is the number of cached friend pages plus one. If the panel cache was cleared
     * while the request ran, the reply is dropped and the caller gets onRequestFail(false). An
     * empty first page in the reply ends paging and appends nothing.
     */
    public final void loadMoreFriends(final FriendsPanelRequestCallback<MessagingPanelDTO> callback) {
        if (mActivity == null || mActivity.isFinishing() || !mCredentialsManager.isUserSignedIn()) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, MessagingPanelDTO>() {
            @Override
            public Object doInBackground() throws Exception {
                int offset = 1;
                if (messagingPanel != null && messagingPanel.getFriends() != null && !messagingPanel.getFriends().isEmpty()) {
                    offset += messagingPanel.getFriends().size();
                }
                return mCommonDataSource.getMoreFriendsFromPanel(offset);
            }

            @Override
            public void onError(FragmentActivity pactivity, Exception pCause) {
                boolean isRenge416 = isRangeNotSatisfiable(pCause);
                callback.onRequestFail(isRenge416);
                setShowError(!isRenge416);
                super.onError(pactivity, pCause);
            }

            @Override
            public void onSuccess(FragmentActivity pactivity, MessagingPanelDTO pmessagingPanel) {
                super.onSuccess(pactivity, pmessagingPanel);
                if (messagingPanel == null) {
                    callback.onRequestFail(false);
                    return;
                }
                if (pmessagingPanel.getFriends() == null || pmessagingPanel.getFriends().isEmpty() || pmessagingPanel.getFriends().get(0).isEmpty()) {
                    // An empty reply ends paging without appending.
                    messagingPanel.setHasMoreFriends(false);
                } else {
                    messagingPanel.getFriends().addAll(pmessagingPanel.getFriends());
                    messagingPanel.setHasMoreFriends(pmessagingPanel.hasMoreFriends());
                }
                callback.onRequestComplete(pmessagingPanel);
            }
        }.execute(mActivity);
    }

    /**
     * Same as loadMoreFriends, applied to the suggested list and its has-more flag.
     */
    public final void loadMoreSuggested(final FriendsPanelRequestCallback<MessagingPanelDTO> callback) {
        if (mActivity == null || mActivity.isFinishing() || !mCredentialsManager.isUserSignedIn()) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<FragmentActivity, MessagingPanelDTO>() {
            @Override
            public Object doInBackground() throws Exception {
                int offset = 1;
                if (messagingPanel != null && messagingPanel.getSuggested() != null && !messagingPanel.getSuggested().isEmpty()) {
                    offset += messagingPanel.getSuggested().size();
                }
                return mCommonDataSource.getMoreSuggestedFromPanel(offset);
            }

            @Override
            public void onError(FragmentActivity pactivity, Exception pCause) {
                boolean isRenge416 = isRangeNotSatisfiable(pCause);
                callback.onRequestFail(isRenge416);
                setShowError(!isRenge416);
                super.onError(pactivity, pCause);
            }

            @Override
            public void onSuccess(FragmentActivity pactivity, MessagingPanelDTO pmessagingPanel) {
                super.onSuccess(pactivity, pmessagingPanel);
                if (messagingPanel == null) {
                    callback.onRequestFail(false);
                    return;
                }
                if (pmessagingPanel.getSuggested() == null || pmessagingPanel.getSuggested().isEmpty() || pmessagingPanel.getSuggested().get(0).isEmpty()) {
                    // An empty reply ends paging without appending.
                    messagingPanel.setHasMoreSuggested(false);
                } else {
                    messagingPanel.getSuggested().addAll(pmessagingPanel.getSuggested());
                    messagingPanel.setHasMoreSuggested(pmessagingPanel.hasMoreSuggested());
                }
                callback.onRequestComplete(pmessagingPanel);
            }
        }.execute(mActivity);
    }

    /**
     * Collects matching suggested users from every cached page, in page order.
     */
    public final List<UserDTO> findSuggestedMatching(String criteria) {
        List<UserDTO> suggestedMatching = new ArrayList<UserDTO>();
        if (messagingPanel != null) {
            List<List<UserDTO>> suggestedLists = new ArrayList<List<UserDTO>>();
            if (messagingPanel.getSuggested() != null) {
                suggestedLists.addAll(messagingPanel.getSuggested());
            }
            for (List<UserDTO> userDTOList : suggestedLists) {
                for (UserDTO user : userDTOList) {
                    if (userMatchCriteria(user, criteria)) {
                        suggestedMatching.add(user);
                    }
                }
            }
        }
        return suggestedMatching;
    }

    /**
     * Only a CommonException with code 416 counts, which the loaders treat as the end of the pages
     * rather than an error.
     */
    public final boolean isRangeNotSatisfiable(Exception pCause) {
        if (pCause instanceof CommonException) {
            CommonException ce = (CommonException) pCause;
            return ce.getCode() == 416;
        }
        return false;
    }

    /**
     * onRequestFail(true) means there are no more pages to give. onRequestFail(false) means the
     * request failed, including when a paging load finds its cache was cleared.
     */
    public interface FriendsPanelRequestCallback<T> {
        void onRequestComplete(T result);

        void onRequestFail(boolean rangeNotSatisfiable);
    }

    public interface FriendsPanelDataListener {
        void onUnreadConversationsUpdated();
    }

    public interface IFriendsPanelNewMessageListener {
        void onNewMessageReceived();
    }


    /**
     * Server search started by SearchCallback. The cancel flag is checked before the request is
     * sent and again before any result or error is delivered. A request that has already started
     * still runs, but its outcome is dropped.
     */
    public class FriendsPanelSearchTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, MessagingPanelSearchDTO> {

        private final String criteria;
        private final FriendsPanelRequestCallback<MessagingPanelSearchDTO> callback;
        private boolean cancelTask;

        public FriendsPanelSearchTask(String pCriteria, FriendsPanelRequestCallback<MessagingPanelSearchDTO> pCallback) {
            criteria = pCriteria;
            callback = pCallback;
        }

        public void cancelExecution() {
            cancelTask = true;
        }

        @Override
        public Object doInBackground() throws Exception {
            if (cancelTask) {
                return null;
            }
            return mCommonDataSource.findFriendsFromPanel(criteria);

        }

        @Override
        public void onError(FragmentActivity pActivity, Exception pCause) {
            // A cancelled task also skips the base error handling, so a dropped search causes no
            // side effects there.
            if (cancelTask) {
                return;
            }
            super.onError(pActivity, pCause);
            callback.onRequestFail(false);
        }

        @Override
        public void onSuccess(FragmentActivity pActivity, MessagingPanelSearchDTO searchResults) {
            if (cancelTask) {
                return;
            }
            super.onSuccess(pActivity, searchResults);
            callback.onRequestComplete(searchResults);
        }
    }

    /**
     * Runnable that searchPanel posts on searchHandler. When run, it turns the delayed search into
     * a FriendsPanelSearchTask that cancelSearch can still reach.
     */
    public class SearchCallback implements Runnable {

        String criteria;
        FriendsPanelRequestCallback<MessagingPanelSearchDTO> remoteCallback;

        public SearchCallback(String criteria, FriendsPanelRequestCallback<MessagingPanelSearchDTO> remoteCallback) {
            this.criteria = criteria;
            this.remoteCallback = remoteCallback;
        }

        @Override
        public void run() {
            // Cleared first so that a later cancelSearch targets the running task rather than a
            // runnable that has already fired.
            currentSearchCallback = null;
            currentSearchTask = new FriendsPanelSearchTask(criteria, remoteCallback);
            currentSearchTask.execute(mActivity);
        }
    }
}
