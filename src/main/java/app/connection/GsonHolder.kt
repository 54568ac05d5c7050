/*
 * Shared Gson instance that leaves out every field whose declared type is ConnectionConfig when
 * reading or writing JSON.
 */
package app.connection

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {
    val gson: Gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean {
                return false
            }

            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                // This is an exact class match, so subclasses of ConnectionConfig are not
                // excluded.
                if (clazz == ConnectionConfig::class.java) {
                    return true
                }
                return false
            }
        })
        .create()
}
