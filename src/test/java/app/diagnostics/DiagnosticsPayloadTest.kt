/*
 * Checks how a diagnostics payload becomes a JSON object. Null sections are left out, counters go
 * under "counters", and histograms go under the key "histogram", not "histograms".
 */
package app.diagnostics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiagnosticsPayloadTest {
    @Test
    fun nullSectionsAreLeftOutAndHistogramsGoUnderTheSingularKey() {
        val json = DiagnosticsPayload(
            tags = null,
            counters = mapOf("sent" to 3L),
            histograms = mapOf("latency" to Histogram(count = 2, sum = 30.0, min = 10.0, max = 20.0)),
            events = null
        ).toJsonObject()

        assertFalse(json.has("tags"))
        assertFalse(json.has("events"))
        assertFalse(json.has("histograms"))
        assertEquals(3L, json.getJSONObject("counters").getLong("sent"))
        // The "latency" histogram keeps its max of 20.0, compared with zero tolerance.
        assertEquals(20.0, json.getJSONObject("histogram").getJSONObject("latency").getDouble("max"), 0.0)
    }
}
