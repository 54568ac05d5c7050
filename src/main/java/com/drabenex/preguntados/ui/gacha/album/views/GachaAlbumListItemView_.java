/*
 * Subclass of the album list item view that fires view-change notification once its children
 * exist. This holds whether it came from XML inflation or from build, and lookups go through
 * internalFindViewById.
 */
package com.drabenex.preguntados.ui.gacha.album.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GachaAlbumListItemView_ extends GachaAlbumListItemView
    implements HasViews
{

    /**
     * Keeps notifyViewChanged to a single call per instance, however many times onFinishInflate
     * runs.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier viewHolder_ = new OnViewChangedNotifier();

    public GachaAlbumListItemView_(Context context) {
        super(context);
        initialize();
    }

    public GachaAlbumListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public static GachaAlbumListItemView build(Context context) {
        GachaAlbumListItemView_ instance = (new GachaAlbumListItemView_(context));
        // Creating the view in code bypasses inflation, so onFinishInflate is invoked directly to
        // get the one-time notification.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            viewHolder_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return (T) findViewById(resId);
    }

    private void initialize() {
        // Nothing registers between installing and restoring the notifier, so this view's notifier
        // ends up with no listeners.
        OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHolder_);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
    }

}
