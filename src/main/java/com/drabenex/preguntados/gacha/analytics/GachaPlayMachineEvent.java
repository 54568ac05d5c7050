/*
 * Analytics event for a play on a gacha machine; the machine identifier, when given, is recorded
 * under the "machine_id" parameter.
 */
package com.drabenex.preguntados.gacha.analytics;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;

public class GachaPlayMachineEvent extends CommonBaseEvent {

    private static final String sEventId = "gacha_machine_play";

    private static final String sParamMachine = "machine_id";

    /*************************************** CONSTRUCTOR ************************************************/
    public GachaPlayMachineEvent() {
        super();
        // The no-argument form carries only the event id unless setMachine is called afterwards.
        super.setEventId(sEventId);
    }

    public GachaPlayMachineEvent(String machine) {
        super();
        super.setEventId(sEventId);
        setMachine(machine);
    }

    /*************************************** SETTERS ****************************************************/
    public void setMachine(String machine) {
        setParameter(sParamMachine, machine);
    }
}
