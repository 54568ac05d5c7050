package com.drabenex.preguntados.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds no members; all behavior comes from the superclass AppGlideModule.
 */
public class PreguntadosGlideModule extends AppGlideModule {
}
