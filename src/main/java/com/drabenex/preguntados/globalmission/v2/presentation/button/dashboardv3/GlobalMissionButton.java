/*
 * Puts a global-missions button on the dashboard and passes its events to a presenter that drives
 * the view. The constructor sets the title and icon, registers a click listener and creates the
 * presenter. The presenter then calls back through show, hide and openMissions. refresh empties
 * the shared missions cache before asking the presenter to refresh. onResume and onPause start and
 * stop the button animation.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.button.dashboardv3;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.globalmission.v2.infrastructure.MissionInfrastructure;
import com.drabenex.preguntados.globalmission.v2.presentation.MissionPresenterFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.button.MissionButtonPresenter;
import com.drabenex.preguntados.globalmission.v2.presentation.button.MissionButtonView;
import com.drabenex.preguntados.globalmission.v2.presentation.main.view.MissionActivity;
import com.drabenex.preguntados.globalmission.v2.presentation.main.view.MissionActivityIntentFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.modes.v3.GameModeButton;
import com.drabenex.preguntados.counters.missions.MissionCounter;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalMissionButton extends GameModeButton implements MissionButtonView {

    private final MissionButtonPresenter presenter;
    private final MissionCounter missionCounter;

    public GlobalMissionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        String string = context.getString(R.string.global_mission);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.global_mission)");
        setButtonTitle(string);
        setButtonIcon(ContextCompat.getDrawable(context, R.drawable.global_missions_v2_dashboard_v3_button));
        // The listener is registered before the presenter field is assigned. It only reads that
        // field when a click arrives, which is after construction has finished.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getPresenter(GlobalMissionButton.this).onButtonClicked();
            }
        });
        this.presenter = MissionPresenterFactory.INSTANCE.create(this);
        this.missionCounter = new MissionCounter(null, 1, null);
    }

    /**
     * Static accessor the anonymous click listener uses to reach the private presenter field of
     * the enclosing button.
     */
    public static final MissionButtonPresenter getPresenter(GlobalMissionButton button) {
        return button.presenter;
    }

    public final void refresh() {
        // The cache is emptied before the presenter refresh, so any cache reads during that
        // refresh start from an empty cache and not from previously stored missions.
        MissionInfrastructure.INSTANCE.getMissionsCache().clear();
        this.presenter.refresh();
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE, so the button also gives up its layout space instead of leaving a blank
        // slot.
        setVisibility(View.GONE);
    }

    @Override
    public void openMissions() {
        // The counter records the opening before the activity is launched, so it is counted even
        // if the launch takes time.
        this.missionCounter.onMissionsOpened();
        Context context = getContext();
        MissionActivityIntentFactory companion = MissionActivity.Companion;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // The intent is built from the non-null-checked context and started from the view's
        // context.
        context.startActivity(companion.create(context2));
    }

    /**
     * Nothing happens on attach or detach. The presenter is created once in the constructor and
     * lives as long as the view.
     */
    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onResume() {
        // The animation follows the host lifecycle: it resumes here and pauses in onPause, so it
        // does not run while the screen is paused.
        resumeAnimation();
    }

    @Override
    public void onPause() {
        pauseAnimation();
    }
}
