/*
 * Empty class with no members; the permission name lives in Manifest$permission.
 */
package com.drabenex.preguntados;

public final class Manifest {
}
