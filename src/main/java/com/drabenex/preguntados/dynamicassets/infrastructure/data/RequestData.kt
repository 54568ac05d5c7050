/*
 * Carries one feature string; data class gives value equality and copying.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

data class RequestData(val feature: String)
