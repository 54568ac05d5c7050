/*
 * Checks that text encrypted by AesCipher with version 1 decrypts back to itself when the same
 * first argument and version are used.
 */
package app.network

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AesCipherTest {
    @Test
    fun version1EncryptsAndDecryptsBack() {
        // The !! fails the test if encrypt returns null.
        val encrypted = AesCipher.encrypt("dXNlci0x", "session-key", 1)!!
        assertEquals("session-key", AesCipher.decrypt("dXNlci0x", encrypted, 1))
    }
}
