/*
 * Single-method callback that receives the Context to act with when invoked.
 */
package com.drabenex.preguntados.ranking;

import android.content.Context;

public interface OnDismissListener {

    void onDismiss(Context context);

}
