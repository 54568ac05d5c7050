/*
 * Subclass of the album activity that ties view-change notification into the activity lifecycle.
 * During onCreate its own notifier is made current, and each setContentView variant fires that
 * notifier once the layout is set, so listeners can look up views through internalFindViewById. A
 * static build method returns an intent builder for launching the activity.
 */
package com.drabenex.preguntados.ui.gacha.album;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GachaAlbumActivity_ extends GachaAlbumActivity
    implements HasViews
{

    private final OnViewChangedNotifier viewHolder_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while creation runs and the previous one is
        // restored afterwards, so listeners registered during the superclass onCreate attach to
        // this activity and not to some other object being built.
        OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHolder_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // The cast is unchecked, so if T does not match the real view type, the ClassCastException
        // appears at the caller's assignment.
        return (T) findViewById(resId);
    }

    private void initialize(Bundle savedInstanceState) {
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

    public static GachaAlbumActivityIntentBuilder build(Context context) {
        return new GachaAlbumActivityIntentBuilder(context);
    }

}
