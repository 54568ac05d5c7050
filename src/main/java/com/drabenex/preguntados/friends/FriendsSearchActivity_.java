/*
 * Extends FriendsSearchActivity so that its collaborator fields hold shared per-context instances
 * before the parent's onCreate runs. Each setContentView overload also notifies a view-change
 * helper, so anything registered for view updates during creation is told once the layout exists.
 * intent() offers a builder for launching this screen.
 */
package com.drabenex.preguntados.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.dashboard.tabs.DashboardTabsManager;
import com.drabenex.gamescommon.helper.CommonHelper;
import com.drabenex.gamescommon.login.datasource.CredentialManager;
import com.drabenex.gamescommon.menu.common.MenuManager;
import com.drabenex.gamescommon.shop.ShopProvider;
import com.drabenex.preguntados.datasource.DataSourceProvider;
import com.drabenex.tools.social.manager.SocialManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsSearchActivity_
        extends FriendsSearchActivity
        implements HasViews {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes annotationHelper the current notifier while super.onCreate runs, so registrations
        // made then go to this activity, and keeps the previous notifier to put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // The fields are filled before super.onCreate so the parent's creation code can already
        // use them.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is the view lookup used when view changes are notified, and it forwards to the
        // activity's findViewById.
        return super.findViewById(id);
    }

    public static FriendsSearchIntentBuilder intent(Context context) {
        return new FriendsSearchIntentBuilder(context);
    }

    /**
     * Each field gets the getInstance_ result for its type, and savedInstanceState is not read.
     */
    private void injectFields(Bundle savedInstanceState) {
        dataSourceProvider = DataSourceProvider.getInstance_(this);
        commonHelper = CommonHelper.getInstance_(this);
        menuManager = MenuManager.getInstance_((Context) this);
        tabsManager = DashboardTabsManager.getInstance_(this);
        socialManager = SocialManager.getInstance_(this);
        shopProvider = ShopProvider.getInstance_((Context) this);
        credentialManager = CredentialManager.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is set, so the views can be found by then.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

}
