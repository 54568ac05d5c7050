/*
 * String constants for source values, plus a marker annotation kept only in source code, not in
 * class files.
 */
package com.drabenex.dashboard.domain.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ClassicSource {
    public static final String GameCard = "game_card";
    public static final String PlayButton = "play_button";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {
    }
}
