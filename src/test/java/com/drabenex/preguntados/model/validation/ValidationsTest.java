/*
 * Checks that Validations collects conditions and that check() throws for the first failed one in
 * the order they were added. A null given to addCheckNotNull yields a NullPointerException with
 * its message, even though a false argument check follows it. When every condition holds,
 * areSatisfied is true and check returns normally.
 */
package com.drabenex.preguntados.model.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ValidationsTest {

    @Test
    public void checkThrowsTheExceptionOfTheFirstUnsatisfiedValidation() {
        Validations validations = new Validations();
        validations.addCheckArgument(true, "fine");
        validations.addCheckNotNull(null, "no opponent");
        // This later failure must not win: the catch below takes only a NullPointerException
        // carrying "no opponent".
        validations.addCheckArgument(false, "negative coins");

        assertFalse(validations.areSatisfied());
        try {
            validations.check();
            fail();
        } catch (NullPointerException expected) {
            assertEquals("no opponent", expected.getMessage());
        }
    }

    @Test
    public void satisfiedValidationsPassTheCheck() {
        Validations validations = new Validations();
        validations.addCheckArgument(true, "fine");
        validations.addCheckNotNull("opponent", "no opponent");

        assertTrue(validations.areSatisfied());
        validations.check();
    }
}
