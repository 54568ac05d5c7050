package com.drabenex.preguntados.profile.infrastructure.di

import com.drabenex.preguntados.profile.EditPictureListener
import java.lang.ref.WeakReference

internal object ListenerDI {

    // Held weakly so the listener (usually a UI component) is not leaked
    private var editPictureListenerRef: WeakReference<EditPictureListener>? = null

    var editPictureListener: EditPictureListener?
        get() {
            // Returns null once the listener has been collected, so every caller must handle a
            // missing listener.
            return editPictureListenerRef?.get()
        }
        set(value) {
            // Setting null clears the reference instead of wrapping null in a WeakReference.
            editPictureListenerRef = value?.let { WeakReference(value) }
        }
}
