package com.drabenex.preguntados.events.presentation.infrastructure;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.events.di.EventsModule;

public final class EventsViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    /**
     * Keeps only the application context, so the factory never holds on to an activity.
     */
    public EventsViewModelFactory(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) EventsModule.INSTANCE.provideViewModel$events_release(this.context);
    }
}
