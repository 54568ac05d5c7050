/*
 * Decides which battle result screen to show once the view exists. onViewCreated asks the
 * repository for the current battleground, and an anonymous visitor turns its concrete type into a
 * single view call. A classic battleground always shows the classic view. A tournament shows the
 * ranking view only when its mode is "RANKING".
 */
package com.drabenex.preguntados.battlegrounds.battle.result.presenter;

import com.drabenex.preguntados.battlegrounds.battle.result.BattleResultContract$Presenter;
import com.drabenex.preguntados.battlegrounds.battle.result.BattleResultContract$View;
import com.drabenex.preguntados.model.battlegrounds.battleground.Battleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.BattlegroundVisitor;
import com.drabenex.preguntados.model.battlegrounds.battleground.classic.ClassicBattleground;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.RequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;

public class BattleResultPresenter implements BattleResultContract$Presenter {

    private final BattleResultContract$View view;
    private final RequestActualBattlegroundRepository battlegroundRepository;

    public BattleResultPresenter(BattleResultContract$View view, RequestActualBattlegroundRepository battlegroundRepository) {
        this.view = view;
        this.battlegroundRepository = battlegroundRepository;
    }

    @Override
    public void onViewCreated() {
        // The error handler is empty, so on failure the view gets no call and neither result
        // screen appears. The returned subscription is not stored anywhere.
        battlegroundRepository.requestActualBattleground()
                .subscribe(
                        this::onBattlegroundReceived,
                        throwable -> { }
                );
    }

    private void onBattlegroundReceived(Battleground battleground) throws Exception {
        battleground.visit(new BattlegroundVisitor() {
            @Override
            public void accept(ClassicBattleground battleground) {
                view.showClassicView();
            }

            @Override
            public void accept(TournamentBattleground battleground) {
                switch (battleground.getMode()) {
                    case ("RANKING"):
                        view.showTournamentRankingView();
                        break;
                    // Any tournament mode other than "RANKING" falls back to the classic result
                    // screen.
                    default:
                        view.showClassicView();
                }
            }
        });
    }
}
