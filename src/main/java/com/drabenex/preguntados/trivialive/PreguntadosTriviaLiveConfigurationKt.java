/*
 * Private constant holding the same tag string that MiniShopDisplayer passes as a literal.
 */
package com.drabenex.preguntados.trivialive;

public final class PreguntadosTriviaLiveConfigurationKt {
    private static final String RIGHT_ANSWER_MINI_SHOP_TAG = "right_answer_mini_shop_tag";
}
