package com.drabenex.preguntados.noads.core.actions

import lt.q_2

object EnabledFilter : q_2<Boolean> {

    override fun test(isEnabled: Boolean): Boolean {
        return isEnabled
    }
}
