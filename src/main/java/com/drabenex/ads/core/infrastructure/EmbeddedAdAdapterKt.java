/*
 * Declares an empty final class with no members or behavior.
 */
package com.drabenex.ads.core.infrastructure;

public final class EmbeddedAdAdapterKt {
}
