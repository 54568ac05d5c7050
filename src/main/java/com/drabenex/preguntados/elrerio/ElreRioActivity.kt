package com.drabenex.preguntados.elrerio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.drabenex.preguntados.androidextensions.bindings.intentExtra
import com.drabenex.preguntados.androidextensions.bindings.onChange
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.elrerio.common.core.domain.ElreRioError
import com.drabenex.preguntados.elrerio.common.core.error.ErrorEventBus
import com.drabenex.preguntados.elrerio.common.core.session.SessionInfoProvider
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class ElreRioActivity : AppCompatActivity() {

    private var errorEventBusSubscription: Disposable? = null
    private var attemptsEventBusSubscription: Disposable? = null
    private val navController: NavController by lazy { findNavController(R.id.elrerio_nav_host_fragment) }

    /**
     * Set by newIntent under SESSION_INFO_PROVIDER_EXTRA_KEY; the activity needs it before
     * anything else, because initModule hands it to ElreRioModule.
     */
    private val sessionInfoProvider: SessionInfoProvider by intentExtra(SESSION_INFO_PROVIDER_EXTRA_KEY)

    private val errorEventBus: ErrorEventBus by lazy { ElreRioModule.provider.provideErrorEventBus() }
    private val attemptsErrorsObservable: Observable<Throwable> by lazy {
        ElreRioModule.provider.provideAttemptsErrorObservable()
    }
    private val viewModel: ElreRioViewModel by lazy {
        ViewModelProvider(
            this,
            ElreRioViewModelFactory()
        ).get(ElreRioViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved instance state is not passed on; the flow always starts from scratch
        super.onCreate(null)
        // Must run before subscribeToEvents: errorEventBus and attemptsErrorsObservable read
        // ElreRioModule.provider, which is lateinit and throws until init assigns it.
        initModule()
        enableRestrictiveEdgeToEdge()
        setContentView(R.layout.activity_elrerio)
        // Needs the layout in place, because navController lazily looks up the nav host inside
        // activity_elrerio.
        registerDestinationListener()
        subscribeToEvents()
    }

    override fun onDestroy() {
        // Subscriptions are created in onCreate; disposing them here stops error events from
        // navigating a destroyed activity.
        errorEventBusSubscription?.dispose()
        attemptsEventBusSubscription?.dispose()

        super.onDestroy()
    }

    private fun initModule() {
        ElreRioModule.init(this, sessionInfoProvider)
    }

    private fun navigateToLobbyWithError(error: ElreRioError) {
        // Clears the back stack down to the lobby, keeping the lobby itself
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.lobbyFragment, inclusive = false)
            .build()

        // bundleOf only accepts the error if ElreRioError is Parcelable or Serializable; otherwise
        // it throws.
        val bundle = bundleOf(BUNDLE_KEY_ERROR to error)

        navController.navigate(R.id.lobbyFragment, args = bundle, navOptions = navOptions)
    }

    private fun subscribeToEvents() {
        errorEventBusSubscription = errorEventBus
            .observeError()
            .subscribeBy { navigateToLobbyWithError(it) }

        attemptsEventBusSubscription = attemptsErrorsObservable
            .take(1)
            .subscribeBy {
                navigateToLobbyWithError(
                    ElreRioError(
                        ElreRioError.CodeError.ATTEMPTS_NOT_FOUND.code,
                        it.message.toString()
                    )
                )
            }

        // A null error posted to onError throws here.
        onChange(viewModel.onError) { navigateToLobbyWithError(it!!) }
    }

    private fun registerDestinationListener() {
        // Navigation drives the socket: entering the room connects, while the lobby and match
        // finish disconnect.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.roomFragment -> viewModel.onEnterRoom()
                R.id.matchFinishFragment -> viewModel.onMatchFinished()
                R.id.lobbyFragment -> viewModel.onEnterLobby()
            }
        }
    }

    companion object {

        private const val BUNDLE_KEY_ERROR =
            "error"

        private const val SESSION_INFO_PROVIDER_EXTRA_KEY =
            "session_info_provider"

        fun newIntent(
            context: Context,
            sessionInfoProvider: SessionInfoProvider
        ): Intent =
            Intent(context, ElreRioActivity::class.java)
                .putExtra(SESSION_INFO_PROVIDER_EXTRA_KEY, sessionInfoProvider)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
