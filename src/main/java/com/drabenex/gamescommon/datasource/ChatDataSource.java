package com.drabenex.gamescommon.datasource;

import android.content.Context;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.datasource.client.ChatClient;
import com.drabenex.gamescommon.datasource.client.CommonClient;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.tools.api.datasource.RequestLogger;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.utils.AppUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Response;

/**
 * The chat history that the chat list keeps of each opponent: the date of the newest message it
 * knows and whether the opponent is blocked. Deleting a chat deletes its messages on the game
 * server. A single shared instance; ChatDataSource_ fills in its collaborators.
 */
public class ChatDataSource {

    /** Told when updateHistoryIfOld has finished. */
    public interface OnUpdateFinishedListener {
        void onUpdateFinished();
    }

    /** What is kept of the chat with one opponent. */
    static class History {
        Date lastMessageDate;
        boolean blocked;
    }

    private static ChatDataSource instance;

    private final Map<Long, History> histories = new ConcurrentHashMap<>();
    private ChatClient chatClient;

    // Set by the injected ChatDataSource_, which then calls afterInject.
    protected AppUtils appUtils;
    protected RequestLogger requestLogger;
    protected LoginDataSource loginDataSource;
    protected CredentialsManager credentialsManager;
    protected URLManager urlManager;
    protected NotificationListenerBinder notificationListenerBinder;
    protected FriendsPanelDataManager friendsPanelDataManager;
    protected Context appContext;
    protected CommonClient commonClient;

    protected ChatDataSource() {
        credentialsManager = CredentialsManager.getInstance();
        friendsPanelDataManager = FriendsPanelDataManager.getInstance();
        appContext = CommonModule.provideApplicationContext();
    }

    public static synchronized ChatDataSource getInstance() {
        if (instance == null) {
            instance = new ChatDataSource();
        }
        return instance;
    }

    protected void afterInject() {
    }

    private synchronized History history(long userId) {
        History history = histories.get(userId);
        if (history == null) {
            history = new History();
            histories.put(userId, history);
        }
        return history;
    }

    public void updateUserBlockedInHistory(boolean blocked, long userId) {
        history(userId).blocked = blocked;
    }

    public void deleteHistory(long userId) {
        histories.remove(userId);
    }

    /** Deletes on the game server every message of the chat with userId; a refused request throws. */
    public void deleteAllChatMessages(long userId) throws IOException {
        if (chatClient == null) {
            chatClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(appContext, ChatClient.class);
        }
        Response<Void> response = chatClient.deleteChat(credentialsManager.getUserId(), userId).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Deleting the chat with " + userId + " failed: HTTP " + response.code());
        }
    }

    /**
     * A message of messageDate newer than the kept history makes it old: the newest date is kept
     * and the chat headers are loaded again on their next read. The listener is told either way.
     */
    public void updateHistoryIfOld(Long opponentUid, Date messageDate, OnUpdateFinishedListener listener) {
        History history = history(opponentUid);
        if (history.lastMessageDate == null || (messageDate != null && history.lastMessageDate.before(messageDate))) {
            history.lastMessageDate = messageDate;
            friendsPanelDataManager.forceChatHeadersUpdate();
        }
        if (listener != null) {
            listener.onUpdateFinished();
        }
    }
}
