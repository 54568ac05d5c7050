package com.drabenex.preguntados.ui.dialog;

import android.app.Activity;

public abstract class PreguntadosNavigationBaseDialogFragment<T> extends PreguntadosBaseDialogFragment {

    protected T mCallbacks;

    /**
     * Whatever this returns receives callback calls between detach and the next attach.
     */
    public abstract T getDummyCallbacks();

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach(activity);
        try {
            //noinspection unchecked
            mCallbacks = (T) activity;
        }
        catch ( final ClassCastException e ) {
            throw new ClassCastException(activity.getClass().getName() + " must " +
                    "implement dialog  fragment's callbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = getDummyCallbacks();
    }
}
