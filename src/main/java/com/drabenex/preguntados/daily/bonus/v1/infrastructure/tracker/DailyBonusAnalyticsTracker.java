/*
 * Sends daily bonus analytics as custom events on the given AnalyticsTracker. Each tracking method
 * builds a fresh attribute set, adds the day and, for a collect, the reward's type name and
 * quantity, then sends it under one of three static event keys. The same three keys are also
 * exposed through getSampledInfoKeys, both on the class and on its Companion.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.tracker;

import android.annotation.SuppressLint;

import com.drabenex.preguntados.analytics.AnalyticsTracker;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus;
import com.drabenex.preguntados.daily.bonus.v1.core.tracker.DailyBonusTracker;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import kotlin.NoWhenBranchMatchedException;

@SuppressLint("WrongConstant")
public final class DailyBonusAnalyticsTracker implements DailyBonusTracker {

    private final String dayToCollectAttribute;
    private final String rewardTypeAttribute;
    private final String rewardQuantityAttribute;
    private final AnalyticsTracker analyticsTracker;
    private final String openingDayAttribute;

    /**
     * Attribute names are fixed here; trackCollect and trackShowDailyBonus both record the day
     * under day_to_collect, while trackOpenNotification uses day.
     */
    public DailyBonusAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
        dayToCollectAttribute = "day_to_collect";
        rewardTypeAttribute = "reward_type";
        rewardQuantityAttribute = "reward_quantity";
        openingDayAttribute = "day";
    }

    /**
     * Maps the reward type to the lowercase label sent with the event, e.g. GEMS gives "gems"; any
     * other constant throws NoWhenBranchMatchedException, and a null type fails at the switch with
     * a NullPointerException.
     */
    private String rewardTypeName(Bonus.RewardType type) {
        String name;
        switch (type) {
            case COINS:
                name = "coins";
                break;
            case GEMS:
                name = "gems";
                break;
            case LIVES:
                name = "lives";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return name;
    }

    @Override
    public void trackCollect(int day, com.drabenex.preguntados.daily.bonus.v1.core.domain.Bonus.Reward reward) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(dayToCollectAttribute, day);
        // The reward type is converted through rewardTypeName, so a reward without one of the
        // three known types stops the event before it is sent.
        attributes.add(rewardTypeAttribute, rewardTypeName(reward.getType()));
        attributes.add(rewardQuantityAttribute, reward.getQuantity());
        analyticsTracker.trackCustomEvent(collectPrizeEvent, attributes);
    }

    @Override
    public void trackOpenNotification(int day) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(openingDayAttribute, day);
        analyticsTracker.trackCustomEvent(openNotification, attributes);
    }

    @Override
    public void trackShowDailyBonus(int dayToCollect) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(dayToCollectAttribute, dayToCollect);
        analyticsTracker.trackCustomEvent(showPopUpEvent, attributes);
    }

    /**
     * Event keys shared by every instance; they are set in the static block below and read both by
     * the tracking methods and by getSampledInfoKeys.
     */
    private static final PreguntadosUserInfoKey showPopUpEvent;
    private static final PreguntadosUserInfoKey collectPrizeEvent;
    private static final PreguntadosUserInfoKey openNotification;

    public static final class Companion {
        /**
         * Builds a new array on each call, in the order show popup, collect prize, open
         * notification, so callers cannot alter the stored keys through it.
         */
        public final UserInfoKey[] getSampledInfoKeys() {
            return new UserInfoKey[] {DailyBonusAnalyticsTracker.showPopUpEvent, DailyBonusAnalyticsTracker.collectPrizeEvent, DailyBonusAnalyticsTracker.openNotification};
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    static {
        // Runs once when the class loads, before any tracking method or getSampledInfoKeys can
        // read these keys.
        showPopUpEvent = new PreguntadosUserInfoKey("dbo_show_popup");
        collectPrizeEvent = new PreguntadosUserInfoKey("dbo_collect_prize");
        openNotification = new PreguntadosUserInfoKey("dbo_open_local_notification");
    }

    /**
     * Static shortcut that delegates to the Companion, returning the same three keys in the same
     * order.
     */
    public static final UserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }
}
