package com.drabenex.openglanimation;

public final class R {
    private R() {
    }
}
