package com.drabenex.preguntados.globalmission.v1.presentation.button.dashboardv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.preguntados.globalmission.v1.presentation.main.view.MissionActivity;
import com.drabenex.preguntados.globalmission.v2.core.action.FindMission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Mission;
import com.drabenex.preguntados.globalmission.v2.core.domain.Status;
import com.drabenex.preguntados.globalmission.v2.infrastructure.MissionInfrastructureFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.modes.v2.GameModeButton;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The global mission v1 button of the dashboard v2 (written from its GameModesView, which refreshes
 * it on each UPDATED state): it shows while there is a new or running mission, the ones that the
 * v1 mission screen opens, and a click opens that screen.
 */
public final class GlobalMissionButton extends GameModeButton {

    private final FindMission findMission = MissionInfrastructureFactory.INSTANCE.getFindMission();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public GlobalMissionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonTitle(context.getString(R.string.global_mission));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getContext().startActivity(MissionActivity.Companion.newIntent(getContext()));
            }
        });
        refresh();
    }

    public final void refresh() {
        disposables.add(findMission.execute()
                .compose(RXUtils.<Mission>applyMaybeSchedulers())
                .subscribe(mission -> setVisibility(isOpen(mission) ? VISIBLE : GONE),
                        error -> setVisibility(GONE),
                        () -> setVisibility(GONE)));
    }

    private static boolean isOpen(Mission mission) {
        return mission.getStatus() == Status.NEW || mission.getStatus() == Status.IN_PROGRESS;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
    }
}
