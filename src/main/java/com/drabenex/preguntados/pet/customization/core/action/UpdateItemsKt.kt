/*
 * Counts the response items that are available and not free, so items with a threshold of 0 are
 * excluded.
 */
package com.drabenex.preguntados.pet.customization.core.action

import com.drabenex.preguntados.pet.customization.core.service.ItemServiceResponse

fun ItemServiceResponse.countAvailablePaidItems(): Int = items
    .filter { it.isAvailable() }
    .filter { !it.isFree() }
    .size
