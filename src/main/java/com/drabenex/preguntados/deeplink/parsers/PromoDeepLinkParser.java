/*
 * Turns a promo deep link's query parameters into an Intent that opens DashboardTabsActivity,
 * tagged as a promo and carrying its target, remaining seconds and the time the link was handled.
 */
package com.drabenex.preguntados.deeplink.parsers;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.concurrent.Callable;

public final class PromoDeepLinkParser implements DeepLinkParser {

    private final AppCompatActivity context;

    public PromoDeepLinkParser(AppCompatActivity context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Override
    public Maybe<Intent> execute(final Map<String, String> parameters) {
        Intrinsics.checkParameterIsNotNull(parameters, "parameters");
        // fromCallable builds the Intent only on subscription, so received_timestamp records
        // subscription time, and an exception thrown inside reaches the subscriber as an error.
        Maybe maybe = Maybe.fromCallable(new Callable<Intent>() {
            @Override
            public final Intent call() {
                Intent intent = new Intent(context, DashboardTabsActivity.class);
                intent.putExtra("deeplink", "promo");
                intent.putExtra("target", parameters.get("target"));
                String remainingSeconds = parameters.get("remaining_seconds");
                // A missing value stays null, while a non-numeric one such as "90s" makes
                // parseLong throw NumberFormatException.
                intent.putExtra("remaining_seconds", remainingSeconds != null ? Long.parseLong(remainingSeconds) : null);
                intent.putExtra("received_timestamp", System.currentTimeMillis());
                return intent;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object)maybe, "Maybe.fromCallable<Inten\u2026)\n            }\n        }");
        return maybe;
    }

}
