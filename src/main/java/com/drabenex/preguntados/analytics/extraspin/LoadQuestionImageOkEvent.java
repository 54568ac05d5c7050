/*
 * Analytics event with the id load_question_image_ok; setCategory stores the category under the
 * category key, in the same way as the error event.
 */
package com.drabenex.preguntados.analytics.extraspin;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class LoadQuestionImageOkEvent extends CommonBaseEvent {

    private static final String CATEGORY_ATTR = "category";

    public LoadQuestionImageOkEvent() {
        setEventId("load_question_image_ok");
    }

    public void setCategory(String category) {
        this.setParameter(CATEGORY_ATTR, category);
    }
}
