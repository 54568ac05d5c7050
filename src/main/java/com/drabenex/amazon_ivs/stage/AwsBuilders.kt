/*
 * Each function captures an Android context and returns a lambda, so audio setup, stages and
 * device discovery are only created when the lambda is invoked.
 */
package com.drabenex.amazon_ivs.stage

import android.content.Context
import com.amazonaws.ivs.broadcast.DeviceDiscovery
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageAudioManager

/**
 * Invoking this applies the video-chat audio preset through the audio manager obtained for this
 * context.
 */
fun audioInitializer(context: Context): (() -> Unit) = {
    StageAudioManager.getInstance(context).setPreset(StageAudioManager.UseCasePreset.VIDEO_CHAT)
}

fun awsStageBuilder(context: Context): ((token: String, strategy: Stage.Strategy) -> Stage) =
    { token, strategy ->
        Stage(context, token, strategy)
    }

fun awsDeviceDiscoveryBuilder(context: Context): (() -> DeviceDiscovery) = {
    DeviceDiscovery(context)
}
