package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

/**
 * Answers one yes-or-no question: whether survival mode is enabled.
 */
public interface ABTestSurvivalService
{
    boolean survivalEnabled();
}
