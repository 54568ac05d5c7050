/*
 * Resolves hostnames with the default resolver and, when enabled, retries unknown hosts through a
 * DNS-over-HTTPS resolver. The outcome of each lookup is recorded in dnsState.
 */
package app.network

import app.log.Logger2
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Dns that handles fallback of dns resolution
 * 1. Try Android default DNS
 * 2. Try dns resolution using dns.google
 */
internal class FallbackDns(
  /**
   * fallbackEnabled is required to be 'true' for the fallback DNS to be tried
   */
  private val fallbackEnabled: Boolean,
  private val defaultDns: Dns = Dns.SYSTEM,
  private val bootstrapClient: OkHttpClient = OkHttpClient.Builder().build(),
  private val fallbackDns: Dns = DnsOverHttps.Builder()
    .client(bootstrapClient)
    .url("https://dns.google/dns-query".toHttpUrl())
    .bootstrapDnsHosts(InetAddress.getByName("8.8.4.4"), InetAddress.getByName("8.8.8.8"))
    .build()
) : Dns {

  /**
   * Every lookup overwrites this, so it reflects only the most recent call.
   */
  var dnsState: DnsState = DnsState.NEVER_TRIED
    private set

  override fun lookup(hostname: String): List<InetAddress> {
    try {
      val list = defaultDns.lookup(hostname)
      dnsState = DnsState.SUCCEEDED_WITH_DEFAULT_DNS
      return list
    } catch (se: UnknownHostException) {
      // With fallback off, the original exception propagates. The outer Throwable catch does not
      // see exceptions thrown from this block.
      if (!fallbackEnabled) {
        dnsState = DnsState.FAILED_AFTER_DEFAULT_DNS
        throw se
      }
      Logger2.warn("Failed to resolve $hostname using default DNS. Trying fallback DNS.")
      try {
        val list = fallbackDns.lookup(hostname)
        dnsState = DnsState.SUCCEEDED_WITH_FALLBACK_DNS
        return list
      } catch (se2: UnknownHostException) {
        Logger2.warn("Failed to resolve $hostname using fallback DNS.")
        dnsState = DnsState.FAILED_AFTER_FALLBACK_DNS
        throw se2
      }
      catch (e: Throwable) {
        Logger2.error("Failed to DNS fallback lookup $hostname${e}")
        dnsState = DnsState.FAILED_AFTER_FALLBACK_DNS
        return emptyList()
      }
    } catch (e: Throwable) {
      // This is reached only for non-UnknownHost errors from the default resolver. Those errors
      // skip the fallback even when it is enabled, and they yield an empty list instead of
      // throwing.
      Logger2.error("Failed to DNS lookup $hostname${e}")
      dnsState = DnsState.FAILED_AFTER_DEFAULT_DNS
      return emptyList()
    }
  }

  /**
   * Returns an equivalent instance of this class except its DnsState is reset to 'NEVER_TRIED'
   */
  fun copy(): FallbackDns {
    // fallbackDns is left out, so its default argument builds a new DNS-over-HTTPS resolver on the
    // rebuilt bootstrap client. A custom fallbackDns is not carried over.
    return FallbackDns(
      fallbackEnabled = fallbackEnabled,
      defaultDns = defaultDns,
      bootstrapClient = bootstrapClient.newBuilder().build()
    )
  }

}
