/*
 * Subclass of the machine room activity that, before the superclass onCreate, injects the shop
 * provider and context helper and copies the mFrom extra into from. It then calls afterInject.
 * View-change notification fires after each setContentView, setIntent rereads mFrom, and a static
 * build method returns an intent builder.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.shop.ShopProvider;
import com.drabenex.tools.helper.ContextHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GachaMachineRoomActivity_ extends GachaMachineRoomActivity
    implements HasViews
{

    private final OnViewChangedNotifier viewHolder_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHolder_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return (T) findViewById(resId);
    }

    private void initialize(Bundle savedInstanceState) {
        shopProvider = ShopProvider.get((Context) this);
        contextHelper = ContextHelper.get(this);
        // All of this runs before super.onCreate, so the superclass onCreate sees the injected
        // fields and whatever afterInject set up.
        readFrom();
        // runs once the beans and extras are injected
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHolder_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHolder_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHolder_.notifyViewChanged(this);
    }

    public static GachaMachineRoomIntentBuilder build(Context context) {
        return new GachaMachineRoomIntentBuilder(context);
    }

    private void readFrom() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or a missing key leaves from unchanged, while a key stored with a null
        // value sets from to null.
        if (extras_ != null) {
            if (extras_.containsKey("mFrom")) {
                from = ((String) extras_.getString("mFrom"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // After the intent is swapped, only from is refreshed; the helpers are not injected again
        // and afterInject does not run again.
        readFrom();
    }

}
