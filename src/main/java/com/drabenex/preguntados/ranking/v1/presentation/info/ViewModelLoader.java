/*
 * Serves as the lazy initializer that fetches the InfoPointsViewModel for the given activity.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelLoader extends Lambda<InfoPointsViewModel> implements Function0<InfoPointsViewModel> {
    final AppCompatActivity activity;

    ViewModelLoader(final AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final InfoPointsViewModel invoke() {
        // The provider is scoped to the activity's ViewModelStore, so repeated calls return the
        // same stored instance, and the factory runs only when none exists yet.
        return new ViewModelProvider(this.activity, (ViewModelProvider.Factory) new InfoPointsViewModelFactory()).get(InfoPointsViewModel.class);
    }
}
