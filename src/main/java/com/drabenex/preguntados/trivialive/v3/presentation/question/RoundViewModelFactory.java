/*
 * Stateless singleton that fetches the fragment-scoped RoundViewModel, building it through
 * RoundViewModelFactory$factory$1 only the first time. The fragment must already have a context,
 * so create is meant to be called once the fragment is attached.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.question;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;

import kotlin.jvm.internal.Intrinsics;

public final class RoundViewModelFactory {
    public static final RoundViewModelFactory INSTANCE = new RoundViewModelFactory();

    private RoundViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory(final Context context, final StartNewRound.Round currentRound, final GameSchedule gameSchedule) {
        return new RoundViewModelFactory$factory$1(context, currentRound, gameSchedule);
    }

    public final RoundViewModel create(Fragment fragment, StartNewRound.Round currentRound, GameSchedule gameSchedule) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(currentRound, "currentRound");
        Intrinsics.checkParameterIsNotNull(gameSchedule, "gameSchedule");
        // getContext returns null while the fragment is detached, and that branch throws a
        // NullPointerException instead of returning.
        Context context = fragment.getContext();
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull(context, "fragment.context!!");
            // ViewModelProviders.of scopes the store to this fragment, so a later call on the same
            // fragment returns the stored instance and ignores the currentRound and gameSchedule
            // passed then.
            ViewModel viewModel = ViewModelProviders.of(fragment, createFactory(context, currentRound, gameSchedule)).get(RoundViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(fr…undViewModel::class.java)");
            return (RoundViewModel) viewModel;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
