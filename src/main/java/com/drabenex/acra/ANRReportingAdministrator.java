/*
 * Limits ACRA crash reporting to app-not-responding errors on Android 8.0 to 9. Only report
 * collection is filtered: the other ACRA hooks keep the interface's default behaviour, so a report
 * that passes the filter is sent, dropped or handled like any other.
 */
package com.drabenex.acra;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.anrwatchdog.ANRError;

import org.acra.builder.LastActivityManager;
import org.acra.builder.ReportBuilder;
import org.acra.config.CoreConfiguration;
import org.acra.config.ReportingAdministrator;
import org.acra.data.CrashReportData;

@Keep
public class ANRReportingAdministrator implements ReportingAdministrator {

    /**
     * Only the collection check is customised; this and the other overrides just call the
     * interface defaults.
     */
    @Override
    public boolean enabled(@NonNull CoreConfiguration config) {
        return ReportingAdministrator.super.enabled(config);
    }

    @Override
    public boolean shouldSendReport(@NonNull Context context, @NonNull CoreConfiguration config, @NonNull CrashReportData errorContent) {
        return ReportingAdministrator.super.shouldSendReport(context, config, errorContent);
    }

    @Override
    public boolean shouldStartCollecting(@NonNull Context context, @NonNull CoreConfiguration config, @NonNull ReportBuilder errorContent) {
        // Collection starts only when the error's exception is an ANRError and the device runs API level
        // 26, 27 or 28 (Android 8.0, 8.1 or 9). Every other report is not collected.
        return isAnrError(errorContent) && isBetweenAndroidVersion8And9();
    }

    @Override
    public boolean shouldKillApplication(@NonNull Context context, @NonNull CoreConfiguration config, @NonNull ReportBuilder errorContent, @Nullable CrashReportData reportBuilder) {
        return ReportingAdministrator.super.shouldKillApplication(context, config, errorContent, reportBuilder);
    }

    /**
     * A report with no exception yields false here, because null is never an instance of ANRError,
     * so such a report is not collected.
     */
    private boolean isAnrError(@NonNull ReportBuilder bundle) {
        return bundle.getException() instanceof ANRError;
    }

    /**
     * Checks for exact equality, so API level 25 and API level 29 or above both give false.
     */
    private boolean isBetweenAndroidVersion8And9() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            || Build.VERSION.SDK_INT == Build.VERSION_CODES.P;
    }

    @Override
    public void notifyReportDropped(@NonNull Context context, @NonNull CoreConfiguration config) {
        ReportingAdministrator.super.notifyReportDropped(context, config);
    }

    @Override
    public boolean shouldFinishActivity(@NonNull Context context, @NonNull CoreConfiguration config, LastActivityManager errorContent) {
        return ReportingAdministrator.super.shouldFinishActivity(context, config, errorContent);
    }
}
