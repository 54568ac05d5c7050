/*
 * Keeps a process-wide registry of keys by name. Constructing a key registers it, and lookups and
 * conversions read that registry, so a key can only be found after its constructor has run.
 */
package com.drabenex.useranalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoKey {

    /**
     * Shared by all instances; a later key with the same name replaces the earlier entry.
     */
    private final static Map<String, UserInfoKey> sDynamicInfoKeys = new HashMap<>();

    public static boolean isRegistered(String attribute) {
        return sDynamicInfoKeys.containsKey(attribute);
    }

    public static UserInfoKey findKey(String attribute) {
        return sDynamicInfoKeys.get(attribute);
    }

    /**
     * Names with no registered key are skipped, so the array can be shorter than the input; the
     * rest keep their order and duplicates.
     */
    public static UserInfoKey[] convertInfoKeys(List<String> attributes) {
        List<UserInfoKey> result = new ArrayList<UserInfoKey>();
        for (String attribute : attributes) {
            if (isRegistered(attribute)) {
                result.add(findKey(attribute));
            }
        }
        return result.toArray(new UserInfoKey[result.size()]);
    }

    private final String mName;

    public UserInfoKey(String name) {
        mName = name;
        sDynamicInfoKeys.put(name, this);
    }

    public String name() {
        return mName;
    }
}
