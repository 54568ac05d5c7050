/*
 * A roulette event that carries a bonus to display and an int relative index, both fixed at
 * construction and exposed through getters.
 */
package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

public final class ShowBonus extends RouletteEvent {
        private final Bonus bonus;
        private final int relativeIndex;

        public ShowBonus(Bonus bonus, int relativeIndex) {
            this.bonus = bonus;
            this.relativeIndex = relativeIndex;
        }

        public final Bonus getBonus() {
            return bonus;
        }

        public final int getRelativeIndex() {
            return relativeIndex;
        }
    }
