/*
 * Extends the dashboard tabs activity so that every manager and data source field is set from its
 * getInstance(this) singleton before the inherited onCreate runs. The dialog-showing flag is also
 * restored from the saved Bundle at that point. While onCreate runs, this instance's view notifier
 * is the current one, so setting a content view during creation notifies it; the previous notifier
 * is put back afterwards. The flag is saved under the same key, results for request code 156 go on
 * to onMarketConfigResult, and scheduleDelayed defers the inherited work to the UI thread.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.AppManager;
import com.drabenex.gamescommon.config.ConfigManager;
import com.drabenex.gamescommon.dashboard.tabs.DashboardTabsManager;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.SettingsDataSource;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.gamescommon.menu.common.MenuManager;
import com.drabenex.gamescommon.notification.GameNotificationManager;
import com.drabenex.gamescommon.preferences.PreferencesManager;
import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.gamescommon.utils.CommonUtils;
import com.drabenex.preguntados.appboy.AppboyManager;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.ui.game.common.GameManager;
import com.drabenex.preguntados.ui.helpers.UiHelper;
import com.drabenex.tools.social.core.SocialManager;
import com.drabenex.tools.utils.AppUtils;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardTabsActivity_
    extends DashboardTabsActivity
    implements HasViews
{

    /**
     * Is told after each setContentView overload attaches a layout; it is the current notifier
     * only while onCreate runs.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before initFields and super.onCreate means creation code
        // reaches this activity's notifier; the returned one is restored once creation ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate so the inherited onCreate can already use the managers and
        // the restored dialog flag.
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException where the
        // caller uses the result, not here.
        return ((T) findViewById(id));
    }

    private void initFields(Bundle savedInstanceState) {
        loginDataSource = LoginDataSource.getInstance(this);
        socialManager = SocialManager.getInstance(this);
        preguntadosDataSource = PreguntadosDataSource.getInstance(this);
        // The cast to Context picks the getInstance overload that takes a Context.
        shopManager = ShopManager.getInstance((Context) this);
        gameManager = GameManager.getInstance(this);
        appUtils = AppUtils.getInstance(this);
        menuManager = MenuManager.getInstance((Context) this);
        configManager = ConfigManager.getInstance(this);
        appManager = AppManager.getInstance(this);
        commonDataSource = CommonDataSource.getInstance(this);
        settingsDataSource = SettingsDataSource.getInstance(this);
        dashboardTabsManager = DashboardTabsManager.getInstance(this);
        preferencesManager = PreferencesManager.getInstance(this);
        uiHelper = UiHelper.getInstance(this);
        commonUtils = CommonUtils.getInstance(this);
        notificationManager = GameNotificationManager.getInstance(this);
        appboyManager = AppboyManager.getInstance(this);
        // Runs after the singleton fields are set; with a null Bundle, as on a first launch,
        // isShowingDialog keeps the value it already holds.
        restoreDialogState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so listeners can find its views through
        // internalFindViewById.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreDialogState, or the flag is lost when the
        // activity is recreated.
        outState.putBoolean("mIsShowingDialog", isShowingDialog);
    }

    private void restoreDialogState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        isShowingDialog = savedInstanceState.getBoolean("mIsShowingDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the inherited handling; for 156, onMarketConfigResult runs
        // after super, so both handle the same result.
        if (requestCode == 156) {
            onMarketConfigResult(resultCode, data);
        }
    }

    // Runs the inherited implementation on the UI thread after a one second delay.
    @Override
    public void scheduleDelayed() {
        // The call only queues the task and returns at once; the inherited scheduleDelayed runs
        // 1000 ms later on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DashboardTabsActivity_.super.scheduleDelayed();
            }

        }
        , 1000L);
    }

}
