package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker

/**
 * The sampled trivia live events are the keys that CommonUserInfoEventTracker sends them under
 * (a UserInfoKey by event name).
 */
typealias TriviaLiveSampledEventKey = CommonUserInfoEventTracker.Event
