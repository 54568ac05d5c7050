/*
 * Supplies a new DeepLinkParser on each call; nothing is cached or shared.
 */
package com.drabenex.preguntados.deeplinking;

@Deprecated
public class DeepLinkParserInstanceProvider {

    public static DeepLinkParser provide() {
        return new DeepLinkParser();
    }
}
