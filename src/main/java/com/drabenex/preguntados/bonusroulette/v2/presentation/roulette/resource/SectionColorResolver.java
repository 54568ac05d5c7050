/*
 * Maps a roulette section number to the text color resource for that section, exposed as a
 * one-argument function.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import com.drabenex.preguntados.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SectionColorResolver extends Lambda implements Function1 {
    public static final SectionColorResolver INSTANCE = new SectionColorResolver();

    @Override
    public Object invoke(Object section) {
        // The section may arrive as any Number and is truncated by intValue, so 3.7 is treated as
        // section 3.
        return colorForSection(((Number) section).intValue());
    }

    /**
     * Sections 1 to 7 each get their own color, in the order pink, red, orange, yellow, green,
     * blue, purple. Zero, negatives and 8 or above all fall back to black.
     */
    public final int colorForSection(int section) {
        int rewardColor;
        switch(section) {
            case 1:
                rewardColor = R.color.bonus_pink_section_text;
                break;
            case 2:
                rewardColor = R.color.bonus_red_section_text;
                break;
            case 3:
                rewardColor = R.color.bonus_orange_section_text;
                break;
            case 4:
                rewardColor = R.color.bonus_yellow_section_text;
                break;
            case 5:
                rewardColor = R.color.bonus_green_section_text;
                break;
            case 6:
                rewardColor = R.color.bonus_blue_section_text;
                break;
            case 7:
                rewardColor = R.color.bonus_purple_section_text;
                break;
            default:
                rewardColor = R.color.black;
        }

        return rewardColor;
    }

    SectionColorResolver() {
        super(1);
    }
}
