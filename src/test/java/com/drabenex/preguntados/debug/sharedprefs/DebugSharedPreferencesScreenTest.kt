/*
 * Opens DebugSharedPreferencesActivity through its own intent over a preferences file seeded with
 * a string, an int and a boolean. It then checks the listed rows, a delete, an edit through the
 * dialog and the search filter. RxJava 2 IO work runs on the trampoline scheduler, so it finishes
 * on the calling thread. RxJava 3 computation time comes from a TestScheduler that the search test
 * advances by hand. The main looper is idled after every action so posted UI updates are applied
 * before rows are read, and the scheduler hooks and instance cache are reset after each test.
 */
package com.drabenex.preguntados.debug.sharedprefs

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.preguntados.R
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit
import io.reactivex.plugins.RxJavaPlugins as Rx2Plugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins as Rx3Plugins

/**
 * The debug screen's shared-preferences list, opened as the debug configuration screen opens it:
 * it lists every stored preference, deletes one from its file, writes an edited one back with its
 * type, and filters by the search text.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSharedPreferencesScreenTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Stands in for computation time, so the search wait only passes when the test advances it.
     */
    private val searchClock = TestScheduler()

    @Before
    fun setUp() {
        InstanceCache.instance(Context::class.java) { context }
        Rx2Plugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Rx3Plugins.setComputationSchedulerHandler { searchClock }
        // commit writes synchronously, so the three values are stored before the screen reads
        // them.
        context.getSharedPreferences("game_settings", Context.MODE_PRIVATE).edit()
            .putString("user", "ana")
            .putInt("lives", 3)
            .putBoolean("sound", true)
            .commit()
    }

    @After
    fun tearDown() {
        Rx2Plugins.reset()
        Rx3Plugins.reset()
        InstanceCache.flush()
    }

    @Test
    fun listsEveryStoredPreferenceAndDeletesTheOnePressed() {
        val activity = openScreen()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)

        // A row reads as its key and value joined by "=". The rows are compared as a set, so their
        // order is not checked.
        assertEquals(setOf("user=ana", "lives=3", "sound=true"), rows(list).toSet())

        rowView(list, "user").requireViewById<android.view.View>(R.id.deleteButton).performClick()
        idle()

        assertEquals(setOf("lives=3", "sound=true"), rows(list).toSet())
        // The delete reaches the file itself, not only the list.
        assertFalse(context.getSharedPreferences("game_settings", Context.MODE_PRIVATE).contains("user"))
    }

    @Test
    fun anEditedNumberIsStoredBackAsANumber() {
        val activity = openScreen()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)

        rowView(list, "lives").requireViewById<android.view.View>(R.id.editButton).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's first EditText, found by searching its decor view, gets the new value.
        editText(dialog.window!!.decorView)!!.setText("5")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // getInt would throw ClassCastException if "5" had been stored as a string, so this shows
        // the int type was kept.
        assertEquals(5, context.getSharedPreferences("game_settings", Context.MODE_PRIVATE).getInt("lives", 0))
        assertEquals(setOf("user=ana", "lives=5", "sound=true"), rows(list).toSet())
    }

    @Test
    fun theSearchKeepsOnlyTheMatchingRowsOnceTypingPauses() {
        val activity = openScreen()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)

        // The query is typed in upper case without submitting. Right after idling, all three rows
        // are still shown because no search time has passed.
        activity.requireViewById<SearchView>(R.id.searchView).setQuery("LIV", false)
        idle()
        assertEquals(3, rows(list).size)

        // 400 ms on the test clock lets the search run. "LIV" keeps only the lives row, so
        // matching ignores case.
        searchClock.advanceTimeBy(400, TimeUnit.MILLISECONDS)
        idle()
        assertEquals(listOf("lives=3"), rows(list))
    }

    /**
     * setup() takes the activity through create, start and resume before the looper is idled.
     */
    private fun openScreen() =
        Robolectric.buildActivity(
            DebugSharedPreferencesActivity::class.java,
            DebugSharedPreferencesActivity.newIntent(context)
        ).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads only the rows the RecyclerView has attached as children.
     */
    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        row.requireViewById<TextView>(R.id.key).text.toString() + "=" + row.requireViewById<TextView>(R.id.value).text
    }

    /**
     * Searches depth-first and returns the first EditText found under the view, or null when there
     * is none.
     */
    private fun editText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Picks the first attached row whose key text equals the key. first throws
     * NoSuchElementException when none matches.
     */
    private fun rowView(list: RecyclerView, key: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.requireViewById<TextView>(R.id.key).text.toString() == key }
}
