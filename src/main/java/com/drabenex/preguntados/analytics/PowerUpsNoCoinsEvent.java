/*
 * Analytics event "power_ups_nocoins" with the same type, mode and category parameters as
 * PowerUpsEvent but no use type. setUsed fills all three, and the public constants are the type
 * and mode values that callers pass.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public class PowerUpsNoCoinsEvent extends CommonBaseEvent {

    private static final String ID = "power_ups_nocoins";
    private static final String TYPE_ATTR = "type";
    private static final String MODE_ATTR = "mode";
    private static final String CATEGORY_ATTR = "category";


    /**
     * Values for the type argument of setUsed.
     */
    public static final String TYPE_BOMB = "bomb";
    public static final String TYPE_PASS = "pass";
    public static final String TYPE_DOUBLE = "double";
    public static final String TYPE_EXTRA_TIME = "extra_time";

    /**
     * Values for the mode argument of setUsed.
     */
    public static final String MODE_QUESTION = "question";
    public static final String MODE_DUEL = "duel";
    public static final String MODE_CROWN_QUESTION = "crown_question";
    public static final String MODE_FINAL_DUEL = "final_duel";


    public PowerUpsNoCoinsEvent() {
        setEventId(ID);
    }

    /**
     * The category is sent as its enum constant name, so it must not be null.
     */
    public void setUsed(String type, String mode, QuestionCategory category) {
        setParameter(TYPE_ATTR, type);
        setParameter(MODE_ATTR, mode);
        setParameter(CATEGORY_ATTR, category.name());
    }
}
