package com.drabenex.preguntados.deeplink.domain;

public enum DeepLinkName {

    SURVIVAL("survival"),
    DAILY_QUESTION("dailyquestion"),
    SINGLE_MODE_TOPICS("single_mode_topics"),
    MISSIONS("missions"),
    NEWS("news"),
    ACHIEVEMENTS("achievements"),
    SETTINGS("settings"),
    HELP("help"),
    FACEBOOK("facebook"),
    MY_PROFILE("myprofile"),
    QUESTIONS_FACTORY("questionsfactory"),
    FRIENDS("friends"),
    ELRERIO("pic_duel"),
    LADDER("ladder"),
    TUG_OF_WAR("tug_of_war"),
    RANKING("ranking"),
    TRIVIATHON("triviaton"),
    PET("pet"),
    CUSTOM_EVENT("custom_event");

    private final String linkName;

    DeepLinkName(String linkName) {
        this.linkName = linkName;
    }

    /**
     * Static holder so callers write DeepLinkName.Companion.findNameFor(link).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {

        }

        /**
         * Checks constants in declaration order and returns the first one the link belongs to, so
         * reordering the enum can change the result. Returns null when nothing matches, and
         * callers must handle that.
         */
        public final DeepLinkName findNameFor(DeepLink deepLink) {
            for (DeepLinkName importantDeepLink : values()) {
                if (deepLink.belongsTo(importantDeepLink.linkName)) {
                    return importantDeepLink;
                }
            }
            return null;
        }
    }
}
