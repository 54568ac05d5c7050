/*
 * Exercises style guide widgets and helpers under Robolectric: text capitalisation, the remaining
 * time format of two time interval types, the padding shift of a pressed 3D button, a text
 * button's label and bounce animation, an alert dialog's throttled positive button, and the adding
 * and removing of loading views. Each test builds its views with an AppCompat light theme wrapped
 * around the application context.
 */
package com.drabenex.preguntados.styleguide

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.drabenex.preguntados.styleguide.button.TextButton
import com.drabenex.preguntados.styleguide.button.capitalizeText
import com.drabenex.preguntados.styleguide.clock.common.TimeInterval
import com.drabenex.preguntados.styleguide.clock.common.format
import com.drabenex.preguntados.styleguide.loading.addLoadingViewTo
import com.drabenex.preguntados.styleguide.loading.removeLoadingViewFrom
import com.drabenex.preguntados.widgets.alert.AlertDialogBuilder
import com.drabenex.preguntados.widgets.design.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StyleGuideWidgetsTest {

    private val context: Context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light
    )

    @Test
    fun `button text is capitalized whatever its case, and an empty text stays empty`() {
        // Only the first letter ends up upper case and the rest is lowered, so "hELLO" becomes
        // "Hello".
        assertEquals("Hello", "hELLO".capitalizeText())
        assertEquals("", "".capitalizeText())
    }

    @Test
    fun `remaining time shows only its two largest units, zero padded`() {
        // 90061 seconds is 1 day (86400 s) plus 1 hour (3600 s), 1 minute and 1 second. Only the
        // two largest units are shown: days and hours.
        assertEquals("01d 01h", TimeInterval.of(90061).format(context))
        // The pair starts at the largest non-zero unit, here hours, so the 9 seconds are dropped.
        assertEquals("02h 03m", TimeInterval(hoursLeft = 2, minutesLeft = 3, secondsLeft = 9).format(context))
        assertEquals("00m 07s", TimeInterval(secondsLeft = 7).format(context))
        // Fully qualified because the imported styleguide TimeInterval and format share these
        // names. A zero minute still shows as 00m, since it is the unit after hours.
        assertEquals("02h 00m", com.drabenex.preguntados.widgets.design.time.TimeIntervalKt.format(
            com.drabenex.preguntados.widgets.design.time.TimeInterval(hoursLeft = 2), context))
        assertEquals("05m 30s", com.drabenex.preguntados.widgets.design.time.TimeIntervalKt.format(
            com.drabenex.preguntados.widgets.design.time.TimeInterval(minutesLeft = 5, secondsLeft = 30), context))
    }

    @Test
    fun `a pressed 3D button moves its content down and keeps its total padding`() {
        // The unpressed height is 8px and the pressed height 2px. At rest all 8 go to the bottom
        // padding. Pressed, 8 - 2 = 6 move to the top and 2 stay below, so the total stays 8.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.trivia_crack_button_height, "8px")
            .addAttribute(R.attr.trivia_crack_button_height_pressed, "2px")
            .build()
        val button = Button(context, attrs)
        assertEquals(0, button.paddingTop)
        assertEquals(8, button.paddingBottom)

        button.isPressed = true
        assertEquals(6, button.paddingTop)
        assertEquals(2, button.paddingBottom)

        button.isPressed = false
        assertEquals(0, button.paddingTop)
        assertEquals(8, button.paddingBottom)
    }

    @Test
    fun `text button takes its label from the layout and from code, and bounces until stopped`() {
        // The label comes from android:text in the attribute set, the way a layout would supply
        // it.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Play").build()
        val button = TextButton(context, attrs)
        assertEquals("Play", button.text.toString())

        button.text = "Collect"
        assertEquals("Collect", button.text.toString())

        // The bounce is observed through the view's animation: set while bouncing, null once
        // stopped.
        button.showBounce()
        assertNotNull(button.animation)
        button.hideBounce()
        assertNull(button.animation)
    }

    @Test
    fun `alert positive button runs its action and dismisses the dialog`() {
        var clicked = 0
        val dialog = AlertDialogBuilder(context)
            .withTitle("Shop")
            .withMessage("Purchase completed!")
            .withPositiveButton(onClick = { clicked++ })
            .create()
        dialog.show()
        assertTrue(dialog.isShowing)

        // Clicks within 500 ms of the last one (the first at clock time 0) are dropped by the throttle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.findViewById<View>(R.id.positive_button)!!.performClick()
        // Runs any messages the click posted to the main looper, so the action and the dismissal
        // have happened before the asserts.
        ShadowLooper.idleMainLooper()

        assertEquals(1, clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun `loading views are added to a container and removed one per call`() {
        val container = FrameLayout(context)
        addLoadingViewTo(container)
        addLoadingViewTo(container)
        assertEquals(2, container.childCount)

        removeLoadingViewFrom(container)
        assertEquals(1, container.childCount)
        removeLoadingViewFrom(container)
        // A third removal on an already empty container is expected to do nothing rather than
        // fail, leaving zero children.
        removeLoadingViewFrom(container)
        assertEquals(0, container.childCount)
    }
}
