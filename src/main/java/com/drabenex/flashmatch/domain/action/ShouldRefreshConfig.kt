/*
 * A config is stale only when asking is allowed, no opponent is held and its expiration has
 * passed.
 */
package com.drabenex.flashmatch.domain.action

import com.drabenex.flashmatch.domain.model.FlashMatchConfig
import com.drabenex.preguntados.time.Time
import java.util.Date

class ShouldRefreshConfig {

    operator fun invoke(config: FlashMatchConfig) =
        !config.askNoMore
            && config.opponent == null
            && config.expirationTime.isExpired()

    /**
     * A null date counts as expired.
     */
    fun Date?.isExpired() = this == null || Time.now().toDate() > this

}
