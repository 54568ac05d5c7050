/*
 * Builds the UserInfoAttributes sets attached to bonus roulette analytics events, with one method
 * per event shape. Each method creates a fresh attributes object and adds fixed keys. Enum
 * arguments pass through private mappers that turn Type and Skin constants into lowercase strings,
 * and the mappers throw for any constant they lack. Instances hold no state.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.analytics;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.useranalytics.UserInfoAttributes;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BonusRouletteAmplitudeAttributesFactory {
    private static final String BOOST_FACTOR = "boost_factor";
    private static final String FROM = "from";
    private static final String REWARD_QUANTITY = "reward_quantity";
    private static final String REWARD_TYPE = "reward_type";
    private static final String SCREEN_NUMBER = "screen_number";
    private static final String SKIN = "skin";
    private static final String TYPE = "type";
    private static final String VALIDATION_USED = "validation_used";

    public static final Companion Companion = new Companion(null);

    /**
     * Only ORIGINAL maps, to "original". A new Skin constant needs a case here before
     * createShowGameBonusAttributes can use it, and a null skin makes the switch throw
     * NullPointerException.
     */
    private String skinName(BonusRoulette.Skin skin) {
        switch (skin) {
            case ORIGINAL:
                return "original";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * FREE becomes "free" and VIDEO becomes "video_reward", which differs from typeName's "video"
     * for the same constant. A null type throws NullPointerException.
     */
    private String validationUsedName(BonusRoulette.Type type) {
        String s;
        switch (type) {
            case FREE:
                s = "free";
                break;
            case VIDEO:
                s = "video_reward";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return s;
    }

    /**
     * Quantity and boost factor are stringified, but the screen number is added as an int.
     * Example: ("coins", 5, VIDEO, 2, 3) yields reward_type "coins", reward_quantity "5",
     * validation_used "video_reward", screen_number 2 and boost_factor "3".
     */
    public final UserInfoAttributes createGetRewardAttritubes(String rewardType,
                                                              int rewardQuantity,
                                                              BonusRoulette.Type validationUsed,
                                                              int screenNumber,
                                                              int boostFactor) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(REWARD_TYPE, rewardType);
        attributes.add(REWARD_QUANTITY, String.valueOf(rewardQuantity));
        attributes.add(VALIDATION_USED, validationUsedName(validationUsed));
        attributes.add(SCREEN_NUMBER, screenNumber);
        attributes.add(BOOST_FACTOR, String.valueOf(boostFactor));
        return attributes;
    }

    public final UserInfoAttributes createOnlyScreenNumberAttributes(int screenNumber) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(SCREEN_NUMBER, screenNumber);
        return attributes;
    }

    /**
     * Reuses validationUsedName, so a VIDEO spin is reported with the same "video_reward" string
     * as a VIDEO reward.
     */
    public final UserInfoAttributes createRouletteSpinClickAttributes(BonusRoulette.Type spinType) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(VALIDATION_USED, validationUsedName(spinType));
        return attributes;
    }

    /**
     * The type goes under the key type through typeName. Example: (VIDEO, ORIGINAL, 1) yields type
     * "video", skin "original" and screen_number 1.
     */
    public final UserInfoAttributes createShowGameBonusAttributes(BonusRoulette.Type bonusRouletteType,
                                                                  BonusRoulette.Skin bonusRouletteSkin,
                                                                  int screenNumber) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(TYPE, typeName(bonusRouletteType));
        attributes.add(SKIN, skinName(bonusRouletteSkin));
        attributes.add(SCREEN_NUMBER, screenNumber);
        return attributes;
    }

    private String typeName(BonusRoulette.Type type) {
        String s;
        switch (type) {
            case FREE:
                s = "free";
                break;
            case VIDEO:
                s = "video";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return s;
    }

    /**
     * Declares no members. The public constructor ignores its marker and delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
