/*
 * Builds a domain Info from a server InfoResponse after validating it. The high score, reward
 * configuration and optional attempts configuration are converted to domain types.
 * Epoch-millisecond reset times become Joda DateTime values, and the reward finish Date becomes a
 * LocalDateTime. Validation runs first, so the reward builders can read the reward configuration
 * without null checks. Invalid input raises IllegalArgumentException and no Info is built.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.AttemptsConfiguration;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.RewardConfig;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.AttemptsConfigurationResponse;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.InfoResponse;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.RenewalPriceResponse;
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.RewardConfigResponse;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public final class InfoFactory {
    public final Info createFrom(InfoResponse infoResponse) {
        validate(infoResponse);
        return new Info(infoResponse.getHighScore(), createRewardConfig(infoResponse), createAttemptsConfiguration(infoResponse));
    }

    private final AttemptsConfiguration createAttemptsConfiguration(InfoResponse infoResponse) {
        DateTime dateTime;
        AttemptsConfigurationResponse attemptsConfiguration = infoResponse.getAttemptsConfiguration();
        // A missing attempts configuration is not an error: Info is built with a null
        // AttemptsConfiguration.
        if (attemptsConfiguration == null) {
            return null;
        }
        int available = attemptsConfiguration.getAvailable();
        int total = attemptsConfiguration.getTotal();
        DateTime serverTime = new DateTime(attemptsConfiguration.getServerTime());
        Number resetTime = attemptsConfiguration.getResetTime();
        // The reset time is optional, and null gives a null reset DateTime. A value is read as
        // epoch milliseconds, so 60000 is one minute after the epoch in the default time zone.
        if (resetTime != null) {
            dateTime = new DateTime(resetTime.longValue());
        } else {
            dateTime = null;
        }
        return new AttemptsConfiguration(available, total, serverTime, dateTime, createPrice(attemptsConfiguration.getRenewalPrice()));
    }

    private final Price createPrice(RenewalPriceResponse renewalPriceResponse) {
        // The currency string must exactly match a Currency constant name, or valueOf throws
        // IllegalArgumentException. The renewal price must be present, because it is dereferenced
        // without a check.
        return new Price(Currency.valueOf(renewalPriceResponse.getCurrency()), renewalPriceResponse.getAmount());
    }

    private final RewardConfig createRewardConfig(InfoResponse infoResponse) {
        int quantity = infoResponse.getRewardConfiguration().getQuantity();
        float highScoreMultiplier = infoResponse.getRewardConfiguration().getHighScoreMultiplier();
        return new RewardConfig(quantity, highScoreMultiplier, createFinishDateTime(infoResponse));
    }

    private final LocalDateTime createFinishDateTime(InfoResponse infoResponse) {
        Date finishDate = infoResponse.getRewardConfiguration().getFinishDate();
        if (finishDate != null) {
            // The Date's fields are taken in the default time zone, giving a zone-less local time;
            // a null finish date gives a null finish time.
            return LocalDateTime.fromDateFields(finishDate);
        }
        return null;
    }

    private final void validate(InfoResponse infoResponse) {
        // Checks run in order and only the first failure is thrown. A high score of zero passes,
        // but the multiplier and the quantity must be strictly greater than zero.
        if (!(infoResponse.getHighScore() >= 0)) {
            throw new IllegalArgumentException("invalid high score");
        } else if (infoResponse.getRewardConfiguration() == null) {
            throw new IllegalArgumentException("info config must not be null");
        } else if (!(infoResponse.getRewardConfiguration().getHighScoreMultiplier() > 0)) {
            throw new IllegalArgumentException("high score must be greater than zero");
        } else if (!(infoResponse.getRewardConfiguration().getQuantity() > 0)) {
            throw new IllegalArgumentException("quantity must be greater than zero");
        }
    }
}
