/*
 * Robolectric tests of the start screen. PreferencesUtils.isAgree decides whether the consent
 * dialog appears, and the dialog's buttons and links decide what is started next. A start screen
 * opened into an already running task finishes with no dialog and starts nothing. Waits of about a
 * second cover the click debounce and the delayed hand-off to MainActivity.
 */
package com.wm.shaokao

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.wm.shaokao.activity.AgreementActivity
import com.wm.shaokao.activity.StartActivity
import com.wm.shaokao.utils.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: APP, then StartActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {

    /**
     * The same action and category the home screen sends, so StartActivity sees a launcher start.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @Test
    fun firstLaunchAsksConsentThenOpensMainWithTabsAndProbeCards() {
        PreferencesUtils.isAgree = false
        val start = launch(StartActivity::class.java, launcher)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        withText<Button>(dialog.window!!.decorView, app.getString(R.string.dialog_consent))!!.performClick()
        idle(1000)

        // Consenting stores the agreement, closes the dialog, finishes the start screen and hands
        // over to MainActivity.
        assertTrue(PreferencesUtils.isAgree)
        assertFalse(dialog.isShowing)
        assertTrue(start.isFinishing)
        val main = launchStarted(MainActivity::class.java)
        idle()
        assertEquals(3, main.findViewById<ViewPager>(R.id.view_pager)!!.adapter!!.count)
        assertEquals(6, main.findViewById<LinearLayout>(R.id.home_probe_layout)!!.childCount)
    }

    @Test
    fun agreementLinksKeepTheDialogOpenAndNotUseCloses() {
        PreferencesUtils.isAgree = false
        val start = launch(StartActivity::class.java, launcher)
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        val user = "《${app.getString(R.string.setting_user_agreement)}》"
        val message = views(root).filterIsInstance<TextView>().first { it.text.contains(user) }
        // The two links are taken in span order: the first must open AgreementActivity with
        // INTENT_IS_USE true, the second with false.
        val links = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        for ((link, isUse) in links.zip(listOf(true, false))) {
            link.onClick(message)
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(AgreementActivity::class.java.name, opened.component!!.className)
            // The default passed is the opposite of the expected value, so a missing extra fails
            // the check.
            assertEquals(isUse, opened.getBooleanExtra(AgreementActivity.INTENT_IS_USE, !isUse))
        }
        assertTrue(dialog.isShowing)

        // Declining finishes the start screen without storing agreement or starting anything.
        withText<Button>(root, app.getString(R.string.dialog_not_use))!!.performClick()
        idle(1000)
        assertTrue(start.isFinishing)
        assertFalse(PreferencesUtils.isAgree)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun laterLaunchSkipsTheDialogAndOpensMainAfterOneSecond() {
        PreferencesUtils.isAgree = true
        launch(StartActivity::class.java, launcher)
        assertNull(ShadowDialog.getLatestDialog())
        // Nothing is started at 0.9 s and MainActivity is started by 1.1 s, which pins the delay
        // to about one second.
        idle(900)
        assertNull(shadowOf(app).peekNextStartedActivity())
        idle(200)
        launchStarted(MainActivity::class.java)
    }

    @Test
    fun launcherTapIntoARunningTaskClosesTheExtraStartScreenQuietly() {
        // A running MainActivity stands for the existing task.
        launch(MainActivity::class.java)
        // Neither the consent dialog (first launch) nor the delayed MainActivity (later launch).
        for (agreed in listOf(false, true)) {
            PreferencesUtils.isAgree = agreed
            val controller = Robolectric.buildActivity(StartActivity::class.java, launcher)
            // Set before setup so the task-root check made during creation sees it.
            shadowOf(controller.get()).setIsTaskRoot(false)
            assertTrue(controller.setup().get().isFinishing)
            assertNull(ShadowDialog.getLatestDialog())
            // Two seconds is past the one-second hand-off, so nothing delayed is left to start.
            idle(2000)
            assertNull(shadowOf(app).peekNextStartedActivity())
            // This controller is not in AppTest's list, so it is torn down here.
            controller.pause().stop().destroy()
        }
    }
}
