/*
 * Subclass of the owned-cards activity that runs setup before the superclass onCreate: it injects
 * the data source and reads the slot number from the launching intent's extras. After each
 * setContentView it fires view-change notification. Replacing the intent through setIntent rereads
 * the slot number, so the field tracks the latest intent, and a static build method returns an
 * intent builder.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.datasource.DataSourceProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GachaOwnedCardsActivity_ extends GachaOwnedCardsActivity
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
        // Both fields are set before super.onCreate, so the superclass can already use dataSource
        // and slotNumber there.
        dataSource = DataSourceProvider.get(this);
        readSlotNumber();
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

    public static GachaOwnedCardsIntentBuilder build(Context context) {
        return new GachaOwnedCardsIntentBuilder(context);
    }

    private void readSlotNumber() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle or no mSlotNumber key, slotNumber keeps whatever value it already
        // holds.
        if (extras_ != null) {
            if (extras_.containsKey("mSlotNumber")) {
                // The extra is read as a Serializable and unboxed, so a stored value that is not
                // an Integer throws ClassCastException, and a null stored under the key throws
                // NullPointerException.
                slotNumber = ((int)((Integer) extras_.getSerializable("mSlotNumber")));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This runs after super.setIntent, so getIntent already returns the new intent; if that
        // intent lacks mSlotNumber, the old slot number stays.
        readSlotNumber();
    }

}
