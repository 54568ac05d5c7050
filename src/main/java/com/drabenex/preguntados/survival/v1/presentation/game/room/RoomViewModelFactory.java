/*
 * Builds the RoomViewModel for a ViewModelProvider, taking the streams, the leave action and
 * analytics from Factory.INSTANCE with the stored context and session configuration; the session
 * configuration also serves as the PlayerInfoService.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.room;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.survival.v1.infrastructure.Factory;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;

public final class RoomViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public RoomViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        super();
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not read: a RoomViewModel is always built and cast to T, so only requests
        // for RoomViewModel.class return the expected type.
        return (T) new RoomViewModel(Factory.INSTANCE.createObserveRoomStatusChange(), this.sessionConfiguration, Factory.INSTANCE.createObserveGameEvents(), Factory.INSTANCE.createLeaveGame(this.context, this.sessionConfiguration), Factory.INSTANCE.createAnalytics(this.context));
    }
}
