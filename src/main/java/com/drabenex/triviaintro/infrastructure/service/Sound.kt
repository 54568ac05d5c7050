/*
 * Holds two sound identifiers: a raw id and a loaded id.
 */
package com.drabenex.triviaintro.infrastructure.service

data class Sound(val rawId: Int, val loadedId: Int)
