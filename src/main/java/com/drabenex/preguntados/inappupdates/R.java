package com.drabenex.preguntados.inappupdates;

public final class R {}
