/*
 * Maps each DashboardGachaStep to the state object that handles it, passing the caller's Context
 * to every state. Five steps have a state class. TUTORIAL_FINISH and TUTORIAL_SKIPED have none, so
 * for those two end steps the method returns null.
 */
package com.drabenex.preguntados.gacha.tutorial.dashboard;

import android.content.Context;

import com.drabenex.preguntados.gacha.tutorial.dashboard.states.DashboardGachaTutorialState;
import com.drabenex.preguntados.gacha.tutorial.dashboard.states.TutorialFirstSlotClaimState;
import com.drabenex.preguntados.gacha.tutorial.dashboard.states.TutorialGetMoreCardsState;
import com.drabenex.preguntados.gacha.tutorial.dashboard.states.TutorialNotStartedState;
import com.drabenex.preguntados.gacha.tutorial.dashboard.states.TutorialSecondSlotClaimState;
import com.drabenex.preguntados.gacha.tutorial.dashboard.states.TutorialSecondSlotClaimedState;
import com.drabenex.preguntados.ui.tutorial.holetutorial.IStateFactory;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;

public class DashboardGachaTutorialFactory implements IStateFactory<DashboardGachaStep>{

    @Override
    public TutorialState createState(final Context context, final DashboardGachaStep stepName) {
        // A new state is built on each call; nothing is cached between calls.
        DashboardGachaTutorialState currentState = null;
        // A null stepName makes this switch throw NullPointerException rather than reach the
        // default branch.
        switch (stepName) {
            case TUTORIAL_NOT_STARTED:
                currentState = new TutorialNotStartedState(context);
                break;
            case SLOT_2_READY_TO_CLAIM:
                currentState = new TutorialSecondSlotClaimState(context);
                break;
            case SLOT_2_CLAIMED:
                currentState = new TutorialSecondSlotClaimedState(context);
                break;
            case SLOT_1_READY_TO_CLAIM:
                currentState = new TutorialFirstSlotClaimState(context);
                break;
            case GET_MORE_CARDS:
                currentState = new TutorialGetMoreCardsState(context);
                break;
            // Both end steps arrive here, and any value added to the enum later would too unless
            // it gets its own case.
            default:
                break;
        }
        return currentState;
    }

}
