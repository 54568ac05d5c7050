/*
 * Lazily builds one process-wide ChatDataSource tied to the application context. It fills in the
 * credentials, database and adapter collaborators and then runs initialize. Each public mutator it
 * overrides hands the inherited body to UiThreadExecutor as a UI-thread task. A caller on any
 * thread therefore reaches the superclass logic on the main thread, not inside its own call.
 */
package com.drabenex.chat.data;

import android.content.Context;

import com.drabenex.chat.data.db.DataBaseHelper_;
import com.drabenex.chat.ui.adapter.ChatAdapter_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import java.util.ArrayList;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;

public final class ChatDataSource_
    extends ChatDataSource
{

    /**
     * Holds the single instance once it is created; nothing here resets it.
     */
    private static ChatDataSource_ instance_;
    private Context context_;

    private ChatDataSource_(Context context) {
        context_ = context;
    }

    /**
     * The context only matters on the first call, and later calls return the cached instance
     * whatever context they pass.
     */
    public static ChatDataSource_ getInstance_(Context context) {
        if (instance_ == null) {
            // Detaches any current view notifier while the singleton is built, so its setup is not
            // bound to whichever screen is being created; the saved notifier is restored
            // afterwards.
            OnViewChangedNotifier contextSavedSate = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance_ = new ChatDataSource_(context.getApplicationContext());
            instance_.injectDependencies();
            OnViewChangedNotifier.replaceNotifier(contextSavedSate);
        }
        return instance_;
    }

    /**
     * The three fields are assigned before initialize(), so initialize can rely on all of them
     * being set.
     */
    private void injectDependencies() {
        credentialsManager = CredentialsManager_.getInstance_(context_);
        dataBaseHelper = DataBaseHelper_.getInstance_(context_);
        chatAdapter = ChatAdapter_.getInstance_(context_);
        initialize();
    }

    /**
     * Runs with an empty task id and zero delay; the message is final so the runnable sees the
     * same object later.
     */
    public void onMessageRecieved(final ChatMessage message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatDataSource_.super.onMessageRecieved(message);
            }

        }
        , 0);
    }

    public void setMessagesList(final ArrayList<ChatMessage> messages) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatDataSource_.super.setMessagesList(messages);
            }

        }
        , 0);
    }

    public void clear() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatDataSource_.super.clear();
            }

        }
        , 0);
    }

    public void sendChat(final ChatMessage msg) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatDataSource_.super.sendChat(msg);
            }

        }
        , 0);
    }

    public void removeMessage(final int langKey) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatDataSource_.super.removeMessage(langKey);
            }

        }
        , 0);
    }

}
