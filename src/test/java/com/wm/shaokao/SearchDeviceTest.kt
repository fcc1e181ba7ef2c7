/*
 * SearchDeviceTest checks SearchDeviceActivity against shadow advertisements. search() launches
 * the screen with Bluetooth on and auto-connecting off. rows() forces the RecyclerView to measure
 * and lay out before reading its children, and the tests find a row by the end of its device name.
 * The tests check the listing order and the filter on record size and tag, the loading dialog,
 * saving a MAC as paired, failure after retries, and auto-connect for a MAC already stored.
 */
package com.wm.shaokao

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wm.shaokao.activity.SearchDeviceActivity
import com.wm.shaokao.bean.MacList
import com.wm.shaokao.ble.BleUtils
import com.wm.shaokao.utils.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device search screen (job 5). */
@RunWith(RobolectricTestRunner::class)
class SearchDeviceTest : DeviceEndTest() {

    private fun search(): SearchDeviceActivity {
        // With auto-connecting off, connections come only from the test's own calls.
        BleUtils.isStartAutoConnecting = false
        bluetooth(true)
        return launch(SearchDeviceActivity::class.java).also { idle() }
    }

    private fun rows(activity: SearchDeviceActivity): List<View> =
        activity.findViewById<RecyclerView>(R.id.search_recycler_view)!!.let { rv ->
            rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
            (0 until rv.childCount).map { rv.getChildAt(it) }
        }

    private fun names(activity: SearchDeviceActivity) = rows(activity).map { it.text(R.id.device_name) }

    @Test
    fun listsConnectedFirstThenDgwAdvertsOfAtLeast23BytesOnce() {
        PreferencesUtils.macList = null
        // :01 is connected before the screen opens.
        connect("00:11:22:33:66:01")
        val activity = search()
        listOf("00:11:22:33:66:02", "00:11:22:33:66:01").forEach { advertise(it) }
        // A 22-byte record, the tag DGX and a null name are each left off the list.
        advertise("00:11:22:33:66:03", record(size = 22))
        advertise("00:11:22:33:66:04", record("DGX"))
        advertise("00:11:22:33:66:05", name = null)

        // Only rows named after this test's MACs are compared.
        val names = names(activity).filter { it.startsWith("BBQ 00:11:22:33:66") }
        // The connected :01 comes first, though it was advertised after :02, and appears only
        // once.
        assertEquals(listOf("BBQ 00:11:22:33:66:01", "BBQ 00:11:22:33:66:02"), names)
        val rows = rows(activity)
        assertTrue(rows.first { it.text(R.id.device_name).endsWith("66:01") }.shows(R.id.device_select_icon, R.mipmap.blueteeth_sel))
        assertTrue(rows.first { it.text(R.id.device_name).endsWith("66:02") }.shows(R.id.device_select_icon, R.mipmap.blueteeth_nor))
    }

    @Test
    fun tappingADeviceConnectsItWithLoadingDialogAndSavesItAsPaired() {
        PreferencesUtils.macList = null
        val activity = search()
        advertise("00:11:22:33:66:11")
        val row = rows(activity).first { it.text(R.id.device_name).endsWith("66:11") }
        row.performClick()
        // Idling lets the tap's loading dialog show.
        idle()
        assertEquals(app.getString(R.string.dialog_connecting_msg), dialogText())

        accept("00:11:22:33:66:11")
        // One second after accept, the dialog has closed and the MAC is saved.
        idle(1000)
        assertNull(dialogText())
        assertEquals(listOf("00:11:22:33:66:11"), PreferencesUtils.macList!!.mutableList)
        assertTrue(rows(activity).first { it.text(R.id.device_name).endsWith("66:11") }
            .shows(R.id.device_select_icon, R.mipmap.blueteeth_sel))
    }

    @Test
    fun failedConnectClosesTheDialogWithErrorToastAndListingGoesOn() {
        PreferencesUtils.macList = null
        val activity = search()
        advertise("00:11:22:33:66:21")
        rows(activity).first { it.text(R.id.device_name).endsWith("66:21") }.performClick()
        idle(6000 + 500 + 6000 + 1000) // timeout, one retry, timeout, dialog exit
        assertNull(dialogText())
        assertEquals(app.getString(R.string.toast_connect_fail), lastToast())
        // A failed connect saves nothing as paired.
        assertNull(PreferencesUtils.macList)

        // Scanning goes on after the failure, so a new advert still shows up.
        advertise("00:11:22:33:66:22")
        assertTrue(names(activity).any { it.endsWith("66:22") })
    }

    @Test
    fun pairedDeviceSeenAgainIsConnected() {
        // The MAC is stored as paired before the scan, so its advert alone starts a connect: the
        // gatt exists and the dialog shows without a tap.
        PreferencesUtils.macList = MacList(mutableListOf("00:11:22:33:66:31"))
        search()
        advertise("00:11:22:33:66:31")
        assertNotNull(gatt("00:11:22:33:66:31"))
        assertEquals(app.getString(R.string.dialog_connecting_msg), dialogText())
        accept("00:11:22:33:66:31")
        assertTrue(BleUtils.isConnect("00:11:22:33:66:31"))
    }
}
