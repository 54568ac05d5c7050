/*
 * Extends the menu fragment with dependency setup, a fallback layout and a post-view hook.
 * onCreate fills four manager and data-source fields, registers this fragment on its own notifier
 * and calls afterInject, all before the parent onCreate. onCreateView keeps the parent's view, or
 * inflates the menu layout when the parent returns none. After the parent onViewCreated the
 * notifier calls onViewChanged, which only calls afterViews.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.preguntados.datasource.PreguntadosDataSource_;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_ extends MenuFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initDependencies goes to this fragment's notifier because it is current
        // here; the previous notifier is restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A null parent view falls back to menu_fragment; attachToRoot is false because the
        // fragment manager adds the returned view to the container itself.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.menu_fragment, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    private void initDependencies(Bundle savedInstanceState) {
        this.notificationBadgeManager = NotificationBadgeManager_.getInstance_(this.getActivity());
        this.credentialsManager = CredentialsManager_.getInstance_(this.getActivity());
        this.facebookManager = FacebookManager_.getInstance_(this.getActivity());
        this.preguntadosDataSource = PreguntadosDataSource_.getInstance_(this.getActivity());
        // Registered after the fields are set and before afterInject.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static MenuFragment_$FragmentBuilder_ builder() {
        return new MenuFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No buttons are wired here; afterViews is the only step once views exist.
        this.afterViews();
    }
}
