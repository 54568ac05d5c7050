/*
 * Checks that CustomMessageCodec decodes an encoded mixed list back to an equal list, and that
 * deepEquals compares byte arrays inside maps by content.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class CustomMessageCodecTest {
    private val codec = CustomMessageCodec()

    @Test
    fun messagesComeBackAsTheSameTypeAndValue() {
        val sent = listOf(ToggleMessage(true), IsEnabledMessage(false), IsEnabledMessage(null), "plain")
        val received = codec.decodeMessage(codec.encodeMessage(sent))
        assertEquals(sent, received)
    }

    @Test
    fun equalityComparesTheListedFieldsDeeply() {
        assertEquals(ToggleMessage(true), ToggleMessage(true))
        assertNotEquals(ToggleMessage(true), ToggleMessage(false))
        assertEquals(true, deepEquals(mapOf("k" to byteArrayOf(1, 2)), mapOf("k" to byteArrayOf(1, 2))))
        // Equal null values under different keys still count as different maps.
        assertEquals(false, deepEquals(mapOf("k" to null), mapOf("j" to null)))
    }
}
