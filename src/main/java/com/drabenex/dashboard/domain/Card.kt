/*
 * Sealed card base, so a when over its subclasses can be exhaustive.
 */
package com.drabenex.dashboard.domain

sealed class Card
