/*
 * Lets a LivesShopTabView be built in code or from XML by inflating view_tab_shop_lives into
 * itself. After inflating, it binds the three views and starts the base class refresh.
 * Construction registers the view with its own change notifier. onFinishInflate inflates and fires
 * that notifier, which calls onViewChanged.
 */
package com.drabenex.preguntados.shop.tabs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.datasource.DataSourceProvider;
import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LivesShopTabView_ extends LivesShopTabView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LivesShopTabView_(Context context) {
        super(context);
        init();
    }

    public LivesShopTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Building in code skips XML inflation, so onFinishInflate is called directly to inflate the
     * layout and bind the views.
     */
    public static LivesShopTabView build(Context context) {
        LivesShopTabView_ view = new LivesShopTabView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag means repeated onFinishInflate calls inflate and notify only once.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_tab_shop_lives, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier so the static register call below attaches this view to
        // it. The previous notifier is then restored so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        livesRepository = DataSourceProvider.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.internalFindViewById(R.id.shop_tab_image);
        titleText = (TextView) hasViews.internalFindViewById(R.id.shop_tab_title);
        livesCountText = (TextView) hasViews.internalFindViewById(R.id.shop_tab_lives_count);
        // Runs only after the three views are found, which refresh() needs before it writes to
        // them.
        refresh();
    }

}
