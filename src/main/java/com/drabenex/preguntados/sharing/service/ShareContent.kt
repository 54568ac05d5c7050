/*
 * Carries the source string that ShareServiceAdapter passes to the share service as placement.
 */
package com.drabenex.preguntados.sharing.service

data class ShareContent(val source: String)
