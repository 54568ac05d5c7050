/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.ads.core.utils;

public final class CheckerWithRetriesHandlerKt {
}
