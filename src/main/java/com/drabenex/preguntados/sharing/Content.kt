/*
 * Sealed root of shareable content, so a when over it can be exhaustive.
 */
package com.drabenex.preguntados.sharing

sealed class Content
