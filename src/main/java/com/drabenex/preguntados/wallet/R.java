package com.drabenex.preguntados.wallet;

public final class R {
}
