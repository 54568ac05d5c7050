package com.drabenex.preguntados.tugofwar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.minishop.module.MinishopModuleKt;

import k.a.r0.a;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.y;

final class RightAnswerMiniShopAction extends n_2 implements l_2 {

    final TugOfWarMiniShops shops;
    final AppCompatActivity activity;

    RightAnswerMiniShopAction(TugOfWarMiniShops tugOfWarMiniShops, AppCompatActivity appCompatActivity) {
        super(1);
        this.shops = tugOfWarMiniShops;
        this.activity = appCompatActivity;
    }

    /**
     * The result goes to shops.disposable as it is at call time, after renewDisposable. So a later
     * clear covers this request.
     */
    public final void showRightAnswerMiniShop(FragmentManager fragmentManager) {
        m_2.c(fragmentManager, "manager");
        a.a(MinishopModuleKt.createMinishop(activity, "RIGHT_ANSWER",
                new RightAnswerFragmentShower(this, fragmentManager)
        ), shops.disposable);
    }

    @Override
    public Object invoke(Object obj) {
        showRightAnswerMiniShop((FragmentManager) obj);
        return y.a;
    }
}
