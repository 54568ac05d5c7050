/*
 * Wraps the callback-based FacebookActions link flow in an RxJava Completable. The flow starts
 * only when the Completable is subscribed, and it starts again on each subscription. A successful
 * link completes the Completable. A cancelled or failed link errors it with a
 * FacebookLinkException, and the message tells the two cases apart.
 */
package com.drabenex.preguntados.facebooklink.v1.infrastructure

import androidx.fragment.app.FragmentActivity
import com.drabenex.gamescommon.social.FacebookActions
import com.drabenex.preguntados.facebooklink.v1.service.LinkService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter

class LegacyLinkService(
    private val fragmentActivity: FragmentActivity,
    private val facebookAction: FacebookActions
) : LinkService {

    override fun doSocialLink(): Completable =
        Completable.create { emitter -> startSocialLink(emitter) }


    private fun startSocialLink(emitter: CompletableEmitter) {
        facebookAction.checkLinkAndExecuteAction(fragmentActivity, object : FacebookActions.FacebookActionCallback {
            override fun onLinkSuccess() {
                emitter.onComplete()
            }

            override fun onLinkCancelled() {
                // Cancellation arrives as an error, not as completion, so subscribers must handle
                // it in onError.
                emitter.onError(FacebookLinkException("LinkCancelled"))
            }

            override fun onLinkError() {
                emitter.onError(FacebookLinkException("LinkError"))
            }

        })
    }
}
