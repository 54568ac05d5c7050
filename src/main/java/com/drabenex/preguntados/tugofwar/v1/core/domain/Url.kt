/*
 * Holds an address as a string; equal strings give equal Urls.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain

data class Url(val value: String)
