/*
 * Maps each reward type to the drawable shown as its icon, and finds a constant from a type name
 * string.
 */
package com.drabenex.preguntados.singlemode.missions.v3.presentation.view;

import com.drabenex.preguntados.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum RewardResource
{
    COINS(R.drawable.ic_coin), 
    GEMS(R.drawable.ic_gem), 
    RIGHT_ANSWERS(R.drawable.ic_right_answer), 
    CREDITS(R.drawable.ic_credits_rotated), 
    LIVES(R.drawable.ic_live);
    
    public static final Companion Companion;
    /**
     * Drawable resource id that MissionWidgetView loads into the reward icon view.
     */
    private final int icon;
    
    private RewardResource(final int icon) {
        this.icon = icon;
    }
    
    public final int getIcon() {
        return this.icon;
    }
    
    static {
        Companion = new Companion(null);
    }
    
    public static final class Companion
    {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * Case-insensitive linear scan over the constants: "gems" is upper-cased to "GEMS" and
         * returns GEMS. A name with no matching constant returns null, which callers must handle.
         */
        public final RewardResource getResourceByName(final String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            // Upper-casing uses a locale-neutral rule so it matches the constant names.
            final String upperCase = name.toUpperCase(Locale.ROOT);
            Intrinsics.checkExpressionValueIsNotNull(upperCase, "(this as java.lang.String).toUpperCase()");
            final RewardResource[] values = values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final RewardResource rewardResource = values[i];
                if (Intrinsics.areEqual(rewardResource.name(), upperCase)) {
                    return rewardResource;
                }
            }
            return null;
        }
    }
}
