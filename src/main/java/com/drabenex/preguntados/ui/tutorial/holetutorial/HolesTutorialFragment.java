/*
 * Base for tutorial screens that ties a holes fragment to its HolesTutorial, so both the back key
 * and an optional skip button end the tutorial by persisting the skip step and then removing the
 * fragment.
 */
package com.drabenex.preguntados.ui.tutorial.holetutorial;

import android.view.View;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public abstract class HolesTutorialFragment<T> extends HolesFragment<T> implements BaseFragmentActivity.BackPressedCallbacks {

    /**
     * Set by TutorialState.getTutorialFragment; while it is null, skipping does nothing.
     */
    private HolesTutorial<?> mHolesTutorial;

    @Override
    public boolean onBackPressedCallback() {
        skipTutorial();
        // Returning true consumes the back press, so it only skips and never navigates back.
        return true;
    }

    @Override
    public void afterViews() {
        final View view = getView();
        if (view != null) {
            final View skipButton = view.findViewById(R.id.skip_tutorial);
            if (skipButton != null) {
                skipButton.setOnClickListener(v -> onSkipClicked(v));
            }
        }
        super.afterViews();
    }

    public void setHoleTutorial(HolesTutorial<?> holesTutorial) {
        mHolesTutorial = holesTutorial;
    }

    public void skipTutorial() {
        if (mHolesTutorial != null) {
            mHolesTutorial.skipTutorial();
            // The skip step is persisted before the fragment is removed, so a later showTutorial
            // call finds the skip step and stays hidden.
            mHolesTutorial.dismissTutorial(getActivity());
        }
    }

    public final void onSkipClicked(View v) {
        skipTutorial();
    }

}
