/*
 * Entry point that configures ServiceFactory with the current user. The id is fetched from
 * UserModule each time it is needed, not captured at initialization.
 */
package com.drabenex.billing.infrastructure

import android.content.Context
import com.drabenex.billing.core.factory.ServiceFactory
import com.drabenex.preguntados.user.UserModule
import io.reactivex.rxjava3.core.Completable

object Infrastructure {

    private fun getCurrentUserId(): String {
        return UserModule.provideUser().id
    }

    fun initialize(context: Context, isProduction: Boolean = true): Completable {
        return ServiceFactory.initialize(context, ::getCurrentUserId, isProduction)
    }

}
