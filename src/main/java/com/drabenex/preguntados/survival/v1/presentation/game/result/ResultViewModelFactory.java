/*
 * Creates ResultViewModel for ViewModelProvider, taking the game-status action, the analytics and
 * the shared game error subject from Factory.INSTANCE. The session configuration goes in twice:
 * once to build the status action and once as the player info service. The requested model class
 * is checked for null but not used to choose what to build.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.result;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import com.drabenex.preguntados.survival.v1.infrastructure.Factory;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class ResultViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Used only to create the analytics.
     */
    private final Context context;
    private final SessionConfiguration sessionConfiguration;

    public ResultViewModelFactory(SessionConfiguration sessionConfiguration, Context context) {
        Intrinsics.checkNotNullParameter(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkNotNullParameter(context, "context");
        this.sessionConfiguration = sessionConfiguration;
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Whatever modelClass names, the result is a ResultViewModel cast to T; the fragment
        // requests ResultViewModel.class.
        return (T) new ResultViewModel(
                Factory.INSTANCE.createGetGameStatus(this.sessionConfiguration),
                this.sessionConfiguration,
                Factory.INSTANCE.createAnalytics(this.context),
                Factory.INSTANCE.getGameErrorSubject$preguntados());
    }
}
