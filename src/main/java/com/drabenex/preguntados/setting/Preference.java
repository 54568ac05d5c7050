/*
 * App settings, each tied to the string key it is stored under; the only one is whether questions
 * show images.
 */
package com.drabenex.preguntados.setting;

public enum Preference {
    QUESTION_WITH_IMAGE("question_with_image");

    private final String preferenceName;

    Preference(String preferenceName) {
        this.preferenceName = preferenceName;
    }

    public final String getPreferenceName() {
        return this.preferenceName;
    }
}
