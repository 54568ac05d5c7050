/*
 * Holds private string constants for link building: a base link, an iOS bundle and store id, an
 * iOS preview-bypass query key and value, and an Android package name.
 */
package com.drabenex.preguntados.invites.infrastructure.service;

public final class FirebaseInvitesServiceKt {

    private final static String LINK = "https://links.example/";
    private final static String IOS_APP_BUNDLE = "com.example.quiz";
    private final static String IOS_APP_STORE_ID = "YOUR_APP_STORE_ID";
    private final static String IOS_BYPASS_APP_PREVIEW = "efr";
    private final static String IOS_BYPASS_APP_PREVIEW_TRUE = "1";
    private final static String ANDROID_PACKAGE = "com.example.quiz.lite";
}
