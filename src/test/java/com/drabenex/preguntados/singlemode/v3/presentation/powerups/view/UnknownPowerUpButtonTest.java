/*
 * Checks that all five power-up bars, one per game mode version, build a button for their fallback
 * view model and label it with the generic plural power-ups string. Each button is built against
 * the Robolectric application, and its label is read through the shared power_up_name id.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.powerups.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemode.v3.presentation.powerups.view.models.UnknownPowerUpViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A power-up with no view model of its own gets the fallback, and each mode's bar builds a button
 * for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownPowerUpButtonTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachModeBuildsTheFallbackButtonWithTheGenericPowerUpsName() {
        // The expected label, resolved from the same resources the buttons use.
        String name = context.getString(R.string.trivia_powerup_plural);

        assertEquals(name, nameOf(new PowerUpButton(context, new UnknownPowerUpViewModel())));
        // The remaining buttons and view models share their simple names with the v3 ones, so each
        // is written with its full package.
        assertEquals(name, nameOf(new com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.PowerUpButton(
                context, new com.drabenex.preguntados.singlemode.v4.question.image.presentation.powerups.view.models.UnknownPowerUpViewModel())));
        assertEquals(name, nameOf(new com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.PowerUpButton(
                context, new com.drabenex.preguntados.singlemodetopics.v1.presentation.powerups.view.models.UnknownPowerUpViewModel())));
        assertEquals(name, nameOf(new com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.PowerUpButton(
                context, new com.drabenex.preguntados.singlemodetopics.v3.presentation.powerups.view.UnknownPowerUpViewModel())));
        assertEquals(name, nameOf(new com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.PowerUpButton(
                context, new com.drabenex.preguntados.singlemodetopics.v4.presentation.powerups.view.UnknownPowerUpViewModel())));
    }

    /**
     * Every button must hold a TextView with id power_up_name; a missing view, or a view of
     * another type, makes this throw instead of failing an assertion.
     */
    private static String nameOf(View button) {
        return ((TextView) button.findViewById(R.id.power_up_name)).getText().toString();
    }
}
