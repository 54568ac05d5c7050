package com.drabenex.preguntados.ui.tutorial.holetutorial;

import android.content.Context;

/**
 * State of one step: it builds the step's fragment, names the next step and tells whether the step
 * can be shown now.
 */
public abstract class TutorialState<T extends Enum<T>> {

    protected Context mContext;
    private T mStep;

    public TutorialState(Context context, T step) {
        mContext = context;
        mStep = step;
    }

    /**
     * Returns the new Fragment depending on your state
     */
    public abstract HolesTutorialFragment<?> getNewFragment();

    /**
     * Implementation of the case you want to advance to the next step/state
     *
     * @return the next step
     */
    public abstract T getNextStep();

    /**
     * Method to check if tutorial state is ready to be shown.
     */
    public abstract boolean isReadyToShow();

    /**
     * Returns the actual state T
     */
    public T getStep() {
        return mStep;
    }

    /**
     * Sets the holes on the fragment
     *
     * @param holesTutorial actual
     * @param holeSetupActions to setup
     *
     * @return the new tutorial fragment depending on the user's actual step
     */
    public HolesTutorialFragment<?> getTutorialFragment(HolesTutorial<T> holesTutorial, IHoleSetupActions holeSetupActions) {
        // A new fragment is made on each call. It is linked to the tutorial so its back and skip
        // handling reach it.
        final HolesTutorialFragment<?> fragment = getNewFragment();
        fragment.setHoleTutorial(holesTutorial);
        // Null actions leave the fragment without holes.
        if (holeSetupActions != null) {
            holeSetupActions.addHoles(fragment);
        }
        return fragment;
    }
}
