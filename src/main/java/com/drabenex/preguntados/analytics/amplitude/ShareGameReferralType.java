/*
 * Two constants whose toString returns a lowercase snake_case label instead of the constant name.
 */
package com.drabenex.preguntados.analytics.amplitude;

public enum ShareGameReferralType {

    UNDEFINED("undefined"),
    END_OF_GAME("end_of_game")
    ;

    private String name;

    ShareGameReferralType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * This list is written by hand, so a new constant must be added here too.
     */
    public static ShareGameReferralType[] getAllValues() {
        return new ShareGameReferralType[]{ UNDEFINED, END_OF_GAME };
    }

}
