/*
 * A deep-link condition that adds nothing of its own, since its check returns the parent class's
 * result unchanged.
 */
package com.drabenex.preguntados.gacha.deeplinking;

import android.content.Context;

public class TradeStandDeepLinkCondition extends GachaDeepLinkCondition {

    @Override
    public boolean checkCondition(Context context) {
        return super.checkCondition(context);
    }

}
