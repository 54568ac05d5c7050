/*
 * Checks the two results of LadderScrollCalculator for one fixed layout: where a score places the
 * character on the ladder, and the scroll offset that follows from that place.
 */
package com.drabenex.preguntados.treasuremine.presentation.progress;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;
import org.junit.Test;

public class LadderScrollCalculatorTest {

    // section 200 wide, 1 padding section, character 100 wide at 70, milestone 40 wide at 10
    private final LadderScrollCalculator calculator = new LadderScrollCalculator(200, 1, 100, 70, 40, 10);

    @Test
    public void scoreIsInterpolatedBetweenTargetsAndClampedAtBothEnds() {
        TreeSet<Integer> targets = new TreeSet<>(Arrays.asList(100, 300));
        // A negative score gives 0. A score of 50 is halfway to the first target (100), so it
        // gives half of a 200 section, 100. A score of 200 is halfway between 100 and 300, so it
        // gives one section plus half, 300. The last target, 300, gives two full sections, 400.
        assertEquals(0, calculator.positionForScore(200, -5, targets));
        assertEquals(100, calculator.positionForScore(200, 50, targets));
        assertEquals(300, calculator.positionForScore(200, 200, targets));
        assertEquals(400, calculator.positionForScore(200, 300, targets));
    }

    @Test
    public void scrollOffsetCentresTheCharacterPastThePaddingSections() {
        // position 300 + padding 200 - 50 - 70 - 20 - 10
        assertEquals(350, calculator.scrollOffsetForScore(200, Arrays.asList(300, 100, 300)));
        // With no targets the offset is 0.
        assertEquals(0, calculator.scrollOffsetForScore(200, Collections.emptyList()));
    }
}
