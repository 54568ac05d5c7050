/*
 * Configuration keys; the actions write these same strings as literals, so any change must be made
 * in both places.
 */
package com.drabenex.piggybank.v1.core.repository;

public final class ConfigurationRepositoryKt {
    public static final String PiggyBankTutorialShownKey = "tutorial_shown";
    public static final String ShouldShowPiggyBankAnimationKey = "should_show_animation";
}
