/*
 * Creates the suggested-matches popup and returns it as a plain Dialog, so callers never depend on
 * the concrete dialog class. The static create() forwards to the single Companion instance, which
 * builds a SuggestedMatchesPopupDialog from the context, the view model and the data source.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation;

import android.app.Dialog;
import android.content.Context;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;

public final class SuggestedMatchesPopupDialogFactory {

    public static final Companion Companion = new Companion();

    public static final Dialog create(Context context, SuggestedMatchesPopupViewModel suggestedMatches,
                                      PreguntadosDataSource preguntadosDataSource) {
        return Companion.create(context, suggestedMatches, preguntadosDataSource);
    }

    public static final class Companion {
        /**
         * A private constructor keeps the static Companion field the only instance of this class.
         */
        private Companion() {
        }

        public final Dialog create(Context context, SuggestedMatchesPopupViewModel suggestedMatches,
                                   PreguntadosDataSource preguntadosDataSource) {
            return new SuggestedMatchesPopupDialog(context, suggestedMatches, preguntadosDataSource);
        }
    }
}
