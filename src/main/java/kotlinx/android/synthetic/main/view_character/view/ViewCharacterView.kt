// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/view_character.xml for a View receiver: each finds its view by id below the receiver.
@file:JvmName("ViewCharacterView")

package kotlinx.android.synthetic.main.view_character.view

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.ladder.R

val View.lottieCharacter: LottieAnimationView get() = requireViewById<LottieAnimationView>(R.id.lottieCharacter)
