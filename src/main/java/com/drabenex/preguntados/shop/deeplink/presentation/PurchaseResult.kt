package com.drabenex.preguntados.shop.deeplink.presentation

sealed class PurchaseResult
