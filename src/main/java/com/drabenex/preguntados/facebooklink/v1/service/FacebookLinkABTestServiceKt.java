/*
 * Empty holder class with no members in the Facebook link package.
 */
package com.drabenex.preguntados.facebooklink.v1.service;

public final class FacebookLinkABTestServiceKt {
}
