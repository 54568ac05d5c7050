package com.drabenex.preguntados.dynamicassets;

public final class R {
}
