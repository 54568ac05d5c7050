/*
 * Declares a user-analytics key type for ad-related events.
 */
package com.drabenex.preguntados.ads.v2.core.tracker

import com.drabenex.useranalytics.UserInfoKey

class AdUserInfoKey(key: String): UserInfoKey(key)
