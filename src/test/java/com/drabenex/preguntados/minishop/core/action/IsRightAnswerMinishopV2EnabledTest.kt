/*
 * Checks that the right-answer mini shop's v2 check reads true from a toggle kept on the device
 * while the remote toggles client cannot be reached. The toggle is first written through the
 * shared-preferences repository. A cached repository is then built over an in-memory one, that
 * same preferences store and an API repository whose client fails. TogglesService, given a
 * logged-in account and a silent tracker, answers the check through that chain.
 */
package com.drabenex.preguntados.minishop.core.action

import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.toggles.domain.model.Toggle
import com.drabenex.preguntados.toggles.domain.model.Toggles
import com.drabenex.preguntados.toggles.domain.service.AnalyticsTracker
import com.drabenex.preguntados.toggles.domain.service.TogglesService
import com.drabenex.preguntados.toggles.domain.service.UserAccountService
import com.drabenex.preguntados.toggles.infrastructure.repository.ApiUserTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.InMemoryTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.SharedPrefsTogglesRepository
import com.drabenex.preguntados.toggles.infrastructure.repository.client.RetrofitTogglesClient
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call

/** The right-answer mini shop's version, chosen by the toggles that a logged user has kept (the server unreachable). */
@RunWith(RobolectricTestRunner::class)
class IsRightAnswerMinishopV2EnabledTest {

    @Test
    fun theV2ToggleTurnsTheV2MiniShopOn() {
        val context = RuntimeEnvironment.getApplication()
        val name = "is_right_answer_minishop_v2_enabled"
        // blockingAwait waits until the stored toggle is written before any repository reads the
        // preferences.
        SharedPrefsTogglesRepository(context).update(Toggles(mapOf(name to Toggle(name, true)))).blockingAwait()
        val offline = object : RetrofitTogglesClient {
            // The user fetch throws as soon as it is called, and the anonymous fetch below never
            // emits. Neither can supply the toggle, so a true result has to come from the stored
            // value.
            override fun findAll(userId: Long): Call<Map<String, Boolean>> = throw IOException("toggles server unreachable")
            override fun findAllAnonymous(): Single<Map<String, Boolean>> = Single.never()
        }
        val account = object : UserAccountService {
            override fun isUserLogged() = true
            override fun findUserId() = 42L
        }
        val tracker = object : AnalyticsTracker {
            override fun trackToggles(toggles: Toggles) {}
            override fun trackTogglesRequestCompleted(startTime: Time, path: String) {}
        }
        // The API repository's lambda gives the same user id, 42, as the account service does.
        val repository = CachedTogglesRepository(InMemoryTogglesRepository(), SharedPrefsTogglesRepository(context),
            ApiUserTogglesRepository(offline) { 42L }, emptyList())

        assertTrue(IsRightAnswerMinishopV2Enabled(TogglesService(repository, account, tracker)).invoke())
    }
}
