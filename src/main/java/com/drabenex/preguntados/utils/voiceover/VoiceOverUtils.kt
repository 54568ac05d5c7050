package com.drabenex.preguntados.utils.voiceover

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat

class VoiceOverUtils() {
    companion object {
        fun isVoiceOverEnabled(context: Context): Boolean {
            /**
             * Returns true if voice over assistive services (talk back)
             * are enabled and active
             */
            val accessibilityManager = ContextCompat.getSystemService(
                context, AccessibilityManager::class.java
            )

            // Touch exploration being enabled is the signal used for TalkBack, and a missing
            // AccessibilityManager counts as disabled.
            return accessibilityManager?.isTouchExplorationEnabled ?: false
        }
    }
}
