/*
 * Supplies the events screen's view model. Each create call builds a new EventsViewModel from the
 * EventsModule singleton's find-placements action, application events notifier and analytics
 * tracker, plus a fresh EventMapper.
 */
package com.drabenex.preguntados.events.presentation.infrastructure;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.events.di.EventsModule;
import com.drabenex.preguntados.events.presentation.EventsViewModel;
import com.drabenex.preguntados.events.presentation.mapper.EventMapper;

public final class EventsViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    public EventsViewModelFactory(Context context) {
        // Only the application context is kept, so the factory never holds on to an Activity that
        // was passed in.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        EventsModule module = EventsModule.INSTANCE;
        // modelClass is not checked; the result is cast to T.
        return (T) new EventsViewModel(module.createFindPlacementsEventsAction(), new EventMapper(), module.createApplicationEventsNotifier(), module.provideAnalyticsTracker());
    }
}
