/*
 * Declares integer key-value storage with a caller-supplied default on read.
 */
package com.drabenex.tools.social.infrastructure;

public interface FacebookInterestsPreferences {

    int get(String key, int defaultValue);

    void put(String key, int value);

}
