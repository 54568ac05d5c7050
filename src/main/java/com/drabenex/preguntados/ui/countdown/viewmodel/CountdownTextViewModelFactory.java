/*
 * Builds countdown text view models from a stored Context. It makes a running model for a given
 * remaining duration or a finished model, and each model reads its strings from that Context's
 * resources when it is constructed.
 */
package com.drabenex.preguntados.ui.countdown.viewmodel;

import android.content.Context;

public class CountdownTextViewModelFactory implements CountdownViewModelFactory {

    private Context context;

    public CountdownTextViewModelFactory(Context context) {
        this.context = context;
    }


    @Override
    public CountdownTextViewModel createRunningCountdownTextViewModel(long millisUntilFinished) {
        return new RunningCountdownTextViewModel(this.context, millisUntilFinished);
    }


    @Override
    public CountdownTextViewModel createFinishedCountdownTextViewModel() {
        return new FinishedCountdownTextViewModel(this.context);
    }
}
