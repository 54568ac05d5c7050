// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/fragment_lobby.xml: each finds its view by id, in the receiver's view hierarchy.
@file:JvmName("FragmentLobby")

package kotlinx.android.synthetic.main.fragment_lobby

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.lobby.AttemptsView
import com.drabenex.preguntados.widgets.Button3D

val Fragment.elreRioCloseContainer: FrameLayout get() = requireView().requireViewById<FrameLayout>(R.id.elreRioCloseContainer)
val Fragment.elreRioPlayNowButton: Button3D get() = requireView().requireViewById<Button3D>(R.id.elreRioPlayNowButton)
val Fragment.lobbyAttempts: AttemptsView get() = requireView().requireViewById<AttemptsView>(R.id.lobbyAttempts)
