/*
 * Declares a final AndroidX fragment with an empty body, adding nothing to Fragment.
 */
package com.drabenex.preguntados.classic.single.presentation.rate;

import androidx.fragment.app.Fragment;

public final class QuestionRateTagsSuggested extends Fragment {

}
