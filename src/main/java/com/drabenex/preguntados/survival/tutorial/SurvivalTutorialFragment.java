/*
 * Dialog for the survival tutorial. Once its view exists it records the tutorial as shown, becomes
 * non-cancelable and tracks the impression. A tap anywhere on its root view starts a survival game
 * tagged with the tutorial referral, then dismisses the dialog.
 */
package com.drabenex.preguntados.survival.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.survival.R;
import com.drabenex.preguntados.survival.v2.SurvivalModule;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.TogglesSurvivalGameVariants;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.SurvivalSessionConfiguration;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation.minishop.SurvivalMiniShops;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;

public final class SurvivalTutorialFragment extends PreguntadosBaseDialogFragment {
    public static final Companion Companion = new Companion();
    public static final String SURVIVAL_PREFERENCES_NAME = "survival_shared_preferences";
    public static final String TAG = "survival_tutorial_tag";
    public static final String TUTORIAL_REFERRAL = "tutorial";

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Throws NullPointerException when the fragment has no context; the session configuration,
     * mini shops and game variants are new default instances on every call.
     */
    private final void startSurvivalGame() {
        SurvivalModule survivalModule = SurvivalModule.INSTANCE;
        Context context = getContext();
        if (context != null) {
            startActivity(survivalModule.start(context, new SurvivalSessionConfiguration(),
                    new SurvivalMiniShops(), new TogglesSurvivalGameVariants(), TUTORIAL_REFERRAL));
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_survival_tutorial, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                startSurvivalGame();
                // Allowing state loss avoids the exception a plain dismiss throws once the host
                // has saved its state, which can happen while the new activity starts.
                dismissAllowingStateLoss();
            }
        });
        // Written as soon as the view is built, not on tap, so a tutorial left without tapping
        // still counts as shown and SurvivalTutorialConditions will not offer it again.
        SurvivalTutorialFactory.INSTANCE.createPreferences().saveTutorialShown();
        // Back presses and outside touches do not close it, which leaves the tap handler as the
        // way out.
        setCancelable(false);
        SurvivalModule survivalModule = SurvivalModule.INSTANCE;
        Context context = getContext();
        if (context != null) {
            survivalModule.trackShowTutorial(context);
            return;
        }
        throw new NullPointerException();
    }
}
