package com.drabenex.preguntados.dynamiclinks.domain

import java.net.URLDecoder

/**
 * Turns '+' into a space, so "a%20b+c" gives "a b c". A malformed escape such as "%zz" throws.
 */
fun String.decodeUrl(): String = URLDecoder.decode(this, "UTF-8")
