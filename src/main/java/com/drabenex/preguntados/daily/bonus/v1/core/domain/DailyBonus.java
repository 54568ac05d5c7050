/*
 * Wraps a non-empty list of daily bonuses and picks the one to collect, for both the find and the
 * collect actions.
 */
package com.drabenex.preguntados.daily.bonus.v1.core.domain;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class DailyBonus implements Serializable {

    private final List<Bonus> bonuses;

    public DailyBonus(List<Bonus> bonuses) {
        super();
        this.bonuses = bonuses;
        // The XOR with true inverts the test, so this throws only when the list is empty; a null
        // list fails on this same call with NullPointerException.
        if (!this.bonuses.isEmpty() ^ true) {
            throw new IllegalArgumentException("Bonus list can not be empty".toString());
        }
    }

    /**
     * Scans in list order and returns the first READY bonus, or null when none is ready; for
     * [COLLECTED, READY, READY] it returns the second entry.
     */
    public final Bonus obtainBonusToCollect() {
        Iterator iterator = bonuses.iterator();

        while(iterator.hasNext()) {
            Object element;
            boolean condition;
            do {
                if (!iterator.hasNext()) {
                    element = null;
                    break;
                }

                element = iterator.next();
                condition = ((Bonus) element).isReadyToCollect();
            } while(!condition);

            return (Bonus) element;
        }

        return null;
    }

    public final List<Bonus> getBonuses() {
        return bonuses;
    }
}
