/*
 * Empty final class with no fields or methods in the domain package.
 */
package com.drabenex.ads.manager.domain;

public final class AdManagerConfigurationKt {
}
