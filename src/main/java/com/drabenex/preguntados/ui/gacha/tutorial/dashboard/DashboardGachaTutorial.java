package com.drabenex.preguntados.ui.gacha.tutorial.dashboard;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaTutorialFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

/**
 * The dashboard gacha tutorial of the older gacha build (ui.gacha), which its GachaFactory makes and its machine room
 * tutorial waits for. Its steps, states and stored step are those of the gacha dashboard tutorial; the panel that
 * shows its first step (GachaPanel) belongs to the list dashboard.
 */
public class DashboardGachaTutorial extends HolesTutorial<DashboardGachaStep> {

    /**
     * The dashboard panel that shows the tutorial's first step (the list dashboard's gacha panel).
     */
    public interface GachaPanel {

        void showTutorial();

        void removeTutorial();
    }

    private GachaPanel mDashboardGachaPanel;

    public DashboardGachaTutorial(Context context) {
        super(context, DashboardGachaStep.class);
    }

    @Override
    public IStateFactory<DashboardGachaStep> createStateFactory() {
        return new DashboardGachaTutorialFactory();
    }

    public void dismissGachaPanelTutorial() {
        if (mDashboardGachaPanel != null) {
            mDashboardGachaPanel.removeTutorial();
            mDashboardGachaPanel = null;
        }
    }

    public void showGachaPanelTutorial(GachaPanel gachaPanel) {
        if (!mStep.equals(DashboardGachaStep.TUTORIAL_SKIPED) && !mStep.equals(DashboardGachaStep.TUTORIAL_FINISH) && isPreviousCompleted()) {
            if (mStep.equals(DashboardGachaStep.TUTORIAL_NOT_STARTED) && mCurrentState.isReadyToShow()) {
                gachaPanel.showTutorial();
                mDashboardGachaPanel = gachaPanel;
            }
        }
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
