/*
 * Reads the SessionConfiguration that the starting Intent carries under the
 * "session_configuration" extra.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation

import android.app.Activity
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.SessionConfiguration

/**
 * Throws if the activity was started without extras or without that key.
 */
fun Activity.sessionConfiguration() = this.intent.extras!!.getSerializable("session_configuration") as SessionConfiguration
