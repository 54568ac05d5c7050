/*
 * Reads the session configuration and the credits mini shop, which the launching intent carries as
 * serializable extras. Both throw if the intent has no extras or the key holds nothing of the
 * expected type.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation

import android.app.Activity
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.SessionConfiguration
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.minishop.CreditsMiniShop

fun Activity.sessionConfiguration(): SessionConfiguration {
    return this.intent.extras!!.getSerializable("session_configuration") as SessionConfiguration
}

fun Activity.creditsMiniShop(): CreditsMiniShop {
    return this.intent.extras!!.getSerializable("credits_mini_shop") as CreditsMiniShop
}
