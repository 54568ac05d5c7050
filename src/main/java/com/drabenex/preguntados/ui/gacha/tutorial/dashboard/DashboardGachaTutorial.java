package com.drabenex.preguntados.ui.gacha.tutorial.dashboard;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaTutorialFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

/**
 * The dashboard gacha tutorial of the older gacha build (ui.gacha), which its GachaFactory makes and its machine room
 * tutorial waits for. Its steps, states and stored step are those of the gacha dashboard tutorial; the panel that
 * showed its first step belongs to the list dashboard, which is not built.
 */
public class DashboardGachaTutorial extends HolesTutorial<DashboardGachaStep> {

    public DashboardGachaTutorial(Context context) {
        super(context, DashboardGachaStep.class);
    }

    @Override
    public IStateFactory<DashboardGachaStep> createStateFactory() {
        return new DashboardGachaTutorialFactory();
    }

    @Override
    public String getTutorialType() {
        return "tutorial-gacha";
    }

    @Override
    public DashboardGachaStep getInitialStep() {
        return DashboardGachaStep.TUTORIAL_NOT_STARTED;
    }

    @Override
    public DashboardGachaStep getSkipStep() {
        return DashboardGachaStep.TUTORIAL_SKIPED;
    }

    @Override
    public DashboardGachaStep getLastStep() {
        return DashboardGachaStep.TUTORIAL_FINISH;
    }

    @Override
    public HolesTutorial<?> getPreviousTutorial() {
        return this;
    }

    @Override
    public String getKeyPrefix() {
        return "dashboard_gacha_tutorial";
    }
}
