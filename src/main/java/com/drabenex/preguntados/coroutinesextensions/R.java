package com.drabenex.preguntados.coroutinesextensions;

public final class R {
}
