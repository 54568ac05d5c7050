/*
 * Checks that a push registration request puts its token under the JSON key of its provider and
 * adds the device's maker and OS version to the body. The body is read by writing the request body
 * into an okio Buffer and parsing the UTF-8 text with Gson.
 */
package pushnotifications

import app.push.PushProvider
import app.session.PushDeviceInfo
import com.google.gson.JsonParser
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PushRegisterRequestTest {
    private val device = PushDeviceInfo("maker", "15")

    private fun body(request: PushRegisterRequest) =
        JsonParser.parseString(Buffer().also { request.toRequestBody().writeTo(it) }.readUtf8()).asJsonObject

    @Test
    fun theTokenGoesUnderItsProvidersKeyWithTheDevice() {
        val hms = PushRegisterRequest(PushProvider.HMS, "tok", true, false, device, true, "a b")
        // The space in "a b" may be encoded in the URL as a plus or as %20, so either form passes.
        assertTrue(hms.url.contains("a+b") || hms.url.contains("a%20b"))
        assertTrue(hms.url.contains("huawei"))
        val hmsBody = body(hms)
        assertEquals("tok", hmsBody["huawei_device_token"].asString)
        assertFalse(hmsBody.has("gcm_reg_token"))
        assertEquals("maker", hmsBody["device_manufacturer"].asString)
        assertEquals("15", hmsBody["device_os"].asString)

        val apns = body(PushRegisterRequest(PushProvider.APNS, "tok2", false, true, device, true, "u"))
        assertEquals("tok2", apns["gcm_reg_token"].asString)
        assertTrue(apns["always_push"].asBoolean)
    }
}
