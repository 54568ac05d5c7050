package com.drabenex.preguntados.shop.deeplink.presentation

sealed class PurchaseResult

/** The purchase completed: the screen closes. */
object Succeed : PurchaseResult()

/** The user canceled the store's purchase flow: the screen closes without an error. */
object Canceled : PurchaseResult()

/** Any other purchase error: the screen shows an error dialog. */
object Failed : PurchaseResult()
