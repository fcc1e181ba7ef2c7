/*
 * Robolectric tests of MainActivity and the six probe cards it holds. A card is found by its
 * position in home_probe_layout. It is driven by posting ProbeInfo objects on BusUtils tags and by
 * clicking its start button. Countdowns advance with the looper clock through idle, while
 * count-ups are checked after real sleeps. Dialogs, notifications, services, sounds and vibration
 * are read back through Robolectric shadows.
 */
package com.wm.shaokao

import android.app.NotificationManager
import android.content.Context
import android.media.SoundPool
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BusUtils
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.dialog.WarningDialog
import com.wm.shaokao.service.MusicService
import com.wm.shaokao.service.TraceServiceImpl
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.SoundUtils
import com.wm.shaokao.utils.Utils
import com.wm.shaokao.view.ProbeItem
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/** The main screen, the keep-alive services and the cooking timer on a home card. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    private fun card(main: MainActivity, index: Int) =
        main.findViewById<LinearLayout>(R.id.home_probe_layout)!!.getChildAt(index) as ProbeItem

    @Test
    fun appStartStartsBothKeepAliveServicesAndMainStartsMusicService() {
        // Drains the started-service queue until it returns null, so the list holds, in order,
        // every start made before this test launched anything.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component!!.className }.toList()
        assertEquals(listOf(TraceServiceImpl::class.java.name, MusicService::class.java.name), started)
        launch(MainActivity::class.java)
        assertEquals(MusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun tabsTurnPagesAndBackConfirmStopsMusicServiceAndExits() {
        val main = launch(MainActivity::class.java)
        val pager = main.findViewById<ViewPager>(R.id.view_pager)!!
        // Child 2 of the tab bar is the third tab, and clicking it turns the pager to page 2.
        main.findViewById<PageNavigationView>(R.id.tab)!!.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)

        // Back does not finish the screen; it shows a confirmation dialog after the wait.
        main.onBackPressed()
        idle(1000)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(main.isFinishing)
        // AppUtils.exitApp ends with System.exit, which this test must survive.
        System.setSecurityManager(object : SecurityManager() {
            // Allowing every other permission check keeps the rest of the run working under this
            // manager.
            override fun checkPermission(perm: Permission) {}
            // Exit is turned into an exception that unwinds out of the click handling.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            withText<Button>(dialog.window!!.decorView, app.getString(android.R.string.ok))!!.performClick()
            // If idling completes, no exit was attempted, so the test fails.
            runCatching { idle(1000) }.onSuccess { throw AssertionError("the app did not exit") }
        } finally {
            // Cleared in finally so later tests run without the manager.
            System.setSecurityManager(null)
        }
        assertEquals(MusicService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun cardCountsDownTheTargetTimeAndWarnsWhenTheFoodIsReady() {
        val main = launch(MainActivity::class.java)
        val card = card(main, 0)
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 0, settingTimer = 3000))
        val time = card.findViewById<TextView>(R.id.probe_time)!!
        assertEquals(Utils.timeParse(3000), time.text.toString())

        card.findViewById<Button>(R.id.probe_start)!!.performClick()
        assertEquals(app.getString(R.string.btn_stop), card.findViewById<Button>(R.id.probe_start)!!.text.toString())
        idle(1000)
        // One second of looper time leaves 2000 of the 3000.
        assertEquals(Utils.timeParse(2000), time.text.toString())
        // At 3.5 s the countdown has passed zero, so the warning dialog is up and the button reads
        // start again.
        idle(2500)
        assertTrue(ShadowDialog.getLatestDialog() is WarningDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(app.getString(R.string.btn_start), card.findViewById<Button>(R.id.probe_start)!!.text.toString())
        // A new target after that counts down in full.
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 0, settingTimer = 5000))
        // The new target is shown whole, so nothing elapsed carries over from the finished run.
        assertEquals(Utils.timeParse(5000), time.text.toString())
    }

    @Test
    fun changedTargetKeepsTheElapsedTimeAndATargetBelowItEndsTheCountdown() {
        val card = card(launch(MainActivity::class.java), 3)
        val time = card.findViewById<TextView>(R.id.probe_time)!!
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 3, settingTimer = 10_000))
        card.findViewById<Button>(R.id.probe_start)!!.performClick()
        idle(3000)
        // After 3 s elapsed, a new 8 s target shows 8 - 3 = 5 s left, so elapsed time is kept
        // across target changes.
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 3, settingTimer = 8000))
        assertEquals(Utils.timeParse(5000), time.text.toString())
        idle(1000)
        assertEquals(Utils.timeParse(4000), time.text.toString())
        assertFalse(ShadowDialog.getLatestDialog() is WarningDialog)
        // A 3 s target is already below the 4 s elapsed, so the countdown ends at once, with the
        // dialog shown and the card stopped.
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 3, settingTimer = 3000))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(card.getProbeInfo().isStart)
    }

    @Test
    fun foodReadySoundsAndVibratesOnlyAsTheSettingsAllow() {
        val card = card(launch(MainActivity::class.java), 4)
        // Reads SoundUtils' private pool through reflection so its shadow can report which sounds
        // were played.
        val pool = shadowOf(SoundUtils::class.java.getDeclaredField("soundpool").apply { isAccessible = true }
            .get(SoundUtils.getMySound(app)) as SoundPool)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 4, settingTimer = 1000))
        for ((alarm, vibration) in listOf(true to false, false to true)) {
            PreferencesUtils.isAlarm = alarm
            PreferencesUtils.isVibration = vibration
            // Clearing keeps the first round's play from counting in the second.
            pool.clearPlayed()
            card.findViewById<Button>(R.id.probe_start)!!.performClick()
            // 1.5 s passes the 1 s target, so the warning has fired.
            idle(1500)
            assertEquals(listOf(alarm, vibration), listOf(pool.wasResourcePlayed(R.raw.warning), vibrator.isVibrating))
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.warning_close).performClick()
            assertFalse(vibrator.isVibrating)
        }
    }

    @Test
    fun cardWithoutTargetCountsUpAndStopResetsIt() {
        val main = launch(MainActivity::class.java)
        val card = card(main, 1)
        val start = card.findViewById<Button>(R.id.probe_start)!!
        start.performClick()
        // Real time must pass before idling for the count to move, and 1.3 s shows as 1000.
        Thread.sleep(1300)
        idle()
        assertEquals(Utils.timeParse(1000), card.findViewById<TextView>(R.id.probe_time)!!.text.toString())
        start.performClick()
        assertEquals(app.getString(R.string.btn_start), start.text.toString())
        assertFalse(card.getProbeInfo().isStart)

        // A disconnect stops the count-up too.
        val connected = card(main, 0)
        BusUtils.post(BusConfig.BUS_TAG_BLE_CONNECT, "C0:00:00:00:00:01")
        connected.findViewById<Button>(R.id.probe_start)!!.performClick()
        BusUtils.post(BusConfig.BUS_TAG_BLE_DISCONNECT, "C0:00:00:00:00:01")
        Thread.sleep(100)
        idle()
        // Sampled after the disconnect has been handled; 1.3 s later the time must be unchanged.
        val time = connected.findViewById<TextView>(R.id.probe_time)!!.text.toString()
        Thread.sleep(1300)
        idle()
        assertEquals(time, connected.findViewById<TextView>(R.id.probe_time)!!.text.toString())
    }

    @Test
    fun inBackgroundTheTimeOutAlsoPostsANotification() {
        // Built directly so the test can stop and restart it by hand; the test destroys it at the
        // end.
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        val card = card(controller.get(), 2)
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 2, settingTimer = 1000))
        card.findViewById<Button>(R.id.probe_start)!!.performClick()
        controller.pause().stop()
        idle(1500)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(1, shadowOf(manager).allNotifications.size)
        // Back in the foreground the dialog alone tells.
        controller.start().resume()
        // The card keeps its 1 s target, so a second start times out again, this time in the
        // foreground.
        card.findViewById<Button>(R.id.probe_start)!!.performClick()
        idle(1500)
        // Still one notification, because the foreground timeout posted none.
        assertEquals(1, shadowOf(manager).allNotifications.size)
        controller.destroy()
    }
}
