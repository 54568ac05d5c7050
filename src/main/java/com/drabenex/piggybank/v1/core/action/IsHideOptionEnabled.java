/*
 * Reports whether the option to hide the piggy bank is turned on. invoke reads the configuration
 * under the hide-option key from the configuration service and maps it to its enabled flag. The
 * Single emits true or false and forwards any service error.
 */
package com.drabenex.piggybank.v1.core.action;

import com.drabenex.piggybank.v1.core.service.ConfigurationService;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class IsHideOptionEnabled {

    public static final String PiggyBankHideOptionKey = "is_piggy_bank_hide_option_enabled";
    public static final Companion Companion = new Companion(null);

    private final ConfigurationService service;

    public IsHideOptionEnabled(ConfigurationService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.service = service;
    }

    public final Single<Boolean> invoke() {
        // The key is written as a literal with the same text as PiggyBankHideOptionKey, so editing
        // the constant alone leaves this lookup unchanged.
        Single<Boolean> enabled = this.service.get("is_piggy_bank_hide_option_enabled").map(configuration -> configuration.isEnabled());
        Intrinsics.checkExpressionValueIsNotNull(enabled, "service.getConfiguration…Key).map { it.isEnabled }");
        return enabled;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
