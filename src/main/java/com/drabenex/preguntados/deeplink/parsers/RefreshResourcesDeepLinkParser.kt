/*
 * Handles a deep link purely for its side effect. Each subscription starts an inventory fetch with
 * true passed to inventory, then completes at once with no Intent.
 */
package com.drabenex.preguntados.deeplink.parsers

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.deeplink.domain.DeepLink
import com.drabenex.preguntados.model.inventory.UserInventoryProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter

class RefreshResourcesDeepLinkParser(private val userInventoryProvider: UserInventoryProvider) : DeepLinkParser {

    override fun execute(context: Context, deeplink: DeepLink): Maybe<Intent> {
        return Maybe.create {
            refreshInventory(this, it)
        }
    }

    private fun refreshInventory(parser: RefreshResourcesDeepLinkParser, emitter: MaybeEmitter<Intent>) {
        // The fetch is not awaited, so completion does not wait for the inventory to arrive.
        parser.userInventoryProvider.inventory(true).subscribe()
        emitter.onComplete()
    }

}
