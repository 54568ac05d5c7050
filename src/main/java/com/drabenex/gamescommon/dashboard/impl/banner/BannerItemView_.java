/*
 * Subclass of BannerItemView that, once its child views exist, hooks the close button to onClose()
 * and the banner image to onClick(). The constructor registers the view with its own
 * OnViewChangedNotifier. Then build() or an inflater calls onFinishInflate, which fires that
 * notifier once and so runs onViewChanged.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;
import android.view.View;

import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BannerItemView_
    extends BannerItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the listeners are wired only once, even when both build() and an
     * inflater call it.
     */
    private boolean alreadyInflated;
    private final OnViewChangedNotifier bindingHelper;

    public BannerItemView_(Context context)
    {
        super(context);
        alreadyInflated = false;
        bindingHelper = new OnViewChangedNotifier();
        initAnnotations();
    }

    public static BannerItemView build(Context context)
    {
        BannerItemView_ bannerItemview = new BannerItemView_(context);
        bannerItemview.onFinishInflate();
        return bannerItemview;
    }

    @Override
    public void onFinishInflate()
    {
        if (!alreadyInflated)
        {
            alreadyInflated = true;
            bindingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations()
    {
        // Swaps this view's notifier in as the current one so the registration below lands on
        // bindingHelper. It then restores the previous notifier so views being built around this
        // one keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        View closeButton = hasViews.internalFindViewById(R.id.banner_close_button);
        View imageView = hasViews.internalFindViewById(R.id.banner_image);
        // Either id may be absent from the layout, and a missing view simply gets no listener.
        if (closeButton != null)
        {
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    BannerItemView_.this.onClose();
                }

            });
        }
        if (imageView != null)
        {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    BannerItemView_.this.onClick();
                }

            });
        }
    }
}
