/*
 * Stores nothing. isAdultResolved always answers false and markAdultResolved discards its
 * argument; each call only writes a debug log line.
 */
package com.drabenex.preguntados.age.confirmation.infrastructure

import android.util.Log
import com.drabenex.preguntados.age.confirmation.domain.ResolvedAgeStore

class NoOpResolvedAgeStore : ResolvedAgeStore {
    override fun isAdultResolved(): Boolean {
        Log.d(TAG, "isAdultResolved -> false (no-op)")
        return false
    }

    override fun markAdultResolved(isAdult: Boolean) {
        Log.d(TAG, "markAdultResolved ignored (no-op): $isAdult")
    }

    private companion object {
        const val TAG = "NoOpResolvedAgeStore"
    }
}
