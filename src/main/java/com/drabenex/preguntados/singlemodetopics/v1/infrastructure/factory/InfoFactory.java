/*
 * Turns an InfoResponse representation into a domain Info, rejecting bad data first. createFrom
 * calls validate, which throws IllegalArgumentException on the first failed check, before
 * createRewardConfig reads the config, so the config is known to be non-null there. The finish
 * date is optional and becomes a null LocalDateTime when absent.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.info.Info;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.info.RewardConfig;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.InfoResponse;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.RewardConfigResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import org.joda.time.LocalDateTime;

public class InfoFactory {
    public final Info createFrom(InfoResponse infoResponse) {
        Intrinsics.checkNotNullParameter(infoResponse, "infoResponse");
        // Must run first, since createRewardConfig and finishTime read the config without their
        // own checks and would fail on the Kotlin null assertion if it were missing.
        validate(infoResponse);
        return new Info(infoResponse.getHighScore(), createRewardConfig(infoResponse));
    }

    private final void validate(InfoResponse infoResponse) {
        boolean isValid;
        boolean isQuantityValid = true;
        // A high score of 0 is accepted; only negative values fail.
        if (infoResponse.getHighScore() >= 0) {
            isValid = true;
        } else {
            isValid = false;
        }
        if (!isValid) {
            throw new IllegalArgumentException("invalid high score");
        } else if (infoResponse.getConfig() == null) {
            throw new IllegalArgumentException("info config must not be null");
        } else {
            RewardConfigResponse config = infoResponse.getConfig();
            Intrinsics.checkNotNullExpressionValue(config, "infoResponse.config");
            // The multiplier must be strictly positive: 0.0 fails and 0.5 passes; NaN compares
            // false and is rejected too.
            if (config.getHighScoreMultiplier() > 0.0f) {
                isValid = true;
            } else {
                isValid = false;
            }
            if (!isValid) {
                throw new IllegalArgumentException("high score must be greater than zero");
            }
            config = infoResponse.getConfig();
            Intrinsics.checkNotNullExpressionValue(config, "infoResponse.config");
            // Quantity must be at least 1; zero or negative throws.
            if (config.getQuantity() <= 0) {
                isQuantityValid = false;
            }
            if (!isQuantityValid) {
                throw new IllegalArgumentException("quantity must be greater than zero");
            }
        }
    }

    private final RewardConfig createRewardConfig(InfoResponse infoResponse) {
        RewardConfigResponse config = infoResponse.getConfig();
        Intrinsics.checkNotNullExpressionValue(config, "infoResponse.config");
        int quantity = config.getQuantity();
        config = infoResponse.getConfig();
        Intrinsics.checkNotNullExpressionValue(config, "infoResponse.config");
        float highScoreMultiplier = config.getHighScoreMultiplier();
        return new RewardConfig(quantity, highScoreMultiplier, finishTime(infoResponse));
    }

    /**
     * Joda's fromDateFields copies the Date's calendar fields as seen in the JVM default time
     * zone.
     */
    private final LocalDateTime finishTime(InfoResponse infoResponse) {
        RewardConfigResponse config = infoResponse.getConfig();
        Intrinsics.checkNotNullExpressionValue(config, "infoResponse.config");
        Date finishDate = config.getFinishDate();
        if (finishDate != null) {
            return LocalDateTime.fromDateFields(finishDate);
        }
        // A missing finish date is carried into RewardConfig as null rather than treated as an
        // error.
        return null;
    }
}
