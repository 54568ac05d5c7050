/*
 * Declares no members, so it offers nothing beyond its type.
 */
package com.drabenex.ads.core.domain.space;

public final class AdSpaceKt {
}
