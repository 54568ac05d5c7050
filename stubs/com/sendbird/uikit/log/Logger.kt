// Stand-in for the chat UI kit's logger (com.sendbird.uikit, not served by the registry): its debug and verbose lines go to the Android log.
package com.sendbird.uikit.log

import android.util.Log

object Logger {
    private const val TAG = "UIKIT"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun v(message: String) {
        Log.v(TAG, message)
    }
}
