/*
 * Extends the dashboard tabs fragment by filling its credentials and notification-badge manager
 * fields from getInstance_ with the hosting activity before the parent onCreate runs. The root
 * view from the parent onCreateView is kept for id lookups until onDestroyView clears it. After
 * the parent onViewCreated, its own notifier is told the views changed; this class registers no
 * listener on it.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardTabsFragment_ extends DashboardTabsFragment implements HasViews {
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while initDependencies and the parent onCreate
        // run; then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    private void initDependencies(Bundle savedInstanceState) {
        this.credentialsManager = CredentialsManager_.getInstance_(this.getActivity());
        this.notificationBadgeManager = NotificationBadgeManager_.getInstance_(this.getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, once the root view exists.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static DashboardTabsFragment_$FragmentBuilder_ builder() {
        return new DashboardTabsFragment_$FragmentBuilder_();
    }
}
