/*
 * Picks which progression screen to show once its activity is displayed. It asks the repository
 * for the current battleground and, through a visitor, routes each kind to a view call. A classic
 * battleground, a tournament mode other than TOWER or RANKING, and a repository failure all end in
 * showUnknownError. So every result or failure leads to one of the view's three calls.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.presenter;

import com.drabenex.preguntados.battlegrounds.tournament.progression.TournamentProgressionContract;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.BattlegroundVisitor;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;

public class TournamentProgressionPresenter implements TournamentProgressionContract.Presenter {

    final TournamentProgressionContract.View view;
    private final RequestActualBattlegroundRepository actualBattlegroundRepository;

    public TournamentProgressionPresenter(TournamentProgressionContract.View view, RequestActualBattlegroundRepository actualBattlegroundRepository) {
        this.view = view;
        this.actualBattlegroundRepository = actualBattlegroundRepository;
    }

    @Override
    public void onActivityDisplayed() {
        actualBattlegroundRepository.requestActualBattleground().subscribe(this::onBattlegroundReceived, this::onBattlegroundError);
    }

    private void onBattlegroundReceived(Battleground battleground) throws Exception {
        // The visitor calls the accept overload that matches the battleground's concrete type, so
        // each kind has its own branch.
        battleground.visit(new BattlegroundVisitor() {
            @Override
            public void accept(ClassicBattleground battleground) {
                view.showUnknownError();
            }

            @Override
            public void accept(TournamentBattleground battleground) {
                // The mode is compared as an exact, case-sensitive string. For example, "tower" or
                // any unlisted mode falls to default and reports an error.
                switch (battleground.getMode()) {
                    case "TOWER":
                        view.showTowerProgression();
                        break;
                    case "RANKING":
                        view.showRankingProgression();
                        break;
                    default:
                        view.showUnknownError();
                        break;
                }
            }
        });

    }

    /**
     * Any repository failure, whatever its type, shows the same unknown error. The throwable is
     * not logged here.
     */
    private void onBattlegroundError(Throwable throwable) throws Exception {
        view.showUnknownError();
    }
}
