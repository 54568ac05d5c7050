package com.drabenex.preguntados.ui.tutorial.holetutorial;

import android.content.Context;

/**
 * States for the tutorial
 */
public interface IStateFactory<T extends Enum<T>> {

    /**
     * Create the desired state depending on the step
     *
     * @param context for the actual state
     * @param step    for retrieve the desired state.
     * @return the state depending on the step.
     */
    public TutorialState<T> createState(Context context, T step);
}
