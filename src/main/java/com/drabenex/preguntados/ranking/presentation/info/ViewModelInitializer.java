/*
 * Lazily supplies the InfoPointsViewModel for InfoPointsDialog, scoped to the activity given at
 * construction.
 */
package com.drabenex.preguntados.ranking.presentation.info;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda<InfoPointsViewModel> implements Function0<InfoPointsViewModel> {
    final AppCompatActivity activity;

    @Override
    public final InfoPointsViewModel invoke() {
        // ViewModelProvider returns the instance already held for this activity if there is one,
        // so dialogs shown from the same activity share one view model and the factory runs only
        // when none exists yet.
        ViewModelProvider viewModelProvider =  new ViewModelProvider(this.activity, new InfoPointsViewModelFactory());
        return viewModelProvider.get(InfoPointsViewModel.class);
    }

    ViewModelInitializer(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
