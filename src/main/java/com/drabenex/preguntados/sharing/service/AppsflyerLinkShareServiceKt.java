/*
 * Holds the query parameter name that carries the target network.
 */
package com.drabenex.preguntados.sharing.service;

public final class AppsflyerLinkShareServiceKt {
   private static final String APPSFLYER_PARAM_NETWORK = "af_sub3";
}
