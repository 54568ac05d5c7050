/*
 * Maps a roulette section number to a text color resource id, with sections 1 through 7 getting
 * pink, red, orange, yellow, green, blue and purple in that order. invoke unboxes the argument and
 * boxes the result so the shared INSTANCE can serve as a function.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextColorMapper extends Lambda implements Function1 {
    public static final TextColorMapper INSTANCE = new TextColorMapper();

    TextColorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object section) {
        return colorIdFor(((Number) section).intValue());
    }

    public final int colorIdFor(int section) {
        int colorId;
        // Any number outside 1 to 7 falls to black, so sections 0 and 8 both get black while
        // section 3 gets orange.
        switch (section) {
            case 1:
                colorId = com.drabenex.preguntados.R.color.bonus_pink_section_text;
                break;
            case 2:
                colorId = com.drabenex.preguntados.R.color.bonus_red_section_text;
                break;
            case 3:
                colorId = com.drabenex.preguntados.R.color.bonus_orange_section_text;
                break;
            case 4:
                colorId = com.drabenex.preguntados.R.color.bonus_yellow_section_text;
                break;
            case 5:
                colorId = com.drabenex.preguntados.R.color.bonus_green_section_text;
                break;
            case 6:
                colorId = com.drabenex.preguntados.R.color.bonus_blue_section_text;
                break;
            case 7:
                colorId = com.drabenex.preguntados.R.color.bonus_purple_section_text;
                break;
            default:
                colorId = com.drabenex.preguntados.R.color.black;
                break;
        }
        return colorId;
    }
}
