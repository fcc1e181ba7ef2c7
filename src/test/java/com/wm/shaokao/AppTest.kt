package com.wm.shaokao

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Base of the app's tests: activities a test starts are destroyed after it, so the app-wide
 * activity list and the bus keep none of them for the next test.
 */
abstract class AppTest {
    private val controllers = mutableListOf<ActivityController<*>>()

    val app get() = RuntimeEnvironment.getApplication() as APP

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /** Starts the activity that the app asked for last, as the system would. */
    fun <T : Activity> launchStarted(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        check(intent.component!!.className == cls.name) { "started ${intent.component}" }
        return launch(cls, intent)
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** root and every view under it. */
    fun views(root: View): Sequence<View> = sequenceOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The first view under root showing exactly this text. */
    @Suppress("UNCHECKED_CAST")
    fun <T : TextView> withText(root: View, text: String): T? =
        views(root).firstOrNull { it is TextView && it.text.toString() == text } as T?

    /** The text of the last toast (utilcodex's ToastUtils shows it in a view of its own). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.view?.let { text(it) }

    /** The first text under root. */
    fun text(root: View) = views(root).filterIsInstance<TextView>().first().text.toString()

    /**
     * utilcodex's manifest provider, which Robolectric does not create, hands it each new APP; and
     * its debounced clicks share a static flag that a click in an earlier test may have left off.
     */
    @Before
    fun initUtils() {
        Utils.init(app)
        ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.set(null, true)
    }

    @After
    fun destroyActivities() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        idle()
    }
}
