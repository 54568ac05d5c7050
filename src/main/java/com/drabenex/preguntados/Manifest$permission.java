package com.drabenex.preguntados;

public final class Manifest$permission {
    /**
     * Full permission name, including the com.drabenex.preguntados.pro package prefix.
     */
    public static final String C2D_MESSAGE = "com.drabenex.preguntados.pro.permission.C2D_MESSAGE";
}
