/*
 * ViewModelProvider factory that builds ChooseGameModeViewModel from the stored Context and
 * SessionConfiguration. It takes each dependency from a singleton factory: ranking status lookup,
 * game joining, two analytics trackers and the game service.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.info;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.friends.infrastructure.PrivateGameFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.ranking.infrastructure.Factory;

public final class ChooseGameModeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
	private final Context context;
	private final SessionConfiguration sessionConfiguration;

	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		// modelClass is not checked, so the result is always a ChooseGameModeViewModel behind an
		// unchecked cast. Requesting any other type fails with ClassCastException at the caller.
		// The imported Factory is the ranking one; the fully qualified Factory is a different,
		// survival-wide class.
		return (T) new ChooseGameModeViewModel(
				Factory.INSTANCE.createFindRankingStatus(this.context, this.sessionConfiguration),
				com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createJoinGame(this.context,
						this.sessionConfiguration), com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createAnalytics(this.context),
				PrivateGameFactory.INSTANCE.createAnalytics(this.context),
				com.drabenex.preguntados.survival.v2.infrastructure.Factory.INSTANCE.createGameService(this.context));
	}

	public ChooseGameModeViewModelFactory(Context context, SessionConfiguration sessionConfiguration) {
		super();
		this.context = context;
		this.sessionConfiguration = sessionConfiguration;
	}
}
