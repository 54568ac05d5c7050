/*
 * Singleton that builds a ClassicGameButtonPresenter for a given view. It takes the SoundManager
 * instance for the context from AndroidComponentsFactory and the GetLives action from
 * LivesInstanceProvider. Both are null-checked before the presenter is created. Each call returns
 * a new presenter, but the two dependencies come from their own providers.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3.presentation.button;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ClassicGameButtonPresenterFactory {

    public static final ClassicGameButtonPresenterFactory INSTANCE = new ClassicGameButtonPresenterFactory();

    private ClassicGameButtonPresenterFactory() {
    }

    public final ClassicGameButtonPresenter createButtonPresenter(ClassicGameButtonContract$View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The sound manager is resolved through the context held by AndroidComponentsFactory, not
        // through the view.
        SoundManager soundManager = SoundManager_.getInstance_(AndroidComponentsFactory.provideContext());
        Intrinsics.checkExpressionValueIsNotNull((Object) soundManager, "soundManager");
        GetLives getLives = LivesInstanceProvider.provideGetLivesAction();
        Intrinsics.checkExpressionValueIsNotNull((Object) getLives, "LivesInstanceProvider.provideGetLivesAction()");
        return new ClassicGameButtonPresenter(view, soundManager, getLives);
    }
}
