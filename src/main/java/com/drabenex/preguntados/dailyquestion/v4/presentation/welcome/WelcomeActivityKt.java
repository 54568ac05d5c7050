/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.welcome;

public final class WelcomeActivityKt {}
