/*
 * Serves Flutter method-channel calls for Facebook account linking. linkAccount starts the
 * Facebook login through the actions object, passing a callback built around the channel result.
 * unlinkAccount runs the social unlink in a coroutine and then answers the result on the main
 * thread. Instances come only from build, which wires default collaborators.
 */
package com.drabenex.preguntados.facebook

import androidx.fragment.app.FragmentActivity
import com.drabenex.gamescommon.R
import com.drabenex.gamescommon.login.datasource.LoginDataSource
import com.drabenex.preguntados.flutter.channel.profile.FacebookChannelDelegate
import com.drabenex.preguntados.social.PreguntadosFacebookActions
import com.drabenex.utils.Utils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlavorFacebookChannelDelegate private constructor(
    private val facebookActions: PreguntadosFacebookActions,
    private val dataSource: LoginDataSource,
    private val scope: CoroutineScope
) : FacebookChannelDelegate {

    companion object {
        fun build(): FacebookChannelDelegate = FlavorFacebookChannelDelegate(
            facebookActions = PreguntadosFacebookActions(),
            dataSource = LoginDataSource.getInstance(),
            scope = CoroutineScope(SupervisorJob())
        )
    }

    override fun linkAccount(result: MethodChannel.Result, activity: FragmentActivity) {
        facebookActions.loginToFacebook(activity, LinkAccountCallback(result))
    }

    override fun unlinkAccount(result: MethodChannel.Result, activity: FragmentActivity) {
        scope.launch {
            try {
                dataSource.socialUnlink("Facebook", activity)

                // The toast and the channel reply both need the main thread, so execution switches
                // there once the unlink returns.
                withContext(Dispatchers.Main) {
                    Utils.showShortToast(activity, R.string.facebook_unlink_success)
                    result.success(null)
                }
            } catch (e: Exception) {
                // Any failure from the unlink call is reported to the Flutter side, on the main
                // thread, as an "unlink fail" error with the exception message and text.
                withContext(Dispatchers.Main) { result.error("unlink fail", e.message, e.toString()) }
            }
        }
    }
}
