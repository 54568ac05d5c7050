/*
 * AndroidAnnotations subclass that prepares the battlegrounds list item: the constructors inject
 * the shared animations loader, onFinishInflate inflates the battlegrounds layout once and then
 * notifies this view, and onViewChanged assigns the animation image and its container to the
 * inherited fields. build is the entry point for items made in code and runs that inflation right
 * away.
 */
package com.drabenex.preguntados.ui.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.animations.AnimationsLoader_;
import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardNoGameWithBattlegroundsAnimationListItem_ extends DashboardNoGameWithBattlegroundsAnimationListItem implements HasViews, OnViewChangedListener {
    /**
     * Set before inflating, so a repeated onFinishInflate neither inflates twice nor rebinds the
     * views.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DashboardNoGameWithBattlegroundsAnimationListItem_(Context context) {
        super(context);
        init();
    }

    public DashboardNoGameWithBattlegroundsAnimationListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static DashboardNoGameWithBattlegroundsAnimationListItem build(Context context) {
        DashboardNoGameWithBattlegroundsAnimationListItem_ dashboardNoGameWithBattlegroundsAnimationListItem_ = new DashboardNoGameWithBattlegroundsAnimationListItem_(context);
        // Needed because a view built in code gets no onFinishInflate call from an inflater.
        dashboardNoGameWithBattlegroundsAnimationListItem_.onFinishInflate();
        return dashboardNoGameWithBattlegroundsAnimationListItem_;
    }

    // Registers this view for view-change notifications while injecting its dependencies
    private void init() {
        // Swaps this view's notifier in only for the registration and injection, then restores the
        // earlier one, tying the listener to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.animationsLoader = AnimationsLoader_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.list_item_dashboard_no_game_battlegrounds_animation, this);
            this.viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        // The parent runs after the views are bound, so the inherited fields are already set when
        // it does.
        super.onFinishInflate();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must name an ImageView and a RelativeLayout in the layout, or these casts throw
        // ClassCastException.
        this.animationImage = (ImageView) hasViews.internalFindViewById(R.id.animation_image);
        this.animationContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.animation_container);
    }
}
