/*
 * Deprecated contract for a component that returns the current server time as a Date.
 */
package com.drabenex.preguntados.utils.time;

import java.util.Date;

@Deprecated
public interface ServerTimeProvider {

    @Deprecated
    Date getCurrentServerTime();

}
