/*
 * Domain value holding the address of the terms-of-service document.
 */
package com.drabenex.preguntados.trivialive.v3.toc.core.domian

data class TermsOfService(val url: String)
