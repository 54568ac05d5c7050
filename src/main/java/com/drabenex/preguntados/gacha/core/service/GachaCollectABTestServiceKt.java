/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.drabenex.preguntados.gacha.core.service;

public final class GachaCollectABTestServiceKt {}
