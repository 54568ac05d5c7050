/*
 * Builds a missions button presenter for a given view through the shared presentation factory and
 * returns it wrapped in an Optional.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButtonContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ButtonPresenterProvider extends Lambda<Optional<MissionsButtonContract.Presenter>> implements Function1<MissionsButtonContract.View, Optional<MissionsButtonContract.Presenter>> {
    /**
     * Stateless, so one shared instance serves every view.
     */
    public static final ButtonPresenterProvider INSTANCE = new ButtonPresenterProvider();

    @Override
    public final Optional<MissionsButtonContract.Presenter> invoke(MissionsButtonContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Optional.of rejects a null factory result, so the returned Optional is never empty.
        Optional optionalPresenter = Optional.of(MissionsPresentationFactory.INSTANCE.buttonContainerPresenter(view));
        Intrinsics.checkExpressionValueIsNotNull(optionalPresenter, "Optional.of(MissionsPres…ContainerPresenter(view))");
        return optionalPresenter;
    }

    ButtonPresenterProvider() {
        // Arity 1 matches the single view parameter of invoke.
        super(1);
    }
}
