/*
 * Holds the toggle key that IsGDPREnabled queries; Java sees it through IsGDPREnabledKt.
 */
@file:JvmName("IsGDPREnabledKt")

package com.drabenex.preguntados.gdpr.core.action

const val GDPRToggle = "is_gdpr_popup_enabled"
