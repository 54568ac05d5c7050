package com.drabenex.preguntados.ads.preferences;

import androidx.annotation.NonNull;

/** Provides access to simple key-value storage.
 **/
public interface LocalAdPreferences {

    /** Removes all elements from the local storage
     */
    void clean();

    /** Checks if a key is present in the local storage
     * @param key the key to query
     * @return true when the key exists in the storage, false otherwise
     */
    @SuppressWarnings("WeakerAccess")
    boolean containsPreference(String key);

    /** Retrieves a boolean value associated with the provided key, or a default value in case of the element not being found
     * @param key a non null String representing the key associated with the value
     * @param defValue the value to return in case that the key is not found
     * @return a boolean associated with the given key, or defValue in case of it not being in storage
     */
    boolean getBooleanPreference(@NonNull String key, boolean defValue);

    /** Retrieves a int value associated with the provided key, or a default value in case of the element not being found
     * @param key a non null String representing the key associated with the value
     * @param defValue the value to return in case that the key is not found
     * @return a int associated with the given key, or defValue in case of it not being in storage
     */
    int getIntPreference(@NonNull String key, int defValue);

    /** Retrieves a long value associated with the provided key, or a default value in case of the element not being found
     * @param key a non null String representing the key associated with the value
     * @param defValue the value to return in case that the key is not found
     * @return a long associated with the given key, or defValue in case of it not being in storage
     */
    long getLongPreference(@NonNull String key, long defValue);

    /** Retrieves a String value associated with the provided key, or a default value in case of the element not being found
     * @param key a non null String representing the key associated with the value
     * @param defValue the value to return in case that the key is not found
     * @return a String associated with the given key, or defValue in case of it not being in storage
     */
    String getStringPreference(@NonNull String key, @NonNull String defValue);


    /** Stores the given key-value pair in the storage, overwriting any element with the same key
     * @param key a non null String representing the key to save
     * @param value the boolean associated with the key
     */
    void savePreference(@NonNull String key, boolean value);

    /** Stores the given key-value pair in the storage, overwriting any element with the same key
     * @param key a non null String representing the key to save
     * @param value the String associated with the key
     */
    void savePreference(@NonNull String key, @NonNull String value);

    /** Stores the given key-value pair in the storage, overwriting any element with the same key
     * @param key a non null String representing the key to save
     * @param value the int associated with the key
     */
    void savePreference(@NonNull String key, int value);

    /** Stores the given key-value pair in the storage, overwriting any element with the same key
     * @param key a non null String representing the key to save
     * @param value the long associated with the key
     */
    void savePreference(@NonNull String key, long value);

}
