/*
 * Shareable content made of text and a referral, with no image.
 */
package com.drabenex.preguntados.sharing

data class TextContent(
    val text: String,
    val referral: String
) : Content()
