/*
 * Reports the suggested-matches popup to user analytics: each method fills a UserInfoAttributes
 * bag and sends it with UserInfoAnalytics.trackCustomEvent under one of two keys. Showing the
 * popup goes under popupShownKey; the friend, smart-match and invite choices all go under
 * playPressedKey and are told apart by the "choice" attribute. The Companion exposes both keys as
 * the sampled set.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesAnalyticsService;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class DefaultSuggestedMatchesAnalyticsService implements SuggestedMatchesAnalyticsService {

    /**
     * These are the only two keys this class sends, and getSampledInfoKeys returns exactly them.
     */
    private static final PreguntadosUserInfoKey popupShownKey = new PreguntadosUserInfoKey("scl_suggest_game_popup");
    private static final PreguntadosUserInfoKey playPressedKey = new PreguntadosUserInfoKey("scl_suggest_game_play");
    private final Context context;

    public DefaultSuggestedMatchesAnalyticsService(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public void trackPlayButtonPressed(int friendsQuantity, int position, long opponentId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("position", position);
        attributes.add("friends_quantity", friendsQuantity);
        // A friend pick sets smart_show to the boolean false and adds the chosen opponent_id.
        attributes.add("smart_show", false);
        attributes.add("choice", "friend");
        attributes.add("opponent_id", opponentId);

        UserInfoAnalytics.trackCustomEvent(context, playPressedKey, attributes);
    }

    @Override
    public void trackShowPopup(int friendsQuantity, SuggestedMatchesPopupViewModel popupViewModel) {
        Intrinsics.checkParameterIsNotNull(popupViewModel, "popupViewModel");
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("friends_quantity", friendsQuantity);
        // String.valueOf turns the flag into the text "true" or "false" rather than a boolean
        // value.
        attributes.add("smart_show", String.valueOf(popupViewModel.getSmartMatchAvailable()));

        // opponents_list is added only when there are ids; with ids 12, 34 and 56 the value
        // becomes "12,34,56".
        Collection opponentIds = popupViewModel.getOpponentIds();
        if (!opponentIds.isEmpty()) {
            // A limit of -1 means no truncation, so every id is joined and the "..." marker never
            // appears.
            attributes.add("opponents_list", CollectionsKt.joinToString(opponentIds, ",", "", "", -1, "...", null));
        }

        UserInfoAnalytics.trackCustomEvent(context, popupShownKey, attributes);
    }

    @Override
    public void trackSmartMatchButtonPressed(int friendsQuantity, int position) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("position", position);
        attributes.add("friends_quantity", friendsQuantity);
        // The smart choice sets smart_show to true and carries no opponent_id, since no friend was
        // picked.
        attributes.add("smart_show", true);
        attributes.add("choice", "smart");

        UserInfoAnalytics.trackCustomEvent(context, playPressedKey, attributes);
    }

    /**
     * The invites popup's invite button (suggestmatches/invites): reported as the play choices are, with the choice "invite".
     */
    @Override
    public void trackInviteButtonPressed(boolean smartShow, int friendsQuantity) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("friends_quantity", friendsQuantity);
        attributes.add("smart_show", smartShow);
        attributes.add("choice", "invite");

        UserInfoAnalytics.trackCustomEvent(context, playPressedKey, attributes);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds a new two-element array on each call, so a caller can change the array without
         * affecting the stored keys.
         */
        public final PreguntadosUserInfoKey[] getSampledInfoKeys() {
            return new PreguntadosUserInfoKey[]{popupShownKey, playPressedKey};
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final PreguntadosUserInfoKey[] getSampledInfoKeys() {
        return Companion.getSampledInfoKeys();
    }
}
