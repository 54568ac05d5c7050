// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/fragment_random_opponent_tutorial.xml: each finds its view by id, in the receiver's view hierarchy.
@file:JvmName("FragmentRandomOpponentTutorial")

package kotlinx.android.synthetic.main.fragment_random_opponent_tutorial

import androidx.fragment.app.Fragment
import com.drabenex.preguntados.R
import com.drabenex.preguntados.classic.newgame.presentation.list.view.NewGameRandomOpponentView

val Fragment.randomView: NewGameRandomOpponentView get() = requireView().requireViewById<NewGameRandomOpponentView>(R.id.randomView)
