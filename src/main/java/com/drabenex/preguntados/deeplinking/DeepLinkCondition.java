/*
 * Single boolean check evaluated with an Android Context.
 */
package com.drabenex.preguntados.deeplinking;

import android.content.Context;

public interface DeepLinkCondition {

    boolean checkCondition(Context context);
}
