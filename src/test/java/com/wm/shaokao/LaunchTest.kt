package com.wm.shaokao

import android.content.Intent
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: APP, then StartActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {

    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @Test
    fun firstLaunchAsksConsentThenOpensMainWithTabsAndProbeCards() {
        PreferencesUtils.isAgree = false
        val start = launch(StartActivity::class.java, launcher)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        withText<android.widget.Button>(dialog.window!!.decorView, app.getString(R.string.dialog_consent))!!.performClick()
        idle(1000)

        assertTrue(PreferencesUtils.isAgree)
        assertFalse(dialog.isShowing)
        assertTrue(start.isFinishing)
        val main = launchStarted(MainActivity::class.java)
        idle()
        assertEquals(3, main.findViewById<ViewPager>(R.id.view_pager)!!.adapter!!.count)
        assertEquals(6, main.findViewById<LinearLayout>(R.id.home_probe_layout)!!.childCount)
    }

    @Test
    fun laterLaunchSkipsTheDialogAndOpensMainAfterOneSecond() {
        PreferencesUtils.isAgree = true
        launch(StartActivity::class.java, launcher)
        assertNull(ShadowDialog.getLatestDialog())
        idle(900)
        assertNull(shadowOf(app).peekNextStartedActivity())
        idle(200)
        launchStarted(MainActivity::class.java)
    }
}
