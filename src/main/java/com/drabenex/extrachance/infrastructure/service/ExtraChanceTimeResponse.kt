/*
 * Gson model that maps the `video_reward_time` field onto `time`.
 */
package com.drabenex.extrachance.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ExtraChanceTimeResponse(@SerializedName("video_reward_time") val time: Int)
