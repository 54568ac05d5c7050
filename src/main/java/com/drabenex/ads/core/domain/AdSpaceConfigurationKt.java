/*
 * Empty final class with no members, constructors or static state.
 */
package com.drabenex.ads.core.domain;

public final class AdSpaceConfigurationKt {}
