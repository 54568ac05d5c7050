/*
 * Declares an empty final class with no members or behavior.
 */
package com.drabenex.ads.infrastructure;

public final class AdSpaceABTestServiceDefaultKt {
}
