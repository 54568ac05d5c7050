/*
 * Key strings used with ConfigurationRepository for the tutorial-shown and animation entries.
 */
package com.drabenex.piggybank.core.repository;

public final class ConfigurationRepositoryKt {
    public static final String PiggyBankTutorialShownKey = "tutorial_shown";
    public static final String ShouldShowPiggyBankAnimationKey = "should_show_animation";
}
