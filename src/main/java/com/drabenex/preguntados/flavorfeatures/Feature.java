package com.drabenex.preguntados.flavorfeatures;

/**
 * Parts of the app that a flavour can switch off (FlavorConfiguration lists the disabled ones).
 */
public enum Feature {
    ADS,
    ACCOUNT
}
