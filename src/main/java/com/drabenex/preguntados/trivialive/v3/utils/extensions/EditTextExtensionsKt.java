/*
 * Hooks an EditText so that after each change its whole current text, as a String, reaches a
 * callback; the before and after hooks only check their argument.
 */
package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class EditTextExtensionsKt {

    public static final void onTextChangeListener(EditText editText,
                                                  final Function1<? super String, Unit> action) {
        Intrinsics.checkParameterIsNotNull(editText, "$this$onTextChangeListener");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Each call adds another watcher and none is ever removed, so calling this twice on one
        // field runs both callbacks on every edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
                Intrinsics.checkParameterIsNotNull(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence text,
                                      int start,
                                      int before,
                                      int count) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                // Runs on programmatic setText as well as on typing; the text is copied to a
                // String so the callback may keep it.
                action.invoke(text.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkParameterIsNotNull(s, "s");
            }
        });
    }
}
