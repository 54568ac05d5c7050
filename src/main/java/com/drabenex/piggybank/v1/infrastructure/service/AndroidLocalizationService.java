/*
 * Turns string keys into localized texts from the app's Android string resources.
 * resolveStringResource maps each known key to a resource id. getLocalization looks up every
 * requested key through the held Context when its Single is subscribed, and returns a key-to-text
 * map. Several keys share one resource, so both reward-title keys, for example, yield the same
 * text.
 */
package com.drabenex.piggybank.v1.infrastructure.service;

import android.content.Context;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.v1.core.service.LocalizationService;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

public final class AndroidLocalizationService implements LocalizationService {
    /**
     * Returned for any key the switch does not list; getLocalization passes it to getString like
     * any other id.
     */
    private static final int MissingKey = 0;
    public static final Companion Companion = new Companion(null);

    private final Context context;

    public AndroidLocalizationService(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * Key matching is exact and case-sensitive, since a String switch compares with equals; a null
     * key throws NullPointerException at the switch.
     */
    private final int resolveStringResource(String key) {
        switch (key) {
            case "mini-shop-partial-title":
                return R.string.piggy_bank;
            case "mini-shop-partial-sub-title":
                return R.string.piggy_bank_txt;
            case "mini-shop-partial-reward-title":
                return R.string.piggy_bank_contents;
            case "mini-shop-full-title":
                return R.string.piggy_bank_full;
            case "mini-shop-full-sub-title":
                return R.string.piggy_bank_full_txt;
            case "mini-shop-full-reward-title":
                return R.string.piggy_bank_contents;
            case "mini-shop-error-title":
                return R.string.piggy_bank;
            case "mini-shop-error-message":
                return R.string.unknown_error;
            case "mini-shop-error-button-label":
                return R.string.accept;
            case "info-title":
                return R.string.piggy_bank_info_title;
            case "info-description":
                return R.string.piggy_bank_info_02_txt;
            case "info-sub-title":
                return R.string.piggy_bank_info_03_txt;
            default:
                return MissingKey;
        }
    }

    @Override
    public Single<Map<String, String>> getLocalization(final String... keys) {
        Intrinsics.checkParameterIsNotNull(keys, "keys");
        // The lookups run inside fromCallable, so nothing is read until subscription. Any
        // exception from getString, or from a null key, reaches the subscriber as the Single's
        // error.
        Single<Map<String, String>> single =
                Single.fromCallable(new Callable<Map<String, String>>() {
                    @Override
                    public final Map<String, String> call() {
                        Collection collection = new ArrayList(keys.length);
                        for (String key : keys) {
                            collection.add(
                                    TuplesKt.to(
                                            key,
                                            context.getString(resolveStringResource(key))));
                        }

                        // Entries follow the order of keys, a key passed twice ends up as a single
                        // entry, and with no keys the map is empty.
                        return kotlin.collections.MapsKt.toMap(collection);
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { ke…droidKey(it)) }.toMap() }");
        return single;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
