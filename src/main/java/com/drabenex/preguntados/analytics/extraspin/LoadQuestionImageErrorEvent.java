/*
 * Analytics event with the id load_question_image_error and an optional category parameter.
 */
package com.drabenex.preguntados.analytics.extraspin;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class LoadQuestionImageErrorEvent extends CommonBaseEvent {

    private static final String CATEGORY_ATTR = "category";

    public LoadQuestionImageErrorEvent() {
        setEventId("load_question_image_error");
    }

    /**
     * Stores the category string under the category key.
     */
    public void setCategory(String category) {
        this.setParameter(CATEGORY_ATTR, category);
    }
}
