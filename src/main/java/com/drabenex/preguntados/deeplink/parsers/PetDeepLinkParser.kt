/*
 * Routes a pet deep link by a feature toggle and by whether the user owns a pet. With the toggle
 * off, PetModule handles the link directly. With it on, hasPet is checked: owners go to PetModule,
 * while users without a pet are forwarded to the pet collection link and get no Intent.
 * PetFlowMapper carries the context, the link and the parser into the flatMapMaybe step so it can
 * reach the private forwarding method.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.deeplink.domain.flutter.service.FlutterDeeplinkForward
import com.drabenex.preguntados.pet.PetModule
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class PetDeepLinkParser(
    private val forward: FlutterDeeplinkForward,
    private val toggleService: TogglesService
) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        // The toggle is read synchronously when execute is called, not on subscription, with false
        // passed as the fallback.
        return if (isPetEnabled())
            hasPet()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapMaybe(PetFlowMapper(context, deeplink, this))
                .observeOn(Schedulers.io())
        else
            PetModule.onDeepLink(context, deeplink.parameters)
    }

    private fun isPetEnabled() = toggleService.find("is_pets_coquito_02_enabled", false).isEnabled

    private fun forwardToPetCollection(it: MaybeEmitter<Intent>) {
        val referralParam = "referral"
        val referralType = "missions"
        val link =
            Uri.parse("preguntados://pet_collection?$referralParam=$referralType")
        forward.invoke(
            DeepLink(
                link
            )
        )
        it.onComplete()
    }

    private fun hasPet(): Single<Boolean> = PetModule.hasPet()

    private class PetFlowMapper(
        private val context: Context,
        private val deeplink: DeepLink,
        private val parser: PetDeepLinkParser
    ) : Function<Boolean, MaybeSource<out Intent>> {

        override fun apply(it: Boolean): MaybeSource<out Intent> =
            selectPetIntent(it)

        private fun selectPetIntent(it: Boolean) = if (!it) {
            Maybe.create<Intent> { emitter ->
                parser.forwardToPetCollection(emitter)
            }
        } else PetModule.onDeepLink(context, deeplink.parameters)
    }
}
