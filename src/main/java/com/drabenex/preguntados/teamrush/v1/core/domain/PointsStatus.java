/*
 * Two-valued points outcome: either correct or incorrect.
 */
package com.drabenex.preguntados.teamrush.v1.core.domain;

public enum PointsStatus {
    CORRECT, INCORRECT;
}
