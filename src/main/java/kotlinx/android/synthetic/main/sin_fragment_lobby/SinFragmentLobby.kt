// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/sin_fragment_lobby.xml: each finds its view by id, in the receiver's view hierarchy.
@file:JvmName("SinFragmentLobby")

package kotlinx.android.synthetic.main.sin_fragment_lobby

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drabenex.preguntados.triviathon.R

val Fragment.closeButton: View get() = requireView().requireViewById<View>(R.id.closeButton)
val Fragment.infoButton: View get() = requireView().requireViewById<View>(R.id.infoButton)
val Fragment.playButton: View get() = requireView().requireViewById<View>(R.id.playButton)
val Fragment.score: TextView get() = requireView().requireViewById<TextView>(R.id.score)
val Fragment.lobbyStreak: View get() = requireView().requireViewById<View>(R.id.lobbyStreak)
