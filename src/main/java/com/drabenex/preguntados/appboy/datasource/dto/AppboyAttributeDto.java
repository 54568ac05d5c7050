package com.drabenex.preguntados.appboy.datasource.dto;

/**
 * One custom attribute of the "users/{userId}/appboy/stats" list: its name and the value the
 * trackers set on the Braze user.
 */
public class AppboyAttributeDto {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
