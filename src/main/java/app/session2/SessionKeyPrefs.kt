package app.session2

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.annotation.VisibleForTesting
import app.channel2.ChannelCategory
import app.connection.GsonHolder
import app.log.Logger2
import app.network.AesCipher
import com.google.gson.JsonObject

/**
 * This class is responsible for storing and retrieving the encrypted session key.
 */
internal class SessionKeyPrefs(context: Context) {

    /**
     * Opened lazily, on the first read or write rather than at construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.sendbird.sdk.messaging.keystore", Context.MODE_PRIVATE)
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * Saves the given session key for the given user.
     *
     * If there is anything already saved here, it will be overwritten.
     */
    fun saveSession(
        userId: String,
        sessionKeyInfo: SessionKeyInfo,
        @VisibleForTesting
        preferStrongerSecurity: Int = 2,
    ) {
        try {
            // The seed is the encoded user id; storing it lets loadSession detect a different
            // user.
            val seed = saveSeed(userId)
            val encrypted = AesCipher.encrypt(
                key = seed,
                plainText = sessionKeyInfo.toJson().toString(),
                version = preferStrongerSecurity,
            )
            val editor = preferences.edit()
            // Version 1 keeps the legacy key; any other version writes the V2 key and drops the legacy one.
            if (preferStrongerSecurity == 1) {
                editor.putString(PREFERENCE_KEY_SESSION_KEY, encrypted).apply()
            } else {
                editor.putString(PREFERENCE_KEY_SESSION_KEY_V2, encrypted)
                // Dropping the legacy entry leaves only the V2 key stored.
                editor.remove(PREFERENCE_KEY_SESSION_KEY).apply()
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    /**
     * Loads the stored session key for the given user. If the stored seed
     * does not match the user, everything stored is cleared.
     *
     * @return `null` if the key is absent or does not match current user
     */
    fun loadSession(userId: String): SessionKeyInfo? {
        var sessionKeyInfo: SessionKeyInfo? = null
        // An absent or empty seed means nothing is stored, so the result is null.
        preferences.getString(PREFERENCE_KEY_SEED, null)
            ?.ifEmpty { null }
            ?.let {
                val encodedSeed = encodeSeed(userId)
                // A seed for another user wipes every stored entry, including the key.
                if (encodedSeed != it) {
                    clear()
                    return null
                }

                // Without a stored key the result is null and the seed is left in place.
                val keyPair = loadStoredKeyPair() ?: return null
                try {
                    val encryptedKey = keyPair.first
                    val keyVersion = keyPair.second
                    // The seed is also the decryption seed; the version tells which stored key and
                    // format apply.
                    val decrypted = AesCipher.decrypt(it, encryptedKey, keyVersion)
                    val jsonObject = try {
                        GsonHolder.gson.fromJson(decrypted, JsonObject::class.java)
                    } catch (e: Exception) {
                        // A value that is not JSON is a plain session key for all services.
                        return SessionKeyInfo(decrypted, listOf(ChannelCategory.Chat, ChannelCategory.Feed))
                    }
                    // Null when session_key or services is missing from the decrypted JSON.
                    sessionKeyInfo = SessionKeyInfo.fromJson(jsonObject)
                } catch (e: Exception) {
                    Logger2.dev(e)
                }
            }

        return sessionKeyInfo
    }

    /**
     * For user id "abc" this gives "YWJj"; NO_WRAP keeps the result on one line.
     */
    private fun encodeSeed(userId: String) =
        Base64.encodeToString(userId.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /**
     * Stores and returns the seed for encrypting the session key of the given user.
     */
    private fun saveSeed(userId: String): String {
        val seed = encodeSeed(userId)
        preferences.edit().apply {
            putString(PREFERENCE_KEY_SEED, seed).apply()
        }
        return seed
    }

    /**
     * Returns the stored encrypted key together with its key version (2 for the V2 key, 1 for the legacy key).
     */
    fun loadStoredKeyPair(): Pair<String, Int>? {
        // V2 wins when both keys exist; an empty V2 value gives null rather than falling back to
        // the legacy key.
        return if (preferences.contains(PREFERENCE_KEY_SESSION_KEY_V2)) {
            preferences.getString(PREFERENCE_KEY_SESSION_KEY_V2, null)
                ?.ifEmpty { null }
                ?.let { it to 2 }
        } else if (preferences.contains(PREFERENCE_KEY_SESSION_KEY)) {
            preferences.getString(PREFERENCE_KEY_SESSION_KEY, null)
                ?.ifEmpty { null }
                ?.let { it to 1 }
        } else {
            null
        }
    }

    companion object {
        private const val PREFERENCE_KEY_SEED = "PREFERENCE_KEY_SEED"
        private const val PREFERENCE_KEY_SESSION_KEY = "PREFERENCE_KEY_SESSION_KEY"
        private const val PREFERENCE_KEY_SESSION_KEY_V2 = "PREFERENCE_KEY_SESSION_KEY_V2"
    }
}
