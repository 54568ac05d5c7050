package com.drabenex.preguntados.splash.presentation;

/**
 * Declares no members and holds no state or behaviour for the splash flow.
 */
public final class SplashActivityKt {}
