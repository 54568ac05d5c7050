/*
 * Receives the URL of a changed profile picture.
 */
package com.drabenex.preguntados.profile

interface EditPictureListener {
    fun onPictureChanged(pictureUrl: String)
}
