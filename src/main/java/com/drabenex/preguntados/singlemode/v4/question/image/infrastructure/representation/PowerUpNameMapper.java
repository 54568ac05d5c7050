/*
 * A stateless function that turns a PowerUp into the toString of its component1.
 * AnswersRepresentation reuses the single shared INSTANCE when it lists power-up names.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation;

import com.annimon.stream.function.Function;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.PowerUp;

final class PowerUpNameMapper implements Function<PowerUp, String> {
    public static final PowerUpNameMapper INSTANCE = new PowerUpNameMapper();

    @Override
    public final String apply(PowerUp powerUp) {
        return powerUp.component1().toString();
    }
}
