/*
 * Turns an InfoResponse into a domain Info. createFrom validates the response first, then builds
 * Info from the high score and a RewardConfig. The RewardConfig takes the config's quantity and
 * multiplier, plus a finish date converted from java.util.Date to a Joda LocalDateTime, or null
 * when the response has no date. The private helpers read getConfig again on each call and rely on
 * validation having already rejected a null config.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain.factory;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.RewardConfig;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.InfoResponse;
import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.RewardConfigResponse;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

/**
 * Factory for {@link Info}
 *
 */
public final class InfoFactory {
    private final RewardConfig createRewardConfig(InfoResponse infoResponse) {
        RewardConfigResponse config = infoResponse.getConfig();
        // createFrom validates first, so the config is non-null here. If it were null, this raises
        // a NullPointerException.
        if (config == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int quantity = config.getQuantity();
        float highScoreMultiplier = infoResponse.getConfig().getHighScoreMultiplier();
        LocalDateTime fromDateFields = createFinishDate(infoResponse);
        return new RewardConfig(quantity, highScoreMultiplier, fromDateFields);
    }

    private final LocalDateTime createFinishDate(InfoResponse infoResponse) {
        LocalDateTime localDateTime;
        RewardConfigResponse config = infoResponse.getConfig();
        if (config == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Date finishDate = config.getFinishDate();
        // A missing finish date is kept as null rather than rejected. fromDateFields builds the
        // LocalDateTime from the Date's calendar fields.
        if (finishDate != null) {
            localDateTime = LocalDateTime.fromDateFields(finishDate);
        } else {
            localDateTime = null;
        }
        return localDateTime;
    }

    /**
     * Checks run in order, and the first failure throws IllegalArgumentException. The high score
     * may be zero but not negative, the config must be present, and the multiplier and quantity
     * must be strictly positive. For example, a multiplier of 0.0 fails even with quantity 5. A
     * NaN multiplier is rejected too, because the comparison is negated.
     */
    private final void validateInfoResponse(InfoResponse infoResponse) {
        if (!(infoResponse.getHighScore() >= 0)) {
            throw new IllegalArgumentException("invalid high score");
        } else if (infoResponse.getConfig() == null) {
            throw new IllegalArgumentException("info config must not be null");
        } else if (!(infoResponse.getConfig().getHighScoreMultiplier() > 0)) {
            throw new IllegalArgumentException("high score must be greater than zero");
        } else if (!(infoResponse.getConfig().getQuantity() > 0)) {
            throw new IllegalArgumentException("quantity must be greater than zero");
        }
    }

    public final Info createFrom(InfoResponse infoResponse) {
        Intrinsics.checkNotNullParameter(infoResponse, "infoResponse");
        validateInfoResponse(infoResponse);
        // Validation must come before createRewardConfig, which reads the config fields without
        // checking them itself.
        return new Info(infoResponse.getHighScore(), createRewardConfig(infoResponse));
    }
}
