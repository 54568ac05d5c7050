/*
 * Maps each Category to the drawable resource used as the out-of-attempts background, one colour
 * per category; for example, SCIENCE gives background_out_of_attempts_green and SPECIAL gives
 * background_out_of_attempts_violet. The result is a resource id, resolved to a drawable by the
 * caller.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class OutOfAttemptsResourceProvider {

    public final int getBackground(Category category) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        int drawableId;
        // The default branch runs only for a Category constant not listed here, and then throws
        // NoWhenBranchMatchedException instead of returning an id.
        switch (category) {
            case ARTS:
                drawableId = R.drawable.background_out_of_attempts_red;
                break;
            case ENTERTAINMENT:
                drawableId = R.drawable.background_out_of_attempts_pink;
                break;
            case SPORTS:
                drawableId = R.drawable.background_out_of_attempts_orange;
                break;
            case SCIENCE:
                drawableId = R.drawable.background_out_of_attempts_green;
                break;
            case HISTORY:
                drawableId = R.drawable.background_out_of_attempts_yellow;
                break;
            case GEOGRAPHY:
                drawableId = R.drawable.background_out_of_attempts_blue;
                break;
            case SPECIAL:
                drawableId = R.drawable.background_out_of_attempts_violet;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return drawableId;
    }
}
