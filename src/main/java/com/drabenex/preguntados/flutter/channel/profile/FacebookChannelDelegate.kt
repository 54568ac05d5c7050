/*
 * Contract for linking and unlinking a Facebook account from a Flutter call. Implementations
 * receive the pending result and are responsible for replying to it.
 */
package com.drabenex.preguntados.flutter.channel.profile

import androidx.fragment.app.FragmentActivity
import io.flutter.plugin.common.MethodChannel

interface FacebookChannelDelegate {
    fun linkAccount(result: MethodChannel.Result, activity: FragmentActivity)
    fun unlinkAccount(result: MethodChannel.Result, activity: FragmentActivity)
}
