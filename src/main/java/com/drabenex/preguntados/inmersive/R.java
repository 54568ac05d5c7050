package com.drabenex.preguntados.inmersive;

public final class R {}
