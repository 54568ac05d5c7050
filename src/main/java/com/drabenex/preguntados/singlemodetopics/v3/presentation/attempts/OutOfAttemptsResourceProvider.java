/*
 * Maps each topic category to the background drawable of the out-of-attempts panel, one colour per
 * category. The view asks for it on every setCurrencyButton call and passes the returned id to
 * getDrawable.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;

import kotlin.NoWhenBranchMatchedException;

public final class OutOfAttemptsResourceProvider {
    /**
     * Returns an Android drawable resource id. A category with no case throws
     * NoWhenBranchMatchedException, so a new Category constant needs a new case here; a null
     * category throws NullPointerException from the enum switch.
     */
    public final int geResource(Category category) {
        switch (category) {
            case GEOGRAPHY: {
                return R.drawable.background_out_of_attempts_blue;
            }
            case HISTORY: {
                return R.drawable.background_out_of_attempts_yellow;
            }
            case SCIENCE: {
                return R.drawable.background_out_of_attempts_green;
            }
            case ENTERTAINMENT: {
                return R.drawable.background_out_of_attempts_pink;
            }
            case ARTS: {
                return R.drawable.background_out_of_attempts_red;
            }
            case SPORTS: {
                return R.drawable.background_out_of_attempts_orange;
            }
            case SPECIAL: {
                return R.drawable.background_out_of_attempts_violet;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
