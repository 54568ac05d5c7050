/*
 * Drives the friends ranking tab. Each tab selection checks whether friends are enabled, then
 * subscribes to the cached friends ranking stream and publishes loading, ranking or empty states
 * through LiveData. An emission whose positions match the last posted ranking is dropped, unless
 * an empty result came in between. When the list is empty, the Facebook button is shown only if
 * the session has no Facebook id. linkWithFacebook hides that button and reports success or
 * failure through facebookLinkSuccessful.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.friends

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.ranking.RankingFacebookLink
import com.drabenex.preguntados.ranking.RankingVariants
import com.drabenex.preguntados.ranking.SessionConfiguration
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics
import com.drabenex.preguntados.ranking.v2.infrastructure.cache.CachedFindFriendsRanking
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker.FriendsStatus
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.subscribeBy

class FriendsViewModel(
    private val rankingVariants: RankingVariants?,
    private val cachedFindFriendsRanking: CachedFindFriendsRanking,
    private val analytics: RankingAnalytics,
    private val sessionConfiguration: SessionConfiguration,
    private val linkWithFacebook: RankingFacebookLink?
) : ViewModel() {

    /**
     * The SingleLiveEvent fields carry one-off signals; loading and showFacebookButton are
     * MutableLiveData and keep state.
     */
    val showDisabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val emptyFriends: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val friendsRanking: SingleLiveEvent<FriendsRanking> = SingleLiveEvent()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val showFacebookButton: MutableLiveData<Boolean> = MutableLiveData()
    val facebookLinkSuccessful: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Holds only the ranking subscription, which is replaced on each tab selection and cleared in
     * onDestroy.
     */
    private var disposable: Disposable? = null
    /**
     * Set while the latest handled emission was empty, so the next non-empty ranking is posted
     * even if its positions equal the previous one.
     */
    private var emptyPosted = false

    private fun disposeSubscription() {
        disposable?.dispose()
        disposable = null
    }

    private fun countPlayers(ranking: FriendsRanking?): Int = ranking?.playersQuantity() ?: 0

    /**
     * Example: [A,B] is posted; a second [A,B] is skipped; then an empty result sets emptyPosted;
     * a later [A,B] is posted again.
     */
    private fun isNewRanking(newRanking: FriendsRanking): Boolean =
        emptyPosted || friendsRanking.value == null || !hasSamePositions(friendsRanking.value!!, newRanking)

    private fun isFacebookLinked(): Boolean = sessionConfiguration.facebookId != null

    private fun onFacebookLinkSuccess() {
        showFacebookButton.postValue(false)
        facebookLinkSuccessful.postValue(true)
    }

    private fun onFacebookLinkFailure() {
        facebookLinkSuccessful.postValue(false)
    }

    private fun handleRanking(ranking: FriendsRanking) {
        // If the positions equal the last posted ranking and no empty result came after it,
        // nothing is posted or tracked. An empty ranking is never posted to friendsRanking.
        if (!isNewRanking(ranking)) return
        if (hasFriends(ranking)) {
            emptyPosted = false
            friendsRanking.postValue(ranking)
            // Only this path tracks the player count; the empty path tracks ENABLED without a
            // count.
            analytics.trackShowFriends(FriendsStatus.ENABLED, countPlayers(ranking))
        } else {
            emptyPosted = true
            showEmptyFriends()
            handleFacebookLoginButton()
        }
    }

    private fun hasSamePositions(
        previousRanking: FriendsRanking,
        newRanking: FriendsRanking
    ): Boolean =
        previousRanking.positions == newRanking.positions

    private fun handleFacebookLoginButton() {
        // The login button is shown only when the session has no Facebook id.
        showFacebookButton.postValue(!isFacebookLinked())
    }

    private fun showEmptyFriends() {
        emptyFriends.postValue(true)
        analytics.trackShowFriends(FriendsStatus.ENABLED)
    }

    /**
     * A null ranking counts as having no friends.
     */
    private fun hasFriends(ranking: FriendsRanking?): Boolean = ranking?.isNotEmpty ?: false

    fun linkWithFacebook() {
        // When no link helper is provided, calling this does nothing and posts no result.
        linkWithFacebook?.let {
            it.link()
                .onDefaultSchedulers()
                .subscribeBy(
                    onError = {
                        onFacebookLinkFailure()
                    },
                    onComplete = {
                        onFacebookLinkSuccess()
                    }
                )
        }
    }

    fun onDestroy() = disposeSubscription()

    fun onTabSelected() {
        // Disposing first means that when the tab is reselected, only the newest subscription
        // delivers rankings.
        disposeSubscription()
        analytics.trackFriendsTabClick()
        // A null rankingVariants is handled the same as friends being disabled.
        if (rankingVariants != null && rankingVariants.isFriendsEnabled()) {
            loading.postValue(true)

            // The stream may emit more than once; each emission goes through handleRanking and
            // then clears loading, and an error only clears loading.
            disposable = cachedFindFriendsRanking().onDefaultSchedulers()
                .subscribeBy(
                    onError = {
                        loading.postValue(false)
                    },
                    onNext = {
                        handleRanking(it)
                        loading.postValue(false)
                    }
                )
        } else {
            // The disabled path posts no loading state and makes no subscription.
            showDisabled.postValue(true)
            analytics.trackShowFriends(FriendsStatus.DISABLED)
        }
    }
}
