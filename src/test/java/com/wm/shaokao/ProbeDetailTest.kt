/*
 * ProbeDetailTest opens MainActivity and reports probes as connected by posting
 * BUS_TAG_BLE_CONNECT events, so no Bluetooth shadow is involved. It then clicks card 0 to start
 * ProbeDetailedActivity. open() sets the shared fields card, detail and page, and the helpers
 * alarm, page and dialogView read them, so they are valid only after open() or after a test
 * assigns them itself. Each page is the view of a fragment taken from the ViewPager's
 * FragmentPagerItemAdapter. The tests check that settings made on the detail screen (recipe,
 * timer, alarm wheel, seek bar) show up on the card. They also check that readings reach only the
 * matching tab and that the detail's countdown stops when the screen is destroyed.
 */
package com.wm.shaokao

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BusUtils
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.wm.shaokao.activity.ProbeDetailedActivity
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.Utils
import com.wm.shaokao.view.ProbeItem
import com.wm.shaokao.view.TimePickerView
import com.wm.shaokao.view.VerticalSeekBar
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The probe detail screen, opened from a connected home card; its settings reach that card. */
@RunWith(RobolectricTestRunner::class)
class ProbeDetailTest : AppTest() {

    private val mac1 = "C0:00:00:00:00:01"
    private val mac2 = "C0:00:00:00:00:02"

    private lateinit var card: ProbeItem
    private lateinit var detail: Activity
    private lateinit var page: View

    /** Main with the given probes connected, then the detail screen opened from the first card. */
    private fun open(celsius: Boolean, vararg macs: String) {
        // Sets the unit and clears the stored menu list before launch. The first test later reads
        // PreferencesUtils.menuList!!, which relies on a list having been stored again by then.
        PreferencesUtils.unit = celsius
        PreferencesUtils.menuList = null
        val main = launch(MainActivity::class.java)
        idle(100)
        // Each posted MAC counts as one connected probe, in the order given.
        macs.forEach { BusUtils.post(BusConfig.BUS_TAG_BLE_CONNECT, it) }
        card = main.findViewById<LinearLayout>(R.id.home_probe_layout).getChildAt(0) as ProbeItem
        card.getLayout().performClick()
        // The card click started the detail activity, and that started intent is launched here.
        detail = launchStarted(ProbeDetailedActivity::class.java)
        idle(100)
        page = page(0)
    }

    private fun page(i: Int) =
        (detail.findViewById<ViewPager>(R.id.viewpager).adapter as FragmentPagerItemAdapter).getPage(i).requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The alarm as the detail and the card show it, and as the card keeps it (°F). */
    private fun alarm() = listOf(page.text(R.id.probe_setting_temper), card.text(R.id.probe_setting_temper), card.getProbeInfo().alarmTemper)

    private fun click(v: View) {
        v.performClick()
        idle(1100) // the shared debounce window
    }

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    private fun confirm() {
        dialogView(R.id.confirm_btn).performClick()
        idle()
    }

    @Test
    fun foodTimeAndAlarmChosenOnTheDetailReachTheHomeCard() {
        open(celsius = true, mac1)
        // Beef deleted earlier: the popup lists the other recipes under their own titles.
        PreferencesUtils.menuList = PreferencesUtils.menuList!!.apply { menuList.removeAt(0) }
        click(page.findViewById(R.id.top_layout))
        val popup = shadowOf(app).latestPopupWindow
        // The popup is taken first, then idled, so its recycler view has laid out its rows before
        // they are read.
        idle(100)
        val menus = popup.contentView.findViewById<RecyclerView>(R.id.menu_recycler_view)
        menus.getChildAt(0).findViewById<View>(R.id.complete_text).performClick()
        idle()
        assertFalse(popup.isShowing)
        assertEquals("小牛肉 43℃", page.text(R.id.probe_menu_title) + " " + page.text(R.id.probe_setting_temper))
        assertEquals("小牛肉 43℃", card.text(R.id.probe_name) + " " + card.text(R.id.probe_setting_temper))

        click(page.findViewById(R.id.probe_setting_time_layout))
        var picker = dialogView(R.id.time_wheel) as TimePickerView
        // Children 0 and 2 of the picker are the minute and second wheels, which offer minutes
        // 0..4 and seconds 0..59.
        val ranges = listOf(0, 2).map { (picker.getChildAt(it) as WheelView<*>).displayedValues.toList() }
        assertEquals(listOf((0..4).map { "$it" }, (0..59).map { "$it" }), ranges)
        // Each wheel's values equal their positions, so positions 2 and 30 give 2分30秒.
        picker.setOpt1SelectedPosition(2)
        picker.setOpt2SelectedPosition(30)
        confirm()
        assertEquals("2分30秒", page.text(R.id.probe_setting_time))
        assertEquals("2分30秒", card.text(R.id.probe_setting_time))
        // Opened again, the wheels stand at the set 2 min and 30 s.
        click(page.findViewById(R.id.probe_setting_time_layout))
        picker = dialogView(R.id.time_wheel) as TimePickerView
        assertEquals(2 to 30, picker.opt1SelectedPosition to picker.opt2SelectedPosition)
        // Cancel closes the picker and leaves the timer as set.
        dialogView(R.id.cancel_btn).performClick()

        click(page.findViewById(R.id.probe_setting_alarm_layout))
        val wheel = dialogView(R.id.time_wheel) as WheelView<*>
        val values = wheel.displayedValues.toList()
        // Whole degrees from -50 to 300 make 300 - (-50) + 1 = 351 values.
        assertEquals(listOf(351, "-50℃", "300℃"), listOf(values.size, values.first(), values.last()))
        // The wheel opens at the alarm of the recipe picked above.
        assertEquals("43℃", values[wheel.selectedItemPosition])
        wheel.setSelectedItemPosition(values.indexOf("100℃"))
        confirm()
        // 100℃ is kept on the card as 100 × 9/5 + 32 = 212 °F.
        assertEquals(listOf("100℃", "100℃", 212), alarm())
        assertEquals(60, page.findViewById<VerticalSeekBar>(R.id.seek_bar).progress) // the seek bar follows
    }

    @Test
    fun leavingTheDetailStopsItsCountdown() {
        // No open(): the card is used directly, and the detail is built with its own controller so
        // its lifecycle can be driven.
        val main = launch(MainActivity::class.java)
        idle(100)
        BusUtils.post(BusConfig.BUS_TAG_BLE_CONNECT, mac1)
        card = main.findViewById<LinearLayout>(R.id.home_probe_layout).getChildAt(0) as ProbeItem
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 0, settingTimer = 10_000))
        card.findViewById<View>(R.id.probe_start).performClick()
        card.getLayout().performClick()
        // The controller is built from the intent the card click started.
        val controller = Robolectric.buildActivity(ProbeDetailedActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        detail = controller.get()
        idle(1000)
        val time = page(0).findViewById<TextView>(R.id.probe_time)
        // One second after the start, 10000 - 1000 = 9000 ms remain.
        assertEquals(Utils.timeParse(9000), time.text.toString())
        // After destroy, 2 s more of idling leaves the text at 9000 ms, so the countdown no longer
        // updates this view.
        controller.pause().stop().destroy()
        idle(2000)
        assertEquals(Utils.timeParse(9000), time.text.toString())
    }

    @Test
    fun aTabPerConnectedProbeShowsOnlyItsOwnLiveTemperature() {
        open(celsius = true, mac1, mac2)
        val tabs = detail.findViewById<ViewGroup>(R.id.viewpagertab).getChildAt(0) as ViewGroup
        assertEquals(listOf("探针 1", "探针 2"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })

        // The event carries the MAC and a Celsius reading; it reaches only the page for that MAC.
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TEMPER, mutableListOf<Any>(mac1, 25.5))
        assertEquals("25.5℃", page.text(R.id.probe_temper))
        assertEquals(38, page.findViewById<ProgressBar>(R.id.vertical_progress_bar).progress)
        // The second probe's page got no reading, so its text stays empty.
        assertEquals("", page(1).text(R.id.probe_temper))
        PreferencesUtils.unit = false
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TEMPER, mutableListOf<Any>(mac1, 25.5))
        // 25.5 × 9/5 + 32 = 77.9℉.
        assertEquals("77.9℉", page.text(R.id.probe_temper))
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TEMPER, mutableListOf<Any>(mac1, 0.0))
        // A reading of 0.0 blanks the temperature text.
        assertEquals("", page.text(R.id.probe_temper))
    }

    @Test
    fun seekBarReleaseSetsAlarmPinnedBelowAndCappedAbove() {
        open(celsius = true, mac1)
        val bar = page.findViewById<VerticalSeekBar>(R.id.seek_bar)
        // Lifting at a height: top is progress 120, middle 60, bottom 0.
        for ((y, shown, stored) in listOf(Triple(0f, "300℃", 572), Triple(bar.height / 2f, "99℃", 210), Triple(bar.height.toFloat(), "-50℃", -58))) {
            val t = SystemClock.uptimeMillis()
            // Down and up at the same point act as a tap that lifts at that height.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, y, 0))
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, y, 0))
            idle()
            assertEquals(listOf(shown, shown, stored), alarm())
        }
    }

    @Test
    fun fahrenheitAlarmWheelSpansMinus58To572AndPostsAsIs() {
        open(celsius = false, mac1)
        click(page.findViewById(R.id.probe_setting_alarm_layout))
        val wheel = dialogView(R.id.time_wheel) as WheelView<*>
        val values = wheel.displayedValues.toList()
        // Whole °F from -58 to 572 make 572 + 58 + 1 = 631 values.
        assertEquals(listOf(631, "-58℉", "572℉"), listOf(values.size, values.first(), values.last()))
        wheel.setSelectedItemPosition(values.indexOf("212℉"))
        confirm()
        // In Fahrenheit the chosen 212 is kept unchanged.
        assertEquals(listOf("212℉", "212℉", 212), alarm())
        assertEquals(60, page.findViewById<VerticalSeekBar>(R.id.seek_bar).progress) // the seek bar follows
    }
}
