/*
 * Empty class with no members in the single mode info package.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info;

public final class SingleModeBannerABTestServiceKt {
}
