/*
 * Copies each key and value of a map into the given UserInfoAttributes and returns that same
 * object, so the call can sit inside another expression; an empty map leaves it unchanged.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.tracker;

import com.drabenex.useranalytics.UserInfoAttributes;

import java.util.Map;

public final class CommonUserInfoEventTrackerKt {
    static final UserInfoAttributes addAttributes(UserInfoAttributes attributes, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            attributes.add(entry.getKey(), entry.getValue());
        }
        return attributes;
    }
}
