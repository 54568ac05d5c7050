/*
 * Subclass of BannerSlideShow that injects its persistence, credentials and analytics helpers and
 * then calls afterViews() once the view hierarchy is complete. Both constructors, one for code and
 * one for layout inflation, follow the same sequence: create a private notifier, inject the
 * fields, then register for the view-changed callback. The build() factories construct the view
 * and call onFinishInflate themselves, which triggers that callback.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerSlideShow_ extends BannerSlideShow
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated;
    private final OnViewChangedNotifier bindingHelper;

    public BannerSlideShow_(Context context)
    {
        super(context);
        alreadyInflated = false;
        bindingHelper = new OnViewChangedNotifier();
        // The injected fields are set here, after the superclass constructor returns, so
        // BannerSlideShow's own constructor still sees them as null.
        initAnnotations();
    }

    public BannerSlideShow_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        alreadyInflated = false;
        bindingHelper = new OnViewChangedNotifier();
        initAnnotations();
    }

    public static BannerSlideShow build(Context context)
    {
        BannerSlideShow_ instance = new BannerSlideShow_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        // Only the first call notifies, and later calls go straight to the superclass, so
        // afterViews never runs twice.
        if (!alreadyInflated)
        {
            alreadyInflated = true;
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        // Injection happens before registration, so all three fields are already set when
        // afterViews runs.
        dtoPersistanceManager = DtoPersistanceManager_.getInstance_(getContext());
        credentialsManager = CredentialsManager_.getInstance_(getContext());
        analyticsLogger = AnalyticsLogger_.getInstance_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

    public static BannerSlideShow build(Context context, AttributeSet attrs)
    {
        BannerSlideShow_ instance = new BannerSlideShow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        afterViews();
    }
}
