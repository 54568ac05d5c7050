/*
 * Tests equality against a fixed string and is built through create; BattleDTO uses it with
 * SECOND_CHANCE over power-up names. test casts its argument to String, so a null name gives false
 * and a non-String argument throws ClassCastException.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.annimon.stream.function.Predicate;

final class BattleDTOSecondChancePredicate implements Predicate {

    private final String value;

    private BattleDTOSecondChancePredicate(String value) {
        this.value = value;
    }

    static Predicate create(String value) {
        return new BattleDTOSecondChancePredicate(value);
    }

    @Override
    public boolean test(Object it) {
        return this.value.equals((String) it);
    }
}
