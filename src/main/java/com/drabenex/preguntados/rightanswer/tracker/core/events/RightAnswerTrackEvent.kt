/*
 * Pairs an analytics key with its attributes, so a tracker can report an event without knowing its
 * concrete type.
 */
package com.drabenex.preguntados.rightanswer.tracker.core.events

import com.drabenex.useranalytics.UserInfoAttributes
import com.drabenex.useranalytics.UserInfoKey

interface RightAnswerTrackEvent {
    val attributes: UserInfoAttributes
    val key: UserInfoKey
}
