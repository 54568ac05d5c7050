package com.drabenex.preguntados.invites;

public final class R {}
