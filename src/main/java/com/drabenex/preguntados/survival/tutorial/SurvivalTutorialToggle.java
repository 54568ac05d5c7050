/*
 * Holds the toggle key that SurvivalTutorialConditions looks up to enable the survival tutorial.
 */
package com.drabenex.preguntados.survival.tutorial;

public final class SurvivalTutorialToggle {
    public static final SurvivalTutorialToggle INSTANCE = new SurvivalTutorialToggle();
    public static final String name = "is_survival_tutorial_enabled";

    private SurvivalTutorialToggle() {
    }
}
