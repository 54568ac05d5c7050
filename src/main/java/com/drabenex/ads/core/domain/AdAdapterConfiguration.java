/*
 * Declares read-only accessors for an ad adapter's id, server and type strings.
 */
package com.drabenex.ads.core.domain;

public interface AdAdapterConfiguration {
   String getId();

   String getServer();

   String getType();
}
