/*
 * Runs the dashboard gacha tutorial as a step machine over DashboardGachaStep, with
 * DashboardGachaTutorialFactory building the state for each step. Before any step fragment runs,
 * showGachaPanelTutorial can have the dashboard panel show its own tutorial and keeps that panel.
 * While the panel is kept, the tutorial counts as showing. dismissGachaPanelTutorial removes the
 * panel's tutorial and drops the reference. Overrides give the base class the initial, skip and
 * last steps, the type string and the key prefix.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.panel.presentation.view.DashboardGachaPanel;
import com.drabenex.preguntados.ui.tutorial.holetutorial.HolesTutorial;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;

public class DashboardGachaTutorial extends HolesTutorial<DashboardGachaStep> {

    private static final String sTutorialKey = "dashboard_gacha_tutorial";

    /**
     * Panel now showing the initial tutorial; it is non-null only between showGachaPanelTutorial
     * and dismissGachaPanelTutorial.
     */
    private DashboardGachaPanel mDashboardGachaPanel;

    public DashboardGachaTutorial(final Context context) {
        super(context, DashboardGachaStep.class);
    }

    @Override
    public IStateFactory<DashboardGachaStep> createStateFactory() {
        return new DashboardGachaTutorialFactory();
    }

    /**
     * Also clears the panel reference, so isTutorialInInitialState turns false; calling this again
     * does nothing.
     */
    public void dismissGachaPanelTutorial() {
        if (mDashboardGachaPanel != null) {
            mDashboardGachaPanel.removeTutorial();
            mDashboardGachaPanel = null;
        }
    }

    @Override
    public boolean isShowingTutorial(final FragmentActivity activity) {
        // True while the panel holds the initial tutorial, even when the base class check alone
        // would return false.
        return isTutorialInInitialState() || super.isShowingTutorial(activity);
    }

    public boolean isTutorialInInitialState() {
        return mStep.equals(DashboardGachaStep.TUTORIAL_NOT_STARTED) && mDashboardGachaPanel != null;
    }

    public void showGachaPanelTutorial(final DashboardGachaPanel gachaPanel) {
        // The panel tutorial is shown only if every check passes: not skipped, not finished, the
        // previous tutorial is completed, the step is still TUTORIAL_NOT_STARTED and the current
        // state reports ready.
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
    public void skipTutorial() {
        super.skipTutorial();
        // After the base skip, asks GachaFactory for the machine room tutorial; the returned
        // object is not kept here.
        GachaFactory.getMachineRoomTutorial();
    }

    @Override
    public HolesTutorial<?> getPreviousTutorial() {
        return this;
    }

    @Override
    public String getKeyPrefix() {
        return sTutorialKey;
    }
}
