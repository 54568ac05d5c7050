package com.drabenex.preguntados.dashboard.core.repository

import ht.b_2
import ht.d0_2

/**
 * Reads and records whether migration has been marked as done.
 */
interface MigrationTokenRepository {
    fun isMigrated(): d0_2<Boolean>
    fun setAsMigrated(): b_2
}
