package com.drabenex.preguntados.trivialive.v3.utils.extensions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.y;

public final class EditTextExtensionsKt {

    /**
     * Each call adds another watcher and none is ever removed, so repeated calls on one field run
     * every action.
     */
    public static final void onTextChangeListener(EditText onTextChangeListener,
                                                  final l_2<? super String, y> action) {
        m_2.b(onTextChangeListener, "$this$onTextChangeListener");
        m_2.b(action, "action");
        onTextChangeListener.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
                m_2.b(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence text,
                                      int start,
                                      int before,
                                      int count) {
                m_2.b(text, "text");
                // Fires for every change, including programmatic setText, with the full current
                // text rather than just the changed part.
                action.invoke(text.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                m_2.b(s, "s");
            }
        });
    }
}
