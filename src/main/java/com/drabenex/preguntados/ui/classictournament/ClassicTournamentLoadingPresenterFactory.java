/*
 * Holds one shared factory that builds a new loading presenter for a given view each time create
 * is called.
 */
package com.drabenex.preguntados.ui.classictournament;

public final class ClassicTournamentLoadingPresenterFactory {
    public static final ClassicTournamentLoadingPresenterFactory INSTANCE = new ClassicTournamentLoadingPresenterFactory();

    private ClassicTournamentLoadingPresenterFactory() {
    }

    /**
     * Returns a new presenter on each call. No presenter is cached or shared.
     */
    public final ClassicTournamentNotificationLoadingContract.Presenter create(ClassicTournamentNotificationLoadingContract.View view) {
        return new ClassicTournamentNotificationLoadingPresenter(view);
    }
}
