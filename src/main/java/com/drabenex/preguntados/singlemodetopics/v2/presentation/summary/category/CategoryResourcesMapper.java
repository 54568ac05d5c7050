/*
 * Maps a topic category to the drawable resource used as its out-of-attempts background, one
 * colour per category.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.category;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;

public final class CategoryResourcesMapper {
    /**
     * Six categories get a colour; any other value returns 0, which is never a valid resource id,
     * so callers must check for it. A null category throws NullPointerException from the enum
     * switch.
     */
    public final int getBackgroundResourceOutOfAttemptsByCategory(Category category) {
        switch (category) {
            case ARTS:
                return R.drawable.background_out_of_attempts_red;
            case SPORTS:
                return R.drawable.background_out_of_attempts_orange;
            case ENTERTAINMENT:
                return R.drawable.background_out_of_attempts_pink;
            case HISTORY:
                return R.drawable.background_out_of_attempts_yellow;
            case SCIENCE:
                return R.drawable.background_out_of_attempts_green;
            case GEOGRAPHY:
                return R.drawable.background_out_of_attempts_blue;
            default:
                return 0;
        }
    }
}
