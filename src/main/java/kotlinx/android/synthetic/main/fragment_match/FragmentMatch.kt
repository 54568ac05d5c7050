// The view accessors that the kotlin-android-extensions compiler plugin (removed in Kotlin 1.8) generated
// from res/layout/fragment_match.xml (with the power-up bar it includes): each finds its view by id, in the
// receiver's view hierarchy.
@file:JvmName("FragmentMatch")

package kotlinx.android.synthetic.main.fragment_match

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.match.presentation.match.RightAnswerView
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.AnswerOptionsView
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.PlayersBoardView
import com.drabenex.preguntados.elrerio.match.presentation.match.widget.QuestionImageView
import com.drabenex.preguntados.widgets.QuestionResultTextView

/**
 * Each accessor here calls requireView on every read, so touching it before onCreateView returns a
 * view or after onDestroyView throws IllegalStateException; internal keeps this one inside the
 * module.
 */
internal val Fragment.roundHeader: PlayersBoardView get() = requireView().requireViewById<PlayersBoardView>(R.id.roundHeader)
val Fragment.roundIndicator: TextView get() = requireView().requireViewById<TextView>(R.id.roundIndicator)
/**
 * Nothing is cached: each read searches the fragment's hierarchy anew, so code that reads a view
 * repeatedly can hold it in a local for the length of one call.
 */
val Fragment.roundTimer: TextView get() = requireView().requireViewById<TextView>(R.id.roundTimer)
val Fragment.roundQuestionView: QuestionImageView get() = requireView().requireViewById<QuestionImageView>(R.id.roundQuestionView)
internal val Fragment.elreRioAnswerOptions: AnswerOptionsView get() = requireView().requireViewById<AnswerOptionsView>(R.id.elreRioAnswerOptions)
/**
 * requireViewById throws IllegalArgumentException when no view below the root has this id, instead
 * of returning null.
 */
val Fragment.elreRioRightAnswerAnimation: LottieAnimationView get() = requireView().requireViewById<LottieAnimationView>(R.id.elreRioRightAnswerAnimation)
val Fragment.animatedMessage: QuestionResultTextView get() = requireView().requireViewById<QuestionResultTextView>(R.id.animatedMessage)
val Fragment.elreRioRightAnswerButton: RightAnswerView get() = requireView().requireViewById<RightAnswerView>(R.id.elreRioRightAnswerButton)
/**
 * The declared type is checked on return, so a view of another class under this id throws
 * ClassCastException.
 */
val Fragment.elreRioRightAnswerAmount: TextView get() = requireView().requireViewById<TextView>(R.id.elreRioRightAnswerAmount)
