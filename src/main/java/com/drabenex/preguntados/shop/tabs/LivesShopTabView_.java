/*
 * AndroidAnnotations subclass that wires LivesShopTabView: construction injects the lives data
 * source, and onFinishInflate inflates the tab layout once and then notifies this same view, whose
 * onViewChanged binds the title, count and image views and calls refresh. build creates an
 * instance and starts that inflation directly for tabs made in code.
 */
package com.drabenex.preguntados.shop.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.datasource.AppDataSourceProvider;
import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LivesShopTabView_ extends LivesShopTabView implements HasViews, OnViewChangedListener {
    /**
     * Makes repeated onFinishInflate calls skip inflating and binding again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LivesShopTabView_(Context context) {
        super(context);
        this.init_();
    }

    public LivesShopTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public static LivesShopTabView build(Context context) {
        LivesShopTabView_ instance = new LivesShopTabView_(context);
        // Called by hand because no XML inflater calls onFinishInflate for a view built in code.
        instance.onFinishInflate();
        return instance;
    }

    // Registers this view for view-change notifications while injecting its dependencies
    private void init_() {
        // Makes this view's notifier current only while registering, so the listener lands on it,
        // then restores the previous one so the shared static state is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.livesDataSource = AppDataSourceProvider.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_tab_shop_lives, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after the layout is inflated, so all three ids resolve; refresh comes last because
        // updateView reads these fields.
        title = (TextView) hasViews.internalFindViewById(R.id.shop_tab_title);
        livesCount = (TextView) hasViews.internalFindViewById(R.id.shop_tab_lives_count);
        image = (ImageView) hasViews.internalFindViewById(R.id.shop_tab_image);

        refresh();
    }
}
