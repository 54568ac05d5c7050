/*
 * Builds a storage key by adding a fixed suffix to the app's package name.
 */
@file:JvmName("LocalStorageKeyKt")

package com.drabenex.preguntados.core.infrastructure

import com.drabenex.preguntados.factory.AndroidComponentsFactory

/**
 * Computed once, when this file's class first loads, so the context must be available by then.
 */
private val localStorageKey = "${AndroidComponentsFactory.provideContext().packageName}.DATASOURCE_VERSION_2"

fun getLocalStorageKey() = localStorageKey
