package com.drabenex.preguntados.utils;

import d.d.a.s.a_2;

/**
 * Adds no members; all behavior comes from the superclass a_2.
 */
public class PreguntadosGlideModule extends a_2 {
}
