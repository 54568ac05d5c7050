/*
 * Concrete subclass of ShopActivity that supplies its dependencies and intent extras. onCreate
 * first installs its own view-change notifier, then fetches the helper, analytics tracker and shop
 * controller from their providers and copies the extras into the inherited fields, all before the
 * base onCreate reads them, and afterwards restores the previous notifier. Each setContentView
 * variant notifies listeners once the content is set, and setIntent re-reads the extras so a new
 * intent updates from, tabToDisplay and productTransaction.
 */
package com.drabenex.preguntados.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.shop.ShopControllerProvider;
import com.drabenex.preguntados.appboy.AppboyHelperProvider;
import com.drabenex.tools.analytics.AnalyticsTrackerProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopActivity_ extends ShopActivity
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Order matters: init_ must run first because ShopActivity.onCreate tracks from through
        // analytics, and both would otherwise still be null.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        appboyHelper = AppboyHelperProvider.getInstance(this);
        analytics = AnalyticsTrackerProvider.getInstance(this);
        shopController = ShopControllerProvider.getInstance((Context) this);
        injectExtras_();
    }

    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Each key is copied only when present, so a missing extra leaves the field's current
        // value, which is null on first creation.
        if (extras_!= null) {
            if (extras_.containsKey("productTransaction")) {
                productTransaction = ((Uri) extras_.getParcelable("productTransaction"));
            }
            if (extras_.containsKey("mFrom")) {
                from = extras_.getString("mFrom");
            }
            if (extras_.containsKey("mTabToDisplay")) {
                tabToDisplay = extras_.getString("mTabToDisplay");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ShopActivityIntentBuilder intentBuilder(Context context) {
        return new ShopActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a first, non-repeated back press calls onBackPressed directly; in
        // every case the event still goes on to the base handler.
        if ((Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras updates the fields, but the fragment already created from the old
        // values is not rebuilt here.
        injectExtras_();
    }

}
