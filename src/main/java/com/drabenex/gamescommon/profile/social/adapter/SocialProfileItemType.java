/*
 * Open enum-like registry of row types. Each constructed instance registers itself in a shared map
 * under its ordinal, and valueOf turns the int from getItemViewType back into the instance.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import java.util.HashMap;
import java.util.Map;

public class SocialProfileItemType
{
    
    /**
     * Declared before the constants so its null initializer runs first; if it were placed after
     * them, it would wipe the map they had just filled.
     */
    private static Map<Integer, SocialProfileItemType> types = null;
    
    private int ordinal;
    
    /**
     * Equals the number of built-in constants below.
     */
    protected static final int ITEM_COUNT = 5;
    
	public static final SocialProfileItemType SECTION_HEADER = new SocialProfileItemType(0);
    public static final SocialProfileItemType USER_ITEM = new SocialProfileItemType(1);
    public static final SocialProfileItemType NO_FRIENDS_ITEM = new SocialProfileItemType(2);
    public static final SocialProfileItemType USER_INFO_ITEM = new SocialProfileItemType(3);
    public static final SocialProfileItemType ACHIEVEMENT_ITEM = new SocialProfileItemType(4);
    
    
    /**
     * An ordinal already in the map throws, so ordinals must be unique across every instance,
     * built-in or added later.
     */
    public SocialProfileItemType(int ordinal) {
        this.ordinal = ordinal;
        if (SocialProfileItemType.getTypes().containsKey(ordinal)) {
            throw new RuntimeException(this.getClass().getName() + " tiene id duplicados. Id = " + ordinal);
        }
        else {
            SocialProfileItemType.getTypes().put(ordinal, this);
        }
    }

    public int ordinal()
    {
        return ordinal;
    }

    public static Map<Integer, SocialProfileItemType> getTypes() {
        if (types == null) {
            types = new HashMap<Integer, SocialProfileItemType>();
        }
        return types;
    }

    /**
     * Counts every registered instance, including any created outside this class.
     */
    public static int getCount() {
        return getTypes().size();
    }
    
    public static SocialProfileItemType valueOf(int ordinal) {
        return getTypes().get(ordinal);
    }

}
