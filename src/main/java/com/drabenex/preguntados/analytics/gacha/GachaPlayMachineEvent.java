package com.drabenex.preguntados.analytics.gacha;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

/**
 * This event is fired everytime user plays on machine
 *
 */
public class GachaPlayMachineEvent extends CommonBaseEvent {

    /**
     * Sends no machine_id unless setMachine is called afterwards.
     */
    public GachaPlayMachineEvent() {
        super();
        super.setEventId("gacha_machine_play");
    }

    /**
     * Sending event with machine parameter
     *
     * @param machineId of machine
     */
    public GachaPlayMachineEvent(String machineId) {
        super();
        super.setEventId("gacha_machine_play");
        setMachine(machineId);
    }

    /**
     * Stored under the "machine_id" key; a later call replaces it.
     */
    public void setMachine(String machineId){
        setParameter("machine_id", machineId);
    }
}
