/*
 * Builds the info screen's view model from three collaborators and a tutorial flag. The general
 * infrastructure factory builds a join-game action, analytics and a popup-error tracker from the
 * stored context and session configuration. The fourth part is a caller-given function that
 * reports whether the screen was reached from the tutorial. The function is stored and handed on
 * without being called, so its value is read only when the view model calls it.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.info;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final Function0<Boolean> isFromTutorial;
    private final SessionConfiguration sessionConfiguration;

    /**
     * Bit 4 of mask replaces isFromTutorial with FalseTutorialSupplier.INSTANCE and other bits are
     * ignored, so mask 4 with a null function passes the check below, while mask 0 with null fails
     * it.
     */
    public InfoViewModelFactory(Context context, SessionConfiguration sessionConfiguration, Function0 isFromTutorial, int mask, DefaultConstructorMarker marker) {
        this(context, sessionConfiguration, (mask & 4) != 0 ? FalseTutorialSupplier.INSTANCE : isFromTutorial);
    }

    public InfoViewModelFactory(Context context, SessionConfiguration sessionConfiguration, Function0<Boolean> isFromTutorial) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        Intrinsics.checkParameterIsNotNull(isFromTutorial, "isFromTutorial");
        this.context = context;
        this.sessionConfiguration = sessionConfiguration;
        this.isFromTutorial = isFromTutorial;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Each call builds new collaborators, but every view model made by one factory receives
        // the same isFromTutorial function instance; modelClass is only null-checked.
        return (T) new InfoViewModel(Factory.INSTANCE.createJoinGame(this.context, this.sessionConfiguration), Factory.INSTANCE.createAnalytics(this.context), Factory.INSTANCE.createTrackPopupErrorShown(this.context), this.isFromTutorial);
    }
}
