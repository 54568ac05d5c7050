/*
 * Lazy initializer for the dialog's view model: invoke gets InfoPointsViewModel from a
 * ViewModelProvider scoped to the activity, so repeated calls for the same activity return the
 * stored instance, and the factory receives the application context rather than the activity.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelInitializer extends Lambda<InfoPointsViewModel>
        implements Function0<InfoPointsViewModel> {

    final AppCompatActivity activity;

    ViewModelInitializer(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final InfoPointsViewModel invoke() {
        AppCompatActivity activity = this.activity;
        Context context = activity.getApplicationContext();
        InfoPointsViewModelFactory factory = new InfoPointsViewModelFactory(context);
        return new ViewModelProvider(activity, factory)
                .get(InfoPointsViewModel.class);
    }
}
