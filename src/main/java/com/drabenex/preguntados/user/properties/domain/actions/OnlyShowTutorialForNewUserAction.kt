package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.service.NewUserService
import ht.d0_2
import lt.g_2

class OnlyShowTutorialForNewUserAction(private val newUserService: NewUserService) {

    /**
     * If shouldShowTutorialBlock returns false, the result is false and newUserService is never
     * queried.
     */
    operator fun invoke(
        shouldShowTutorialBlock: () -> Boolean,
        skipTutorialBlock: () -> Unit
    ): d0_2<Boolean> =
        d0_2.v { shouldShowTutorialBlock() }
            .q { shouldShowTutorial ->
                if (shouldShowTutorial) newUserService.checkIsNewUser()
                    .m(SkipTutorialConsumer(skipTutorialBlock))
                else d0_2.y(false)
            }

    private class SkipTutorialConsumer(
        private val skipTutorialBlock: () -> Unit
    ) : g_2<Boolean> {

        /**
         * skipTutorialBlock runs only when isNewUser is false, so new users keep the tutorial.
         */
        override fun accept(isNewUser: Boolean) {
            isNewUser
                .takeIf { !isNewUser }
                ?.let { skipTutorialBlock() }
        }
    }
}
