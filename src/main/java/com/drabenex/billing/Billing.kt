package com.drabenex.billing

import android.app.Activity
import android.content.Context
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.factory.ActionFactory
import com.drabenex.billing.infrastructure.Infrastructure
import ht.b_2
import ht.d0_2
import iu.a_2

object Billing {
    /**
     * JvmOverloads adds a Java overload taking only the context, with auto-restore on.
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        isAutoRestorePurchasesEnabled: Boolean = true
    ): b_2 =
        Infrastructure.initialize(context, isAutoRestorePurchasesEnabled)
            .d(b_2.n { startStarter() })
            .d(b_2.n { runInitialize() })
            .I(a_2.c())
            .S(a_2.c())

    /**
     * JvmStatic lets Java call these as Billing.register(...) without INSTANCE.
     */
    @JvmStatic
    fun register(products: List<BillableProduct>): b_2 = ActionFactory.provideRegisterProducts().invoke(products)

    @JvmStatic
    fun areProductsRegistered(): d0_2<Boolean> = ActionFactory.provideAreProductsRegistered().invoke()

    @JvmStatic
    fun registerActivity(activity: Activity): b_2 = ActionFactory.provideActivityRegister().register(activity)

    @JvmStatic
    fun unregisterActivity(activity: Activity): b_2 = ActionFactory.provideActivityRegister().unregister(activity)

    private fun startStarter() = ActionFactory.provideStarter().start()

    private fun runInitialize() = ActionFactory.provideInitialize().invoke()

    @JvmStatic
    fun getStorePrice(productId: String): d0_2<ProductPrice> = ActionFactory.provideGetStorePrice().invoke(productId)

    @JvmStatic
    fun purchase(productId: String): b_2 {
        return ActionFactory.providePurchase().invoke(productId)
    }
}
