/*
 * Fragment that injects the chat data source, analytics logger and credentials manager before the
 * inherited onCreate. It keeps the root view returned by onCreateView for id lookups and notifies
 * view listeners after onViewCreated. The chat actions it overrides are queued to the UI thread.
 * The inherited sendChat, loadChat and showChat bodies therefore run there afterwards, not inside
 * the caller.
 */
package com.drabenex.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.data.ChatDataSource_;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.UiThreadExecutor;

public final class ChatFragment_
    extends ChatFragment
    implements HasViews
{

    private View rootView_;
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    @SuppressWarnings("all")
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int viewId) {
        // Before the first onCreateView, or after onDestroyView, lookups return null instead of
        // throwing.
        if (rootView_ == null) {
            return null;
        }
        return ((T)(rootView_.findViewById(viewId)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view hierarchy and lookups stop
        // returning stale views.
        rootView_ = null;
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        // Needs an attached fragment; ChatDataSource_ keeps only the activity's application
        // context.
        chatDataSource = ChatDataSource_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
    }

    @SuppressWarnings("all")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super so the superclass has finished its view setup before listeners run.
        injectionHelper_.notifyViewChanged(this);
    }

    public static ChatFragment_$FragmentBuilder_ builder() {
        return new ChatFragment_$FragmentBuilder_();
    }

    /**
     * The caller returns before the inherited sendChat has run.
     */
    public void sendChat() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatFragment_.super.sendChat();
            }

        }
        , 0);
    }

    /**
     * The message is final so the queued runnable sends the same object it was given.
     */
    public void sendChat(final ChatMessage chatMessage) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatFragment_.super.sendChat(chatMessage);
            }

        }
        , 0);
    }

    @Override
    protected void loadChat() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatFragment_.super.loadChat();
            }

        }
        , 0);
    }

    @Override
    protected void showChat() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ChatFragment_.super.showChat();
            }

        }
        , 0);
    }

}
