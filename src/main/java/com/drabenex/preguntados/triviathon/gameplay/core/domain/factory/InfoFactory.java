/*
 * Turns an InfoResponse into the domain Info. createFrom validates the response first, then builds
 * the reward config from its quantity, high score multiplier and optional finish date. Validation
 * rejects a negative high score, a missing config, a multiplier not above zero and a quantity not
 * above zero, each with an IllegalArgumentException. Because validation runs first, the config
 * checks in the builders never trip.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain.factory;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.RewardConfig;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.InfoResponse;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.RewardConfigResponse;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

public final class InfoFactory {

    /**
     * A present config with no finish date yields null, meaning the reward config has no end time;
     * a null config reaches throwNpe.
     */
    private final LocalDateTime createFinishDate(InfoResponse infoResponse) {
        RewardConfigResponse config = infoResponse.getConfig();
        if (config != null) {
            Date finishDate = config.getFinishDate();
            if (finishDate != null) {
                return LocalDateTime.fromDateFields(finishDate);
            }
            return null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Quantity and multiplier are copied as is; for example, quantity 5 and multiplier 1.5 give a
     * RewardConfig of 5 and 1.5 with the converted finish date.
     */
    private final RewardConfig createRewardConfig(InfoResponse infoResponse) {
        RewardConfigResponse config = infoResponse.getConfig();
        if (config != null) {
            int quantity = config.getQuantity();
            float highScoreMultiplier = infoResponse.getConfig().getHighScoreMultiplier();
            LocalDateTime createFinishDate = createFinishDate(infoResponse);
            return new RewardConfig(quantity, highScoreMultiplier, createFinishDate);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Checks run in order and stop at the first failure: a high score of 0 passes, but a
     * multiplier of 0 fails with the message "high score must be greater than zero".
     */
    private final void validate(InfoResponse infoResponse) throws IllegalArgumentException {
        boolean positiveQuantity = false;
        if (!(infoResponse.getHighScore() >= 0)) {
            throw new IllegalArgumentException("invalid high score");
        } else if (infoResponse.getConfig() == null) {
            throw new IllegalArgumentException("info config must not be null");
        } else if (!(infoResponse.getConfig().getHighScoreMultiplier() > 0)) {
            throw new IllegalArgumentException("high score must be greater than zero");
        } else if (infoResponse.getConfig().getQuantity() > 0) {
            positiveQuantity = true;
        }
        // The quantity check is reached only when every earlier check passed, so a quantity of 0
        // or less ends here.
        if (!positiveQuantity) {
            throw new IllegalArgumentException("quantity must be greater than zero");
        }
    }

    public final Info createFrom(InfoResponse infoResponse) {
        Intrinsics.checkParameterIsNotNull(infoResponse, "infoResponse");
        // Must run before building the reward config, which assumes the config is present.
        validate(infoResponse);
        return new Info(infoResponse.getHighScore(), createRewardConfig(infoResponse));
    }
}
