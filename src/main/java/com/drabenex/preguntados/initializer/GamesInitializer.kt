/*
 * Supplies the games module with user data built from the app config saved on disk.
 */
package com.drabenex.preguntados.initializer

import com.drabenex.gamescommon.GamesModule
import com.drabenex.gamescommon.UserData
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider
import java.util.LinkedHashMap

/**
 * A missing config, buyer_statistics or total_spent gives 0f, while a total_spent that is not a
 * number makes toFloat throw. Being a getter, it rereads the disk on each call.
 */
private val userData get() = UserData(fetchUserProperties()["buyer_statistics"]?.get("total_spent")?.toFloat() ?: 0f)

private fun fetchUserProperties(): Map<String, Map<String, String>> = DiskAppConfigRepositoryProvider.provide()
    .getFromDisk()
    .map { it.configDTO.userProperties }
    .orElseGet { LinkedHashMap() } ?: LinkedHashMap()

fun initializeGames() {
    GamesModule.init { userData }
}
