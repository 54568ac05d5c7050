/*
 * Holds the string keys used for piggy bank configuration entries.
 */
package com.drabenex.piggybank.v1.core.repository;

public final class PiggyBankConfigurationRepositoryKt {

	public static final String PiggyBankTutorialShownKey = "tutorial_shown";

	public static final String ShouldShowPiggyBankAnimationKey = "should_show_animation";
}
