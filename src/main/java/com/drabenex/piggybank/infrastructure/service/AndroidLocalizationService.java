/*
 * Resolves a fixed set of text keys to Android string resources and returns them as a key-to-text
 * map inside a Single. getLocalization defers the work until subscription, turning each key into a
 * resource id with getResourceId and reading that resource's text from the Context. A key outside
 * the switch maps to MissingKey, for which getString throws, and the Single fails.
 */
package com.drabenex.piggybank.infrastructure.service;

import android.content.Context;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.core.service.LocalizationService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AndroidLocalizationService implements LocalizationService {

    private final Context context;

    /**
     * Returned for keys with no mapping; Android never assigns 0 as a resource id.
     */
    private final static int MissingKey = 0;

    public static final Companion Companion = new Companion(null);

    public AndroidLocalizationService(Context context) {
        this.context = context;
    }

    @Override
    public Single<Map<String, String>> getLocalization(final String... keys) {
        Single<Map<String, String>> single = Single.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public final Map<String, String> call() {
                // Pairs are built in argument order, and MapsKt.toMap keeps the last value when a
                // key repeats.
                Collection<Pair<String, String>> pairs = new ArrayList<>(keys.length);
                for (String key : keys) {
                    pairs.add(TuplesKt.to(key, context.getString(getResourceId(key))));
                }
                return MapsKt.toMap(pairs);
            }
        });
        return single;
    }

    private final int getResourceId(String key) {
        // Several keys share one resource: both reward titles use piggy_bank_contents, and the
        // partial and error titles both use piggy_bank.
        switch (key) {
            case "info-title":
                return R.string.piggy_bank_info_title;
            case "mini-shop-error-button-label":
                return R.string.accept;
            case "mini-shop-full-sub-title":
                return R.string.piggy_bank_full_txt;
            case "mini-shop-full-title":
                return R.string.piggy_bank_full;
            case "mini-shop-partial-reward-title":
                return R.string.piggy_bank_contents;
            case "mini-shop-partial-sub-title":
                return R.string.piggy_bank_txt;
            case "mini-shop-partial-title":
                return R.string.piggy_bank;
            case "info-sub-title":
                return R.string.piggy_bank_info_03_txt;
            case "mini-shop-full-reward-title":
                return R.string.piggy_bank_contents;
            case "mini-shop-error-message":
                return R.string.unknown_error;
            case "info-description":
                return R.string.piggy_bank_info_02_txt;
            case "mini-shop-error-title":
                return R.string.piggy_bank;
            default:
                break;
        }
        return MissingKey;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
