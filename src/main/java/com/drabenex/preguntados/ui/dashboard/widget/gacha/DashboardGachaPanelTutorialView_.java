/*
 * Subclass of DashboardGachaPanelTutorialView that injects its presenter, inflates the tutorial
 * panel layout into itself and wires the two tutorial buttons to the parent's click handlers. Each
 * constructor registers this view on its own notifier and fetches the presenter. The first
 * onFinishInflate, reached by XML inflation or by create, inflates the layout and fires the
 * notifier, which calls onViewChanged to bind the buttons. Later onFinishInflate calls skip both
 * steps.
 */
package com.drabenex.preguntados.ui.dashboard.widget.gacha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.gacha.tutorial.dashboard.DashboardGachaTutorialPresenter;

public final class DashboardGachaPanelTutorialView_ extends DashboardGachaPanelTutorialView
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private boolean viewsInjected = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public DashboardGachaPanelTutorialView_(Context context) {
        super(context);
        initPresenter();
    }

    public DashboardGachaPanelTutorialView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    /**
     * Creates the view from code and notifies it as if it had been inflated.
     */
    public static DashboardGachaPanelTutorialView create(Context context) {
        DashboardGachaPanelTutorialView_ instance = new DashboardGachaPanelTutorialView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            // The children exist only from this point on, so the notification must follow the
            // inflate or onViewChanged would find no buttons.
            inflate(getContext(), R.layout.list_item_dashboard_gacha_panel_tutorial, this);
            viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initPresenter() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Registering while viewNotifier is current is what lets notifyViewChanged in
        // onFinishInflate reach onViewChanged.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        presenter = DashboardGachaTutorialPresenter.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        View view_gacha_tutorial_button = hasViews.internalFindViewById(R.id.gacha_tutorial_button);
        View view_gacha_tutorial_skip_button = hasViews.internalFindViewById(R.id.gacha_tutorial_skip_button);
        // A button absent from the layout is left without a listener instead of raising an
        // exception.
        if (view_gacha_tutorial_button != null) {
            view_gacha_tutorial_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardGachaPanelTutorialView_.this.onTutorialButtonClicked(view);
                }
            });
        }
        if (view_gacha_tutorial_skip_button != null) {
            view_gacha_tutorial_skip_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardGachaPanelTutorialView_.this.onSkipButtonClicked(view);
                }
            });
        }
    }
}
