/*
 * Gates the tutorial in two steps: the caller's predicate first, then the service's new-user
 * check, which is queried only when the predicate is true.
 */
package com.drabenex.preguntados.user.properties.domain.actions

import com.drabenex.preguntados.user.properties.domain.service.NewUserService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class OnlyShowTutorialForNewUserAction(private val newUserService: NewUserService) {

    operator fun invoke(
        shouldShowTutorialBlock: () -> Boolean,
        skipTutorialBlock: () -> Unit
    ): Single<Boolean> =
        Single.fromCallable { shouldShowTutorialBlock() }
            .flatMap { shouldShowTutorial ->
                if (shouldShowTutorial) newUserService.checkIsNewUser()
                    .doOnSuccess(SkipTutorialConsumer(skipTutorialBlock))
                else Single.just(false)
            }

    private class SkipTutorialConsumer(
        private val skipTutorialBlock: () -> Unit
    ) : Consumer<Boolean> {

        /**
         * Calls the skip callback only on a false result: a true predicate with a user who is not
         * new emits false and skips, while a false predicate emits false without calling it.
         */
        override fun accept(isNewUser: Boolean) {
            isNewUser
                .takeIf { !isNewUser }
                ?.let { skipTutorialBlock() }
        }
    }
}
