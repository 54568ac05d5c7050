/*
 * Maps a skins response to domain Skins, lowercasing every name with Locale.ROOT, the same way
 * RetrofitMiniShopRepository lowercases a design's skin.
 */
@file:JvmName("RetrofitSkinsRepositoryKt")

package com.drabenex.preguntados.minishop.v8.infrastructure.repository

import com.drabenex.preguntados.minishop.v8.core.domain.design.Skins
import com.drabenex.preguntados.minishop.v8.infrastructure.SkinsResponse
import java.util.Locale

internal fun SkinsResponse.toSkins(): Skins =
    Skins(skins.map { skin -> skin.lowercase(Locale.ROOT) })
