/*
 * Removes one key from a named preferences file as an RxJava Completable, so nothing is touched
 * until subscription. The constructor keeps the application context, and execute commits the
 * removal synchronously, then completes or errors on the commit result.
 */
package com.drabenex.preguntados.devtools.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteSharedPreferenceAction {

    private final Context context;

    public DeleteSharedPreferenceAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        // Keeping the application context means the action holds no reference to the caller's own
        // context, such as an activity.
        this.context = applicationContext;
    }

    /**
     * Lint prefers apply(), but commit() is needed here because its boolean result picks between
     * onComplete and onError.
     */
    @SuppressLint("ApplySharedPref")
    public final Completable execute(final String key, final String preferencesFile) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(preferencesFile, "preferencesFile");
        Completable completable = Completable.create(it -> {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // A file that does not exist yet is created empty.
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);
            boolean result = sharedPreferences.edit().remove(key).commit();

            if (result) {
                it.onComplete();
            } else {
                // The error names both the key and the file so a failure can be traced to the
                // exact entry.
                it.onError(new RuntimeException("Error deleting " + key + " in " + preferencesFile));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create {\n   …ferencesFile\"))\n        }");
        return completable;
    }
}
