/*
 * String identifiers a banner reports as its type when tracked.
 */
package com.drabenex.ads.banner

object BannerType {
  const val PRO_VERSION = "pro_version"
  const val AIRPORT_SECURITY_GUARD = "airport_security_guard"
}
