/*
 * Gathers every entry of every preferences file in the app's shared_prefs folder and emits them as
 * one flat list of SharedPreference records inside an RxJava Single. execute lists the folder's
 * file names and strips ".xml" from each to get a preference name. readPreferences loads that file
 * and keeps only String, Integer, Long, Float and Boolean values. toSharedPreference then turns
 * each kept entry into a record tagged with its file. The work runs lazily, on subscription.
 */
package com.drabenex.preguntados.devtools.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.devtools.domain.SharedPreference;
import com.drabenex.preguntados.devtools.domain.SharedPreferenceType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FindSharedPreferencesAction {

    private final Context context;

    public FindSharedPreferencesAction(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        this.context = applicationContext;
    }

    /**
     * String sets, nulls and any other value kinds fail this check, so readPreferences never hands
     * them to toSharedPreference and its exception branch is not reached from there.
     */
    private final boolean isSupportedValue(Object value) {
        return value instanceof String
                || value instanceof Integer
                || value instanceof Long
                || value instanceof Float
                || (value instanceof Boolean);
    }

    /**
     * Opening a name whose file does not exist yields an empty map, so such a name adds no
     * records.
     */
    private final List<SharedPreference> readPreferences(String preferenceName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "sharedPreferences");
        Map<String, ?> all = sharedPreferences.getAll();
        Intrinsics.checkExpressionValueIsNotNull(all, "sharedPreferences.all");
        // A LinkedHashMap keeps the filtered entries in the order getAll returned them, and the
        // output list follows that order.
        Map result = new LinkedHashMap();
        for (Object obj : all.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            if (isSupportedValue(entry.getValue())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        // Sized to the filtered count. Each record carries the preference name, so equal keys from
        // different files stay apart.
        Collection arrayList = new ArrayList(result.size());

        for (Object obj2 : result.entrySet()) {
            Map.Entry sharedPreference = (Map.Entry) obj2;
            arrayList.add(toSharedPreference(sharedPreference, preferenceName));
        }
        return (List) arrayList;
    }

    /**
     * The value's runtime class picks the type, and the value is stored as text via
     * String.valueOf. For example, Integer 5 becomes "5" with INT, and Boolean false becomes
     * "false" with BOOLEAN.
     */
    private final SharedPreference toSharedPreference(Map.Entry<String, ?> entry, String preferenceName) {
        SharedPreferenceType type;

        Object value = entry.getValue();
        if (value instanceof Integer) {
            type = SharedPreferenceType.INT;
        } else if (value instanceof Long) {
            type = SharedPreferenceType.LONG;
        } else if (value instanceof Float) {
            type = SharedPreferenceType.FLOAT;
        } else if (value instanceof Boolean) {
            type = SharedPreferenceType.BOOLEAN;
        } else if (value instanceof String) {
            type = SharedPreferenceType.STRING;
        } else {
            // Only a value that isSupportedValue would reject can get here.
            throw (new IllegalArgumentException("Shared preference type is unknown"));
        }

        return new SharedPreference(entry.getKey(), String.valueOf(entry.getValue()), preferenceName, type);
    }

    public final Single<List<SharedPreference>> execute() {
        Single fromCallable = Single.fromCallable(() -> {
            List list;
            // Every preferences file of the app lives as "<name>.xml" in this folder
            String sharedPrefsPath = context.getApplicationInfo().dataDir + "/shared_prefs";
            // list() returns null when the folder does not exist, for example before any
            // preference was written. An empty list is emitted in that case.
            String[] fileNames = new File(sharedPrefsPath).list();
            if (fileNames == null) {
                return (List) new ArrayList();
            }
            Intrinsics.checkExpressionValueIsNotNull(fileNames, "file.list()");
            Collection arrayList = new ArrayList();
            for (String it : fileNames) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // removeSuffix returns a name without ".xml" unchanged, so any other file in the
                // folder is opened under its full name. All files' records are appended into one
                // list.
                CollectionsKt.addAll(arrayList, readPreferences(StringsKt.removeSuffix(it, ".xml")));
            }
            list = (List) arrayList;
            return list;
        });
        Intrinsics.checkExpressionValueIsNotNull(fromCallable, "Single.fromCallable {\n  …ffix(\".xml\")) }\n        }");
        return fromCallable;
    }
}
