/*
 * Compares the device's SDK level with TIRAMISU (API 33); true on API 33 and every later level.
 */
package com.drabenex.preguntados.notifications.permission.infrastructure.service

import android.os.Build
import com.drabenex.preguntados.notifications.permission.domain.services.ApiLevelService

class AndroidApiLevelService : ApiLevelService {

    override fun isApiLevel33(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
