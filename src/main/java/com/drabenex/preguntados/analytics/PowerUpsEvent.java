/*
 * Analytics event "power_ups_used" describing one power-up use. setUsed stores the type, the game
 * mode, the question category and whether the use was free, each as a string parameter. The public
 * constants are the values that callers pass.
 */
package com.drabenex.preguntados.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

public class PowerUpsEvent extends CommonBaseEvent {

    private static final String ID = "power_ups_used";
    private static final String TYPE_ATTR = "type";
    private static final String MODE_ATTR = "mode";
    private static final String CATEGORY_ATTR = "category";
    private static final String USE_TYPE_ATTR = "use_type";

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

    /**
     * Values for the useType argument of setUsed.
     */
    public static final String USE_TYPE_FREE = "free";
    public static final String USE_TYPE_NORMAL = "normal";


    public PowerUpsEvent() {
        setEventId(ID);
    }


    /**
     * The category is stored by its enum constant name, so a null category throws; the other
     * values are stored as given.
     */
    public void setUsed(String type, String mode, QuestionCategory category, String useType) {
        setParameter(TYPE_ATTR, type);
        setParameter(MODE_ATTR, mode);
        setParameter(CATEGORY_ATTR, category.name());
        setParameter(USE_TYPE_ATTR, useType);
    }


}
