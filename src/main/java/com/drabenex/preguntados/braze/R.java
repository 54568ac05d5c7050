package com.drabenex.preguntados.braze;

public final class R {
}
