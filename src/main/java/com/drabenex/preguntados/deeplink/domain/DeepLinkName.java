/*
 * Lists the deep link names the app recognises, each with the link string it matches and, for
 * ACCOUNT only, the flavour feature it needs. findNameFor resolves a DeepLink by asking it whether
 * it belongs to each name in turn and returns the first match or null. Because the first match
 * wins, the order of the constants settles overlaps between names. The static method delegates to
 * the Companion singleton, which holds the lookup.
 */
package com.drabenex.preguntados.deeplink.domain;

import com.drabenex.preguntados.flavorfeatures.Feature;

public enum DeepLinkName {

    // Declared before SURVIVAL: findNameFor matches link prefixes in declaration order.
    SURVIVAL_ARENA("survival_arena"),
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
    PIC_DUEL("pic_duel"),
    LADDER("ladder"),
    TUG_OF_WAR("tug_of_war"),
    RANKING("ranking"),
    TRIVIATHON("triviaton"),
    PET("pet"),
    CUSTOM_EVENT("custom_event"),
    ACCOUNT("account", Feature.ACCOUNT),
    BONUS_ROULETTE("bonus_roulette"),
    FLUTTER_CHAT("flutter_chat"),
    FLUTTER_INBOX("flutter_inbox"),
    FLUTTER_NOTIFICATION_EVENT("flutter_notification_event"),
    GACHA_ALBUM("gacha_album"),
    GACHA_MACHINE_ROOM("gacha_machine_room"),
    GACHA_SHOP("gacha_shop"),
    GACHA_TRADE("gacha_trade"),
    INVITE_FRIENDS("invite_friends"),
    MINISHOP("minishop"),
    REFERRAL_PROGRESSION("referral_progression"),
    REFRESH_RESOURCES("refresh_resources"),
    SHARE_LINK("share_link"),
    SHARING("sharing"),
    SHOP("shop"),
    TRIVIA_PASS("trivia_pass"),
    UA_CAMPAIGN("ua_campaign");

    private final String linkName;

    /**
     * The flavour feature that the link opens, or null when every flavour may open it.
     */
    private final Feature feature;

    /**
     * Every constant except ACCOUNT uses this constructor, so their feature is null.
     */
    DeepLinkName(String linkName) {
        this(linkName, null);
    }

    DeepLinkName(String linkName, Feature feature) {
        this.linkName = linkName;
        this.feature = feature;
    }

    public String getLinkName() {
        return linkName;
    }

    public Feature getFeature() {
        return feature;
    }

    public static DeepLinkName findNameFor(DeepLink deepLink) {
        return Companion.findNameFor(deepLink);
    }

    /**
     * Shared single instance, so the lookup can be called through DeepLinkName.Companion as well
     * as through the static findNameFor.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {

        }

        /**
         * Walks values() in declaration order on each call, so the cost grows with the number of
         * constants, and the first name the link belongs to is returned.
         */
        public final DeepLinkName findNameFor(DeepLink deepLink) {
            for (DeepLinkName importantDeepLink : values()) {
                if (deepLink.belongsTo(importantDeepLink.linkName)) {
                    return importantDeepLink;
                }
            }
            // Null when no name matches, so callers must handle an unknown link.
            return null;
        }
    }
}
