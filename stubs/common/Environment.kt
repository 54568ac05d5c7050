// A stand-in for a missing piece of the chat SDK copy (common.Environment), written from its caller (SendbirdChat.init):
// it reads, once, the runtime that the library runs on.
package common

import android.os.Build

object Environment {
    @Volatile
    var osVersion: String = ""
        private set

    fun prepare() {
        if (osVersion.isEmpty()) osVersion = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
    }
}
