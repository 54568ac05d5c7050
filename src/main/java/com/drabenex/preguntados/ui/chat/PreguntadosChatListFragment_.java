/*
 * Extends the chat list fragment with dependency setup and view wiring around its lifecycle.
 * During onCreate it makes its own notifier current, registers itself as a listener, fills nine
 * data-source and manager fields from getInstance_ with the hosting activity and calls
 * afterInject, all before the parent onCreate runs. The view returned by the parent onCreateView
 * is kept as the root for id lookups until onDestroyView. After the parent onViewCreated, the
 * notifier calls back onViewChanged, which attaches click handlers to three buttons and then calls
 * afterViews.
 */
package com.drabenex.preguntados.ui.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.chat.data.ChatDataSource_;
import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.datasource.NotificationDataSource_;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager_;
import com.drabenex.gamescommon.menu.friends.FriendsPanelOptionsManager_;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreguntadosChatListFragment_ extends PreguntadosChatListFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; null before it and after onDestroyView, when every lookup
     * returns null.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration inside initDependencies land
        // on it; the previous notifier is restored once the parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Runs first so the injected fields are already set when the parent onCreate runs.
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which makes onViewChanged skip every button.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent supplies the view; a null result is stored and returned unchanged.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.commonDataSource = CommonDataSource_.getInstance_(getActivity());
        this.friendsPanelDataManager = FriendsPanelDataManager_.getInstance_(getActivity());
        this.analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        this.friendsPanelOptionsManager = FriendsPanelOptionsManager_.getInstance_(getActivity());
        this.chatDataSource = ChatDataSource_.getInstance_(getActivity());
        // A second ChatDataSource_ type: this one comes from the gamescommon datasource package,
        // the one above from the chat data package.
        this.commonChatDataSource = com.drabenex.gamescommon.datasource.ChatDataSource_.getInstance_(getActivity());
        this.notificationBadgeManager = NotificationBadgeManager_.getInstance_(getActivity());
        this.notificationDataSource = NotificationDataSource_.getInstance_(getActivity());
        this.drabenexGamesPreferences = DrabenexGamesPreferences_.getInstance_(getActivity());
        // Called last, once every field above is set.
        this.afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the buttons are searched for in the view
        // already created.
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static PreguntadosChatListFragment_$FragmentBuilder_ builder() {
        return new PreguntadosChatListFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View newConversationButton = hasViews.internalFindViewById(R.id.new_conversation_button);
        View searchButton = hasViews.internalFindViewById(R.id.searchButton);
        View clearFilterButton = hasViews.internalFindViewById(R.id.clearFilterButton);
        // Each button is optional; one missing from the layout is skipped without error.
        if(newConversationButton != null) {
            newConversationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreguntadosChatListFragment_.this.goNewConversation();
                }
            });
        }

        if(searchButton != null) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreguntadosChatListFragment_.this.searchButtonClicked();
                }
            });
        }

        if(clearFilterButton != null) {
            clearFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreguntadosChatListFragment_.this.clearFilterButtonClicked();
                }
            });
        }

        // Runs after the click handlers are attached, even when none of the buttons was found.
        this.afterViews();
    }
}
