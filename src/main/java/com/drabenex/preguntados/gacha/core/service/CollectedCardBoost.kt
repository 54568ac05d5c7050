/*
 * Pairs a gacha card slot with the reward it gave, or null when there was none.
 */
package com.drabenex.preguntados.gacha.core.service

import com.drabenex.preguntados.gacha.core.service.account.Reward
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO

data class CollectedCardBoost(val slot: GachaCardSlotDTO, val reward: Reward? = null)
