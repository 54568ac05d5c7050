package com.drabenex.preguntados.facebooklink.v1.presentation.view;

import android.view.View;

import d.d.a.a_2;

final class FacebookLinkCardView$ClickAdapter implements View.OnClickListener {
    final a_2 listener;

    FacebookLinkCardView$ClickAdapter(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }
}
