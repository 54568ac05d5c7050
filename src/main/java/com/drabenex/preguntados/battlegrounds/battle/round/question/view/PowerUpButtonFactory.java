package com.drabenex.preguntados.battlegrounds.battle.round.question.view;

import android.content.Context;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.battlegrounds.battle.round.question.BattleQuestionContract;
import com.drabenex.preguntados.battlegrounds.battle.round.question.view.widget.PowerUpButton;
import com.drabenex.preguntados.core.domain.powerup.PowerUp;
import com.drabenex.preguntados.pro.R;

/**
 * The power-up buttons of the battle question bar. The battle presenter handles the bomb alone
 * (BattleQuestionContract.Presenter.onBombPressed), so only the bomb gets a button.
 */
final class PowerUpButtonFactory {

    private PowerUpButtonFactory() {
    }

    static Optional<PowerUpButton> create(Context context, PowerUpViewModel powerUp, BattleQuestionContract.Presenter presenter) {
        if (powerUp.getName() != PowerUp.Name.BOMB) {
            return Optional.empty();
        }
        PowerUpButton button = new PowerUpButton(context, R.drawable.bomba_power_up, R.string.trivia_powerup_01, powerUp);
        button.setOnClick(presenter::onBombPressed);
        return Optional.of(button);
    }
}
