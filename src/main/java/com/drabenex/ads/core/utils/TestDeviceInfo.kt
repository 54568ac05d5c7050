/*
 * Derives a device identifier by hashing the Android ID with MD5 and formatting the hash as
 * upper-case hex.
 */
package com.drabenex.ads.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class TestDeviceInfo(private val context: Context) {

    /** Upper-case MD5 hex of the Android ID, or an empty string when there is none. **/
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        // The ID can be null or empty, and TextUtils.isEmpty treats both cases as missing.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID);
        return if (TextUtils.isEmpty(androidId)) {
            ""
        } else {
            md5Hex(androidId).uppercase(java.util.Locale.getDefault())
        }
    }

    private fun md5Hex(input: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            // toByteArray encodes the ID as UTF-8, so the hash depends only on the ID's
            // characters.
            val array = md.digest(input.toByteArray())
            val sb = StringBuilder()
            for (hex in array) {
                // Masking with 0xFF maps the signed byte to 0..255, so byte -1 becomes "ff" and
                // not "ffffffff".
                var convertedHEx = Integer.toHexString(hex.toInt() and 0xFF)
                // Pads single-digit values, so 0x0A becomes "0a" and the 16-byte digest always
                // gives 32 characters.
                while (convertedHEx.length < 2) {
                    convertedHEx = "0$convertedHEx"
                }
                sb.append(convertedHEx)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only if MD5 is unavailable, and it yields the same empty result as a missing ID.
        return ""
    }
}
