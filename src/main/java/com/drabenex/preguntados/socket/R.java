package com.drabenex.preguntados.socket;

public final class R {
    private R() {
    }
}
