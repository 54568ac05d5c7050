/*
 * Maps each of six topic categories to the background drawable for the out-of-attempts screen, one
 * colour per category.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.mapper;

import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;

public final class CategoryResourcesMapper {

    public final int getBackgroundResourceOutOfAttemptsByCategory(Category category) {
        switch (category) {
            case ARTS:
                return R.drawable.background_out_of_attempts_red;
            case ENTERTAINMENT:
                return R.drawable.background_out_of_attempts_pink;
            case GEOGRAPHY:
                return R.drawable.background_out_of_attempts_blue;
            case HISTORY:
                return R.drawable.background_out_of_attempts_yellow;
            case SCIENCE:
                return R.drawable.background_out_of_attempts_green;
            case SPORTS:
                return R.drawable.background_out_of_attempts_orange;
            // Any other category yields 0, which Android treats as no resource, so a caller
            // setting a background should check for it; a null category throws
            // NullPointerException at the switch.
            default:
                return 0;
        }
    }

}
