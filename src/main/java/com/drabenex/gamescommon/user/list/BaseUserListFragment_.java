/*
 * Adds service injection, saved search text and view wiring to BaseUserListFragment. Before the
 * superclass runs, onCreate makes this fragment's notifier the current one, injects singletons,
 * restores query and registers the fragment as a listener. onCreateView keeps the content view for
 * id lookups. onViewCreated then notifies, which calls setupRecyclerView. query is saved and
 * restored under the "mSearch" key.
 */
package com.drabenex.gamescommon.user.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

 public final class BaseUserListFragment_ extends BaseUserListFragment  implements HasViews, OnViewChangedListener {

    private View mContentView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside injectServices land on this fragment's own
        // notifier; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the superclass's onCreate already sees the services and
        // any restored query.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView, when no content view is held.
        return (mContentView == null)?null:((T) mContentView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContentView = super.onCreateView(inflater, container, savedInstanceState);
        if (mContentView == null) {
            // Falls back to user_search_results only when the superclass returns no view;
            // attachToRoot is false because the framework adds the fragment's view to the
            // container.
            mContentView = inflater.inflate(com.drabenex.gamescommon.R.layout.user_search_results, container, false);
        }
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes internalFindViewById return null until the next
        // onCreateView.
        mContentView = null;
    }

    private void injectServices(Bundle savedInstanceState) {
        credentialsManager = com.drabenex.gamescommon.login.datasource.CredentialsManager_.getInstance_(getActivity());
        dataSource = com.drabenex.gamescommon.datasource.CommonDataSource_.getInstance_(getActivity());
        facebookActions = com.drabenex.gamescommon.social.FacebookActions_.getInstance_(getActivity());
        facebookManager = com.drabenex.tools.social.facebook.FacebookManager_.getInstance_(getActivity());
        loginDataSource = com.drabenex.gamescommon.login.datasource.LoginDataSource_.getInstance_(getActivity());
        analyticsLogger = com.drabenex.tools.logging.AnalyticsLogger_.getInstance_(getActivity());
        recentlySearchedManager = com.drabenex.gamescommon.findfriend.RecentlySearchedManager_.getInstance_(getActivity());
        friendsManager = com.drabenex.gamescommon.findfriend.FriendsManager_.getInstance_(getActivity());
        dtoPersistanceManager = com.drabenex.gamescommon.datasource.DtoPersistanceManager_.getInstance_(getActivity());
        restoreState(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the listener registered in onCreate, so setupRecyclerView
        // runs once the content view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseUserListFragment_$FragmentBuilder_ builder() {
        return new BaseUserListFragment_$FragmentBuilder_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mSearch", query);
    }

    private void restoreState(Bundle savedInstanceState) {
        // On a first creation there is no saved state, so query keeps whatever value the
        // superclass gave it.
        if (savedInstanceState == null) {
            return ;
        }
        query = savedInstanceState.getString("mSearch");
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupRecyclerView();
    }

}
