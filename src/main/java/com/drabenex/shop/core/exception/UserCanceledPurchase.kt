package com.drabenex.shop.core.exception

/**
 * What a shop purchase fails with when the user canceled it.
 */
class UserCanceledPurchase : Throwable()
