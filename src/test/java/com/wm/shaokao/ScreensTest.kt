/*
 * ScreensTest checks AgreementActivity and TestActivity. agreement() launches the agreement screen
 * with a given intent and returns its title bar, heading and body texts, so the expected strings
 * can be compared as one list. The TestActivity test runs in one launch: it types values and
 * checks the progress bar, taps and flips the switch, checks toasts and the single notification,
 * and then polls real time for a toast that arrives late from a coroutine.
 */
package com.wm.shaokao

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.wm.shaokao.activity.AgreementActivity
import com.wm.shaokao.view.TitleBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The agreement and test screens (the about screen opens in SettingsTest). */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {

    private fun agreement(intent: Intent): List<String> {
        val a = launch(AgreementActivity::class.java, intent)
        idle()
        return listOf(
            a.findViewById<TitleBarView>(R.id.rel_title).titleTv.text.toString(),
            a.findViewById<TextView>(R.id.arge_title).text.toString(),
            a.findViewById<TextView>(R.id.agre_msg).text.toString()
        )
    }

    @Test
    fun agreementShowsUserAgreementWithoutExtraAndPrivacyForFalse() {
        val intent = Intent(app, AgreementActivity::class.java)
        // An intent without the extra shows the user agreement strings.
        assertEquals(
            listOf(R.string.setting_user_agreement, R.string.text_agree_title, R.string.text_agree).map(app::getString),
            agreement(intent)
        )
        assertEquals(
            listOf(R.string.setting_privacy_agreement, R.string.text_privacy_title, R.string.text_privacy).map(app::getString),
            agreement(Intent(intent).putExtra(AgreementActivity.INTENT_IS_USE, false))
        )
    }

    /** One launch for the whole screen: its 2 s toast would otherwise land in a later test. */
    @Test
    fun testScreenMovesBarByRuleToastsAnimatesNotifiesAndToastsLater() {
        val t = launch(TestActivity::class.java)
        // Looks for a shown toast whose view text is 通知; this is the delayed toast.
        val notice = { shadowOf(app).shownToasts.any { it.view?.let(::text) == "通知" } }
        assertFalse(notice())
        val bar = t.findViewById<ProgressBar>(R.id.vertical_progress_bar)
        // 50..69 -1, 30..49 -2, 10..29 -3, 0..9 -4, anything else as typed.
        for ((typed, shown) in listOf(60 to 59, 45 to 43, 10 to 7, 5 to 1, 80 to 80)) {
            t.findViewById<EditText>(R.id.edit).setText("$typed")
            t.findViewById<Button>(R.id.btn).performClick()
            assertEquals("typed $typed", shown, bar.progress)
        }

        t.findViewById<View>(R.id.shadow_layout).performClick()
        assertEquals("点击", lastToast())

        // After 1.1 s of idling, the temperature text reads 39.0.
        idle(1100)
        assertEquals("39.0", t.findViewById<TextView>(R.id.tem).text.toString())

        val switch = t.findViewById<SwitchButton>(R.id.switch_btn1)
        switch.performClick()
        assertEquals("开", lastToast())
        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() fails unless exactly one notification is posted, titled 探针4.
        val n = nm.allNotifications.single()
        assertEquals("探针4", n.extras.getCharSequence("android.title").toString())
        switch.performClick()
        assertEquals("关", lastToast())
        // Switching off toasts 关 but leaves the one notification in place.
        assertEquals(1, nm.allNotifications.size)

        // The delayed toast waits 2 s of real time on a coroutine, then goes through the main looper.
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most 10 s of real time, idling the main looper every 100 ms so the toast
        // can be posted.
        while (!notice() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle()
        }
        assertTrue(notice())
    }
}
