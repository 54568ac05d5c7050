/*
 * Builds PrivateRoomViewModel for ViewModelProvider, creating its dependencies through the
 * PrivateGameFactory and Factory singletons. The stored context goes to the leave action and the
 * analytics. The same session configuration is used for the room status observer, the leave action
 * and the view model itself.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game.room;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.friends.infrastructure.PrivateGameFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

public final class PrivateRoomViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    private final SessionConfiguration sessionConfiguration;

    public PrivateRoomViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked: this factory returns a PrivateRoomViewModel, cast to T, for
        // whatever class is requested.
        return (T) new PrivateRoomViewModel(PrivateGameFactory.INSTANCE.createObservePrivateRoomStatusChange(this.sessionConfiguration), PrivateGameFactory.INSTANCE.createStartPrivateGame(), Factory.INSTANCE.createLeaveGame(this.context, this.sessionConfiguration), PrivateGameFactory.INSTANCE.createSendInviteLinkAction(), PrivateGameFactory.INSTANCE.createIncreaseRematchCountAction(), this.sessionConfiguration, PrivateGameFactory.INSTANCE.createAnalytics(this.context), Factory.INSTANCE.createObserveGameEvents(), Factory.INSTANCE.getGameErrorSubject$preguntados());
    }
}
