/*
 * Round presenter that tracks the bound view. After any unbind, it sends each later bound view to
 * the battleground.
 */
package com.drabenex.preguntados.battlegrounds.battle.round;

import com.annimon.stream.Optional;

public class BattleRoundPresenter implements RoundContract$Presenter {

    private Optional<RoundContract$View> view;
    private boolean goToBattlegroundPending = false;

    @Override
    public void bindView(RoundContract$View view) {
        this.view = Optional.of(view);
        goToBattlegroundIfPending();
    }

    private void goToBattlegroundIfPending() {
        if (goToBattlegroundPending) {
            view.ifPresent(RoundContract$View::goToBattleground);
        }
    }

    @Override
    public void unbindView() {
        view = Optional.empty();
        // This flag is set on every unbind and never cleared. A stop followed by a start, such as
        // leaving and returning to the app, therefore calls goToBattleground.
        goToBattlegroundPending = true;
    }

}
