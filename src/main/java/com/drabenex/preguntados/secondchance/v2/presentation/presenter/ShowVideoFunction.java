package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import d.d.b.k;
import d.d.b.m;
import d.d.b.x;
import d.u;

/**
 * Passes the loaded tag to showVideo on the presenter given at construction. The name strings
 * describe that target method, which takes a String.
 */
final class ShowVideoFunction extends k implements d.d.a.b_2 {
    ShowVideoFunction(SecondChancePresenter secondChancePresenter) {
        super(1, secondChancePresenter);
    }

    @Override
    public final d.g.c_2 a() {
        return x.a(SecondChancePresenter.class);
    }

    @Override
    public final String b() {
        return "showVideo";
    }

    @Override
    public final String c() {
        return "showVideo(Ljava/lang/String;)V";
    }

    @Override
    public Object a(Object obj) {
        showVideo(((String) obj));
        return u.a;
    }

    public final void showVideo(String str) {
        m.b(str, "p1");
        ((SecondChancePresenter) this.b).showVideo(str);
    }
}
