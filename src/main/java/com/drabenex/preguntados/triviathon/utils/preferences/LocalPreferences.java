package com.drabenex.preguntados.triviathon.utils.preferences;

/**
 * Provides access to the application's preference store
 */
public interface LocalPreferences {

    /**
     * Returns true if there's a key in the preferences
     *
     * @param key The key to look for
     * @return False if the key was not found, true otherwise
     */
    boolean containsPreference(String key);

    /**
     * Returns a boolean representation of the given preference's value. If no such preference can be found, the default
     * value will be returned instead.
     *
     * @param preference The name of the preference to address
     * @param valueByDefault The value to return in case the preference was not found
     * @return the preference's value, or valueByDefault
     */
    boolean getBooleanPreference(String preference, boolean valueByDefault);

    /**
     * Returns a int representation of the given preference's value. If no such preference can be found, the default
     * value will be returned instead.
     *
     * @param preference The name of the preference to address
     * @param valueByDefault The value to return in case the preference was not found
     * @return the preference's value, or valueByDefault
     */
    int getIntPreference(String preference, int valueByDefault);

    /**
     * Returns a long representation of the given preference's value. If no such preference can be found, the default
     * value will be returned instead.
     *
     * @param preference The name of the preference to address
     * @param valueByDefault The value to return in case the preference was not found
     * @return the preference's value, or valueByDefault
     */
    long getLongPreference(String preference, long valueByDefault);

    /**
     * Returns a string representation of the given preference's value. If no such preference can be found, the default
     * value will be returned instead.
     *
     * @param preference The name of the preference to address
     * @param valueByDefault The value to return in case the preference was not found
     * @return the preference's value, or valueByDefault
     */
    String getStringPreference(String preference, String valueByDefault);

    /**
     * Saves a new preference's value
     *
     * @param preference The preference to address
     * @param value The value to save
     */
    void savePreference(String preference, int value);

    /**
     * Saves a new preference's value
     *
     * @param preference The preference to address
     * @param value The value to save
     */
    void savePreference(String preference, long value);

    /**
     * Saves a new preference's value
     *
     * @param preference The preference to address
     * @param value The value to save
     */
    void savePreference(String preference, String value);

    /**
     * Saves a new preference's value
     *
     * @param preference The preference to address
     * @param value The value to save
     */
    void savePreference(String preference, boolean value);

    /**
     * Cleans the preferences
     */
    void clean();
}
