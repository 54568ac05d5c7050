package com.drabenex.preguntados.data.actions.signature;

import com.drabenex.preguntados.gacha.datasource.GachaMachine;

import ht.u_2;

public interface RequestVipMachineStatusAction {

    /**
     * Asks for the VIP gacha machine state of the given user.
     */
    u_2<GachaMachine> build(long userId);

}
