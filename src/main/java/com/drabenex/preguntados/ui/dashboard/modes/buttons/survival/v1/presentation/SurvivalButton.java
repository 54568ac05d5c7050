/*
 * Dashboard button for the survival mode, acting as the view half of the button's presenter pair.
 * The constructor sets the title, creates the presenter with this view and installs the click
 * listener. Attaching to a window registers for dashboard updates; detaching releases the
 * presenter and drops that registration. The presenter drives show, hide and the badge.
 * openSurvival starts the survival screen with a session configuration that reads the logged-in
 * credentials.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.survival.v1.presentation.SurvivalModule;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdates;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdatesFactory;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.SurvivalSessionConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.v4.GameModeButton;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SurvivalButton extends GameModeButton implements SurvivalButtonContract.View
{
    /**
     * Holds the dashboard update registration between attach and detach.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    SurvivalButtonContract.Presenter presenter;
    private final DashboardUpdates dashboardUpdates;
    private HashMap _$_findViewCache;

    public SurvivalButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A null attribute set throws here, so this constructor needs attributes, such as those
        // supplied when inflating from XML.
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        String title = context.getResources().getString(R.string.survival_dashboard_button);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.resources.getStr\u2026urvival_dashboard_button)");
        setButtonTitle(title);
        // The presenter is created once per button and kept across attach and detach cycles.
        presenter = SurvivalButtonPresenterFactory.INSTANCE.create(context, this);
        dashboardUpdates = DashboardUpdatesFactory.create();
        setOnClickListener(new ConnectionIdRepositoryInitializer(this));
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Each attach adds a new registration and the matching detach clears it, so attach and
        // detach must alternate or registrations pile up.
        disposables.add(dashboardUpdates.register(new GameConfigRepositoryInitializer(this)));
    }

    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        presenter.onViewReleased();
        // clear disposes the registrations but leaves the container usable, which the next attach
        // relies on; dispose would make every later addition be disposed at once.
        disposables.clear();
    }

    public void show()
    {
        SurvivalModule module = SurvivalModule.INSTANCE;
        Context context = getContext();
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Tracking happens on every show call, before the view becomes visible.
        module.trackShow(context);
        setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        setVisibility(View.GONE);
    }

    public void openSurvival()
    {
        Context context = getContext();
        SurvivalModule module = SurvivalModule.INSTANCE;
        Context context1 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context1, "context");
        // A new SurvivalSessionConfiguration is made for each launch; it reads credentials when
        // asked, not when created.
        context.startActivity(module.start(context1, new SurvivalSessionConfiguration()));
    }

    public void showBadgeVisible(boolean shouldBeVisible)
    {
        if (shouldBeVisible) {
            // When visible, the badge is always shown with the value 1.
            showBadge(1);
        } else {
            hideBadge();
        }
    }

    public void _$_clearFindViewByIdCache()
    {
        HashMap map = _$_findViewCache;
        if (map != null)
        {
            map.clear();
        }
    }

    public View _$_findCachedViewById(int i)
    {
        if (_$_findViewCache == null)
        {
            _$_findViewCache = new HashMap();
        }
        // A lookup that finds nothing is cached as null, so a missing id is looked up again on
        // each call.
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null)
        {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
