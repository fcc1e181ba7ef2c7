/*
 * Robolectric tests of the home screen, driven through helpers inherited from DeviceEndTest. Each
 * test sets the preferences it needs before the home screen is created. It then clicks views or
 * feeds Bluetooth advertisements and checks icons, texts, started activities and GATT connections.
 */
package com.wm.shaokao

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.wm.shaokao.activity.SearchDeviceActivity
import com.wm.shaokao.bean.MacList
import com.wm.shaokao.utils.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab (job 4): six cards, the unit toggle, the search button and auto-connect at start. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : DeviceEndTest() {

    /**
     * Measuring and laying out the list at 1080 x 5000 makes it bind rows without a real frame.
     * Rows without a menu_temper view, such as the footer, are dropped.
     */
    private fun menuTexts(main: MainActivity): List<String> =
        main.findViewById<RecyclerView>(R.id.menu_recycler_view)!!.let { rv ->
            rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
            (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.menu_temper)?.text?.toString() }
        }

    @Test
    fun unitToggleRedrawsIconCardsAndMenuList() {
        PreferencesUtils.unit = true
        // A null menu list lets the app seed its default recipes, whose first row reads 43°C in
        // Celsius and 110℉ in Fahrenheit.
        PreferencesUtils.menuList = null
        val main = home()
        val cards = cards(main)
        assertEquals(6, cards.size)
        val unit = main.findViewById<ImageView>(R.id.unit)!!
        assertEquals("43°C", menuTexts(main)[0])

        unit.performClick()
        idle()
        assertFalse(PreferencesUtils.unit)
        assertTrue(unit.shows(R.id.unit, R.mipmap.set_btn_f))
        // Cards with no reading show zero in the new unit.
        cards.forEach { assertEquals("0.0℉", it.text(R.id.probe_temper)) }
        assertEquals("110℉", menuTexts(main)[0])

        // Waiting a second lets the click debounce pass, so the second click is not dropped.
        idle(1000)
        unit.performClick()
        idle()
        assertTrue(PreferencesUtils.unit)
        assertTrue(unit.shows(R.id.unit, R.mipmap.set_btn_c))
        assertEquals("0.0℃", cards[5].text(R.id.probe_temper))
        assertEquals("43°C", menuTexts(main)[0])
    }

    @Test
    fun homeButtonAndSettingsSwitchFollowEachOther() {
        PreferencesUtils.unit = true
        val main = home()
        val unit = main.findViewById<ImageView>(R.id.unit)!!
        val switch = main.findViewById<View>(R.id.setting_unit).findViewById<SwitchButton>(R.id.switch_unit)
        switch.performClick()
        idle()
        assertFalse(PreferencesUtils.unit)
        assertTrue(unit.shows(R.id.unit, R.mipmap.set_btn_f))

        unit.performClick()
        idle()
        assertTrue(PreferencesUtils.unit)
        assertEquals("0.0℃", cards(main)[0].text(R.id.probe_temper))
        // The switch follows a change made by the home button, and unchecked goes with Celsius
        // here.
        assertFalse(switch.isChecked)
    }

    @Test
    fun searchNeedsBluetoothThenOpensDeviceSearch() {
        val main = home()
        val search = main.findViewById<TextView>(R.id.home_search)!!
        bluetooth(false)
        search.performClick()
        idle()
        assertEquals(app.getString(R.string.toast_open_ble), lastToast())
        // With Bluetooth off, the click only toasts and starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        bluetooth(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The wait clears the debounce left by the first click.
        idle(1000)
        search.performClick()
        idle()
        launchStarted(SearchDeviceActivity::class.java)
    }

    @Test
    fun startConnectsOnlySavedProbesAdvertisingDgw() {
        // Three addresses are saved, and each advertisement below fails one condition, so none of
        // them gets a GATT connection.
        PreferencesUtils.macList = MacList(mutableListOf("00:11:22:33:55:01", "00:11:22:33:55:02", "00:11:22:33:55:04"))
        val cards = cards(home())
        advertise("00:11:22:33:55:03")                        // not saved
        advertise("00:11:22:33:55:02", record(size = 22))    // saved, record too short
        advertise("00:11:22:33:55:04", record("XYZ"))       // saved, not a probe
        listOf("03", "02", "04").forEach { assertNull(gatt("00:11:22:33:55:$it")) }

        // Only the saved address whose record carries the dgw name connects, and card 0 shows it
        // as selected once the connection is accepted.
        advertise("00:11:22:33:55:01", record("dgw"))
        accept("00:11:22:33:55:01")
        assertTrue(cards[0].shows(R.id.probe_number, R.mipmap.one_sel))
    }

    @Test
    fun closingTheSearchScreenScansAgainForSavedProbes() {
        PreferencesUtils.macList = null
        home()
        // Built directly rather than through launch, so this test destroys it itself.
        val search = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup()
        // The saved list changes while the search screen is open, so closing it must start a new
        // scan that picks this address up.
        PreferencesUtils.macList = MacList(mutableListOf("00:11:22:33:55:11"))
        search.pause().stop().destroy()
        idle()
        advertise("00:11:22:33:55:11")
        assertNotNull(gatt("00:11:22:33:55:11"))
    }
}
