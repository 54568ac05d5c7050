package com.drabenex.preguntados.minishop.presentation.action;

import androidx.fragment.app.DialogFragment;

import k.a.m_2;

public interface CreateMiniShopView {

    /**
     * Returns the minishop dialog fragment that matches what is found for the given trigger.
     */
    m_2<DialogFragment> invoke(String trigger);
}
