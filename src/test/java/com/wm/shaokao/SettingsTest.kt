/*
 * SettingsTest drives the Settings tab of MainActivity. main() clears the stored menu list and
 * launches a fresh MainActivity, so a second call shows what the earlier steps stored. The
 * switches write unit, alarm and vibration to PreferencesUtils, the interval wheel stores
 * milliseconds, and the agreement, privacy and about rows start their screens. click() waits out
 * the debounce after every row tap that opens something, so the next tap is not ignored.
 */
package com.wm.shaokao

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.wm.shaokao.activity.AboutActivity
import com.wm.shaokao.activity.AgreementActivity
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.view.TitleBarView
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The Settings tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    private fun main(): Activity {
        PreferencesUtils.menuList = null
        return launch(MainActivity::class.java).also { idle(100) }
    }

    private fun click(v: View) {
        v.performClick()
        idle(1100) // the shared debounce window
    }

    /**
     * Reads the right_text inside the given settings row.
     */
    private fun Activity.rightText(item: Int) = findViewById<View>(item).findViewById<TextView>(R.id.right_text).text.toString()

    @Test
    fun switchesStoreUnitAlarmAndVibrationAndTheVersionShows() {
        PreferencesUtils.unit = true
        PreferencesUtils.isAlarm = true
        PreferencesUtils.isVibration = false
        val main = main()
        // The version row shows the app version as V1.0.12.
        assertEquals("V1.0.12", main.rightText(R.id.setting_version))

        // Alarm and vibration share the switch id switch_other, so each switch is found inside its
        // own row.
        val switches = { a: Activity -> listOf(R.id.setting_unit to R.id.switch_unit, R.id.setting_alarm to R.id.switch_other,
            R.id.setting_vibration to R.id.switch_other).map { (item, sw) -> a.findViewById<View>(item).findViewById<SwitchButton>(sw) } }
        val (unit, alarm, vibration) = switches(main)
        // unit = true (Celsius) shows the unit switch unchecked.
        assertEquals(listOf(false, true, false), switches(main).map { it.isChecked })

        // Checked means Fahrenheit; the menu list and the home cards redraw in it.
        unit.performClick()
        idle(100)
        assertFalse(PreferencesUtils.unit)
        val row = main.findViewById<RecyclerView>(R.id.menu_recycler_view).getChildAt(0)
        // After the switch, the first menu row shows its temperature as 110℉.
        assertEquals("110℉", row.findViewById<TextView>(R.id.menu_temper).text.toString())
        val card = main.findViewById<LinearLayout>(R.id.home_probe_layout).getChildAt(0)
        // Card 0 has no alarm set and shows 0℉.
        assertEquals("0℉", card.findViewById<TextView>(R.id.probe_setting_temper).text.toString())

        alarm.performClick()
        vibration.performClick()
        assertFalse(PreferencesUtils.isAlarm)
        assertTrue(PreferencesUtils.isVibration)
        // A later start shows what was stored.
        assertEquals(listOf(true, false, true), switches(main()).map { it.isChecked })
    }

    @Test
    fun intervalWheelPreselectsStoredValueAndSavesMs() {
        PreferencesUtils.warningInterval = 30_000
        val main = main()
        // 30000 ms shows as 30秒.
        assertEquals("30秒", main.rightText(R.id.setting_interval))

        click(main.findViewById(R.id.setting_interval))
        var dialog = ShadowDialog.getLatestDialog()
        var wheel = dialog.findViewById<WheelView<String>>(R.id.time_wheel)
        assertEquals(listOf("10秒", "20秒", "30秒", "40秒", "50秒", "60秒"), wheel.displayedValues.toList())
        // 30秒 is the third of the six options, so the wheel opens at index 2.
        assertEquals(2, wheel.selectedItemPosition)
        wheel.selectedItemPosition = 5
        dialog.findViewById<View>(R.id.confirm_btn).performClick()
        assertFalse(dialog.isShowing)
        // Position 5 is 60秒, stored as 60000 ms.
        assertEquals(60_000L, PreferencesUtils.warningInterval)
        assertEquals("60秒", main.rightText(R.id.setting_interval))

        // A stored value off the list preselects the first row; cancel keeps it.
        PreferencesUtils.warningInterval = 15_000
        click(main.findViewById(R.id.setting_interval))
        dialog = ShadowDialog.getLatestDialog()
        wheel = dialog.findViewById(R.id.time_wheel)
        assertEquals(0, wheel.selectedItemPosition)
        dialog.findViewById<View>(R.id.cancel_btn).performClick()
        assertFalse(dialog.isShowing)
        // Cancel closes the dialog and leaves the stored 15000 ms as it was.
        assertEquals(15_000L, PreferencesUtils.warningInterval)
    }

    @Test
    fun agreementPrivacyAndAboutRowsOpenTheirScreens() {
        val main = main()
        // Each row starts AgreementActivity, and the title bar shows which agreement opened.
        for ((item, title) in listOf(R.id.setting_use to R.string.setting_user_agreement, R.id.setting_privacy to R.string.setting_privacy_agreement)) {
            click(main.findViewById(item))
            val agreement = launchStarted(AgreementActivity::class.java)
            idle()
            assertEquals(app.getString(title), agreement.findViewById<TitleBarView>(R.id.rel_title).titleTv.text.toString())
        }
        click(main.findViewById(R.id.setting_about))
        val about = launchStarted(AboutActivity::class.java)
        // The about screen's text is found and shown in its window.
        assertTrue(withText<TextView>(about.window.decorView, app.getString(R.string.text_about))!!.isShown)
    }
}
