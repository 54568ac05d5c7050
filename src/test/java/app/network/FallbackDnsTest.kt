/*
 * Checks the order in which FallbackDns tries its two resolvers and the state it records. The
 * default resolver is asked first. The fallback is asked only when the default throws and fallback
 * is enabled. dnsState tells which resolver answered or where the lookup failed. Each case
 * combines two stubs, one that always throws UnknownHostException and one that always answers a
 * fixed address.
 */
package app.network

import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class FallbackDnsTest {
    /**
     * getByAddress builds the address from the given bytes without doing a lookup.
     */
    private val address = InetAddress.getByAddress("chat.test", byteArrayOf(10, 0, 0, 1))
    private val failing = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> = throw UnknownHostException(hostname)
    }
    private val working = object : Dns {
        override fun lookup(hostname: String): List<InetAddress> = listOf(address)
    }

    private fun dns(fallbackEnabled: Boolean, default: Dns, fallback: Dns) =
        FallbackDns(fallbackEnabled, default, OkHttpClient(), fallback)

    @Test
    fun defaultDnsAnswersFirst() {
        val dns = dns(true, working, failing)
        // Before any lookup the state is NEVER_TRIED.
        assertEquals(DnsState.NEVER_TRIED, dns.dnsState)
        assertSame(address, dns.lookup("chat.test").single())
        assertEquals(DnsState.SUCCEEDED_WITH_DEFAULT_DNS, dns.dnsState)
    }

    @Test
    fun fallbackIsTriedOnlyWhenEnabled() {
        val enabled = dns(true, failing, working)
        assertSame(address, enabled.lookup("chat.test").single())
        // The default resolver failed, so the address came from the fallback.
        assertEquals(DnsState.SUCCEEDED_WITH_FALLBACK_DNS, enabled.dnsState)

        val disabled = dns(false, failing, working)
        try {
            disabled.lookup("chat.test")
            fail("expected UnknownHostException")
        } catch (expected: UnknownHostException) {
        }
        // With fallback off, the default resolver's exception reaches the caller, and the state
        // records that only the default was tried.
        assertEquals(DnsState.FAILED_AFTER_DEFAULT_DNS, disabled.dnsState)

        val bothFail = dns(true, failing, failing)
        try {
            bothFail.lookup("chat.test")
            fail("expected UnknownHostException")
        } catch (expected: UnknownHostException) {
        }
        // When both resolvers fail, the caller still gets UnknownHostException, and the state
        // names the fallback as the last one tried.
        assertEquals(DnsState.FAILED_AFTER_FALLBACK_DNS, bothFail.dnsState)
    }
}
