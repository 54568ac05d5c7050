/*
 * Mission lifecycle states; each mission class here fixes one as its status.
 */
package com.drabenex.preguntados.globalmission.v2.core.domain;

public enum Status {
    NEW, IN_PROGRESS, LOST, WON;

    Status() {}
}
