/*
 * Helpers that turn API representations into domain values. toRewards copies each RewardResponse's
 * type and quantity into a Reward, in order, and an empty input gives an empty list. toModel
 * resolves a placement string to a Feature.Place. toRewards is visible only within this package.
 */
package com.drabenex.preguntados.features.infrastructure.repository;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.core.domain.Reward;
import com.drabenex.preguntados.features.infrastructure.representation.RewardResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiFeatureRepositoryKt {
    static final List<Reward> toRewards(List<RewardResponse> responses) {
        // Pre-sizes the list to the input's size, since a List is a Collection; 10 is only the
        // fallback for non-collections.
        ArrayList<Reward> rewards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(responses, 10));
        for (RewardResponse response : responses) {
            rewards.add(new Reward(response.getType(), response.getQuantity()));
        }
        return rewards;
    }

    // Maps a place name, ignoring case, to its Feature.Place; null when unknown.
    public static final Feature.Place toModel(String placeName) {
        Intrinsics.checkParameterIsNotNull(placeName, "$this$toModel");
        // Locale.US keeps the match independent of the device locale; under Turkish rules "PILLS"
        // would lowercase to a dotless i and miss.
        Locale locale = Locale.US;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
        String lowerCase = placeName.toLowerCase(locale);
        Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        int hashCode = lowerCase.hashCode();
        // Hash codes only pick the branch; the equals check must also pass, so a different string
        // with a matching hash still returns null.
        if (hashCode != -1291329255) {
            if (hashCode != 106669658) {
                if (hashCode == 106852524 && lowerCase.equals("popup")) {
                    return Feature.Place.PopUp;
                }
            } else if (lowerCase.equals("pills")) {
                return Feature.Place.Pills;
            }
        } else if (lowerCase.equals("events")) {
            return Feature.Place.Events;
        }
        return null;
    }
}
