/*
 * Holds the app-wide setup (the application context plus two lambdas giving the current user's
 * name and id) and exposes static entry points to send or generate invite links in an Rx form and
 * a coroutine form. Both actions are built lazily from these lateinit fields on first use. That
 * means init must run before the first send or generate call, or reading the fields throws
 * UninitializedPropertyAccessException. After an action is built it is cached, so a later init
 * does not rebuild it.
 */
package com.drabenex.preguntados.invites

import android.annotation.SuppressLint
import android.content.Context
import com.drabenex.preguntados.invites.domain.action.GenerateInviteAction
import com.drabenex.preguntados.invites.domain.action.GetInviterIdAction
import com.drabenex.preguntados.invites.domain.action.SendInviteAction
import com.drabenex.preguntados.invites.infrastructure.repository.InMemoryInviterIdRepository
import io.reactivex.rxjava3.core.Completable
import unnamed.InvitesModule

/**
 * The only Context kept here is the application context stored by init.
 */
@SuppressLint("StaticFieldLeak")
object Invites {
    private lateinit var context: Context
    private lateinit var userNameProvider: () -> String
    private lateinit var userIdProvider: () -> String

    @JvmStatic
    fun init(
        context: Context,
        userNameProvider: () -> String,
        userIdProvider: () -> String
    ) {
        // Keeping the application context rather than the caller's keeps a short-lived Activity
        // from being held by this process-wide object.
        this.context = context.applicationContext
        this.userNameProvider = userNameProvider
        this.userIdProvider = userIdProvider
    }

    /**
     * lazy delays building until first access, after init has filled the fields, and then reuses
     * the same instance for every call.
     */
    private val sendInviteActionDelegate = lazy { createSendInviteAction() }
    private val generateInviteActionDelegate = lazy { createGenerateInviteAction() }

    @JvmStatic
    fun sendInvite(
        url: String,
        referral: String,
        parameters: Map<String, String>,
        additionalParameters: Map<String, Any?>
    ): Completable = sendInviteAction.execute(url, referral, parameters, additionalParameters)

    /**
     * One repository is shared by all getInviterId calls, so the hand-out-once state lives here
     * even though each call makes a new action.
     */
    private val inviterIdRepository = InMemoryInviterIdRepository()

    /**
     * The inviter of a pending invite, handed out once: later calls give null until another is saved.
     */
    @JvmStatic
    fun getInviterId(): Long? = GetInviterIdAction(inviterIdRepository).invoke()

    internal val sendInviteAction: SendInviteAction
        get() = sendInviteActionDelegate.value

    internal val generateInviteAction: GenerateInviteAction
        get() = generateInviteActionDelegate.value

    internal fun createSendInviteAction(): SendInviteAction = InvitesModule.createSendInviteAction(
        context,
        userNameProvider,
        userIdProvider
    )

    internal fun createGenerateInviteAction(): GenerateInviteAction {
        return InvitesModule.createGenerateInviteAction(
            context,
            userNameProvider,
            userIdProvider
        )
    }

    /**
     * The suspend sendInvite takes only non-null string extras and passes them straight to the
     * link service, unlike the Rx sendInvite.
     */
    object Coroutines {
        suspend fun sendInvite(
            baseUrl: String,
            sourceName: String,
            baseParams: Map<String, String>,
            extraParams: Map<String, String>
        ) = sendInviteAction.coroutinesExecute(baseUrl, sourceName, baseParams, extraParams)

        suspend fun generateInvite(
            baseUrl: String,
            sourceName: String,
            baseParams: Map<String, String>,
            extraParams: Map<String, Any?>
        ): String = generateInviteAction.execute(baseUrl, sourceName, baseParams, extraParams)
    }

    /**
     * SHARE_TEXT and MESSAGE match the "shareText" and "message" keys that the actions read from
     * the extra parameters.
     */
    object Params {
        const val ID_PARAM_KEY = "id"
        const val TITLE_PARAM_KEY = "title"
        const val DESCRIPTION_PARAM_KEY = "description"
        const val IMAGE_URL_PARAM_KEY = "imageUrl"
        const val FORCE_REDIRECT_PARAM_KEY = "forceNavigationRedirect"
        const val SHARE_TEXT = "shareText"
        const val ANDROID_STORE_CSL_KEY = "androidStoreCsl"
        const val IOS_STORE_CPP_KEY = "iosStoreCpp"
        const val CHALLENGE_OWNER_NAME = "challengeOwnerName"
        const val IS_CASH_FOR_INVITES_ENABLED = "cashForInvitesEnabled"
        const val MESSAGE = "message"
        const val INVITER_ID = "inviter_id"
        const val DESKTOP_WEB_URL = "desktopWebUrl"
    }
}
