package com.drabenex.acra;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import h.d.a.a;

import org.acra.config.ReportingAdministrator;
import org.acra.config.j_2;
import org.acra.config.p_2;
import org.acra.d.b;
import org.acra.d.c;

@Keep
public class ANRReportingAdministrator implements ReportingAdministrator {

    @Override
    public boolean enabled(@NonNull j_2 config) {
        return org.acra.plugins.c.a(this, config);
    }

    @Override
    public boolean shouldSendReport(@NonNull Context context, @NonNull j_2 config, @NonNull org.acra.data.c errorContent) {
        // The other decisions keep their default behaviour, so only the start of collection is
        // filtered here.
        return p_2.$default$shouldSendReport(this, context, config, errorContent);
    }

    @Override
    public boolean shouldStartCollecting(@NonNull Context context, @NonNull j_2 config, @NonNull c errorContent) {
        // Collection starts only when the error's exception is an a and the device runs API level
        // 26, 27 or 28 (Android 8.0, 8.1 or 9). Every other report is not collected.
        return isAnrError(errorContent) && isBetweenAndroidVersion8And9();
    }

    @Override
    public boolean shouldKillApplication(@NonNull Context context, @NonNull j_2 config, @NonNull c errorContent, @Nullable org.acra.data.c reportBuilder) {
        return p_2.$default$shouldKillApplication(this, context, config, errorContent, reportBuilder);
    }

    private boolean isAnrError(@NonNull c bundle) {
        return bundle.f() instanceof a;
    }

    private boolean isBetweenAndroidVersion8And9() {
        return Build.VERSION.SDK_INT == 26
            || Build.VERSION.SDK_INT == 27
            || Build.VERSION.SDK_INT == 28;
    }

    @Override
    public void notifyReportDropped(@NonNull Context context, @NonNull j_2 config) {
        p_2.$default$notifyReportDropped(this, context, config);
    }

    @Override
    public boolean shouldFinishActivity(@NonNull Context context, @NonNull j_2 config, b errorContent) {
        return p_2.$default$shouldFinishActivity(this, context, config, errorContent);
    }
}
