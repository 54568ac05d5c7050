/*
 * Gates trade stand deep links with exactly the gacha tutorial condition, delegating unchanged to
 * the parent check.
 */
package com.drabenex.preguntados.deeplinking;

import android.content.Context;

public class TradeStandDeepLinkCondition extends GachaDeepLinkCondition {
    @Override
    public boolean checkCondition(Context context) {
        return super.checkCondition(context);
    }
}
