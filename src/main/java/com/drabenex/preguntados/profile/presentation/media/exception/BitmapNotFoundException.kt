/*
 * Exception with a fixed message for a bitmap that couldn't be retrieved; it takes no cause.
 */
package com.drabenex.preguntados.profile.presentation.media.exception

class BitmapNotFoundException : Exception("Couldn't retrieve bitmap")
