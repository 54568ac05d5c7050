/*
 * Reads the SessionConfiguration passed to an Activity in its intent extras under a fixed key; it
 * throws if the extras are missing or the stored value is not a SessionConfiguration.
 */
package com.drabenex.preguntados.survival.v1.presentation

import android.app.Activity

import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration

fun Activity.sessionConfiguration(): SessionConfiguration {
    return intent.extras!!.getSerializable("survival_session_configuration") as SessionConfiguration
}
