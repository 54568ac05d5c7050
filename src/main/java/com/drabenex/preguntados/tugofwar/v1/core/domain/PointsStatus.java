/*
 * Two-valued CORRECT or INCORRECT status, a plain enum without behavior.
 */
package com.drabenex.preguntados.tugofwar.v1.core.domain;

public enum PointsStatus {
    CORRECT, INCORRECT
}
