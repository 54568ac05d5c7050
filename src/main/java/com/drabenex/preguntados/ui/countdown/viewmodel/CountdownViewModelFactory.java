/*
 * Contract for producing the countdown text view model for the running state, from the remaining
 * milliseconds, or for the finished state.
 */
package com.drabenex.preguntados.ui.countdown.viewmodel;

public interface CountdownViewModelFactory {

    CountdownTextViewModel createRunningCountdownTextViewModel(long millisUntilFinished);

    CountdownTextViewModel createFinishedCountdownTextViewModel();
}
