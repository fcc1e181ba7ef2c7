/*
 * DeviceEndTest plays the probe hardware through Robolectric's Bluetooth shadows. It turns the
 * shadow adapter on or off, hands made-up LE advertisements to every scan callback the app
 * registered, and answers the app's connectGatt with the cf66 service. It also pushes notify
 * packets into the app's gatt callback and reports disconnects. The calls must come in order:
 * accept needs a gatt the app has already opened, and send or drop need accept to have run, since
 * each one dereferences gatt(mac)!!. Every accepted MAC is recorded so that cleanUp can disconnect
 * whatever BleUtils still reports as connected. ProbeCardTest uses these helpers to check the home
 * cards, the battery poll, the alarm dialog and notification, and BleUtils' packet parsing.
 */
package com.wm.shaokao

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BusUtils
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.ble.BleUtils
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.utils.MyTextUtils
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** The app with the probe hardware played by Robolectric's Bluetooth shadows. */
abstract class DeviceEndTest : AppTest() {
    private val service = UUID.fromString("0000cf66-0000-1000-8000-00805f9b34fb")
    private val notify = UUID.fromString("0000cf65-0000-1000-8000-00805f9b34fb")
    /**
     * A getter, not a stored value, so the default adapter is looked up on every use rather than
     * captured when the test object is built.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    fun bluetooth(on: Boolean) = shadowOf(adapter).setEnabled(on)

    /** An advertisement of [size] bytes whose bytes 11-13 read [tag]. */
    fun record(tag: String = "DGW", size: Int = 23) = ByteArray(size).also {
        // A flags AD structure (length 2, type 1, value 6) comes first. It is followed by a
        // manufacturer-specific structure whose length byte, size - 4, counts its type byte and
        // every byte left to the end of the array. With size 23 that is 19 = 23 - 4.
        byteArrayOf(2, 1, 6, (size - 4).toByte(), 0xFF.toByte()).copyInto(it)
        // The tag starts at index 11, so for the default size it fills bytes 11..13. A tag that
        // would run past the array makes copyInto throw.
        tag.toByteArray().copyInto(it, 11)
    }

    /** The probe advertises to every running scan. */
    fun advertise(mac: String, record: ByteArray = record(), name: String? = "BBQ $mac") {
        // Passing name = null clears the device name; SearchDeviceTest uses this for a nameless
        // probe.
        val device = device(mac, name)
        val result = ScanResult(device, ScanRecord.parseFromBytes(record), -50, 0)
        // The callbacks are copied first, so a callback that starts or stops a scan during
        // delivery does not change the collection being iterated.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList().forEach { it.onScanResult(1, result) }
        // Runs the work the callbacks posted to the main looper before the test asserts.
        idle()
    }

    private fun device(mac: String, name: String? = "BBQ $mac") = adapter.getRemoteDevice(mac).also { shadowOf(it).setName(name) }

    /**
     * This is the gatt from the latest connectGatt on that device, or null if the app never
     * connected to it, which pairedDeviceSeenAgainIsConnected relies on.
     */
    fun gatt(mac: String): BluetoothGatt? = shadowOf(adapter.getRemoteDevice(mac)).bluetoothGatts.lastOrNull()

    /** The probe answers the app's connect: its cf66 service with cf64 (write) and cf65 (notify). */
    fun accept(mac: String) {
        val gatt = shadowOf(gatt(mac)!!)
        // The service is added before the connection is reported, so it is already in place
        // whatever the app does on connect.
        gatt.addDiscoverableService(BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(UUID.fromString("0000cf64-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            // Allowing notification on cf65 lets the shadow accept the app's request to enable
            // notifications on it.
            addCharacteristic(BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ).also { gatt.allowCharacteristicNotification(it) })
        })
        gatt.notifyConnection(mac)
        // Remembered so that cleanUp can close this link after the test.
        accepted += mac
        idle()
    }

    fun connect(mac: String) {
        // The device is named before BleUtils.connect sees it.
        device(mac)
        BleUtils.connect(mac)
        accept(mac)
    }

    /**
     * JUnit builds a new test instance per test, so this set holds only the MACs accepted during
     * the current test.
     */
    private val accepted = mutableSetOf<String>()

    /** BleManager is one for the JVM: leave no open link. */
    @After
    fun cleanUp() {
        // Only links that BleUtils still counts as connected are dropped, so a probe the test
        // already disconnected is not disconnected twice.
        accepted.filter(BleUtils::isConnect).forEach(::drop)
    }

    /** The probe notifies a packet written in hex. */
    fun send(mac: String, hex: String) {
        val gatt = gatt(mac)!!
        // getService(service) is null unless accept ran, so sending to a probe that was never
        // accepted fails here.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(
            gatt, gatt.getService(service).getCharacteristic(notify), MyTextUtils.hexToBytes(hex))
        idle()
    }

    fun drop(mac: String) {
        shadowOf(gatt(mac)!!).notifyDisconnection(mac)
        idle()
    }

    /**
     * The children in layout order; index 0 is the card for probe 1.
     */
    fun cards(main: MainActivity): List<View> =
        main.findViewById<LinearLayout>(R.id.home_probe_layout).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Drawables loaded from the same resource share one constantState, so identity here tells
     * which resource the ImageView shows.
     */
    fun View.shows(id: Int, res: Int) = findViewById<ImageView>(id).drawable.constantState ===
        ContextCompat.getDrawable(context, res)!!.constantState

    fun texts(v: View): List<String> = views(v).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Null when no dialog was ever shown or the latest one is no longer showing; otherwise every
     * TextView text in its window, joined with "|".
     */
    fun dialogText(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it).joinToString("|") }

    /**
     * The preferences are set before launch, so MainActivity starts with them already in place.
     */
    fun home(): MainActivity {
        PreferencesUtils.isAlarm = false
        PreferencesUtils.isVibration = false
        BleUtils.isStartAutoConnecting = false
        bluetooth(true)
        return launch(MainActivity::class.java).also { idle() }
    }
}

/** Live probe data on the home cards (job 6), the temperature alarm (job 8) and BleUtils' packet rules. */
@RunWith(RobolectricTestRunner::class)
class ProbeCardTest : DeviceEndTest() {

    @Test
    fun connectedProbeBindsFirstFreeCardPollsBatteryShowsReadingsAndIdlesOnDisconnect() {
        // true means Celsius, as the ℃ readings below show.
        PreferencesUtils.unit = true
        PreferencesUtils.macList = null
        val card = cards(home())[0]
        connect("00:11:22:33:44:01")

        assertTrue(card.shows(R.id.probe_number, R.mipmap.one_sel))
        // Null until the app writes to the probe; otherwise the last written bytes as hex.
        val written = { shadowOf(gatt("00:11:22:33:44:01")!!).latestWrittenBytes?.let(MyTextUtils::bytesArrayToHexString) }
        // Waits at most 100 × 50 ms = 5 s for the first battery request.
        repeat(100) { if (written() == null) Thread.sleep(50) } // the poll runs on a Timer thread
        assertEquals("A303A6", written())

        // The two bytes after the header are read low byte first, in tenths: FD 00 → 0x00FD = 253
        // → 25.3℃.
        send("00:11:22:33:44:01", "A1010101FD0000")
        assertEquals("25.3℃", card.text(R.id.probe_temper))
        // The third byte is the battery percentage: 0x50 = 80 → "80%", which raises no dialog.
        send("00:11:22:33:44:01", "A30350")
        assertEquals("80%", card.text(R.id.probe_cell))
        assertEquals(null, dialogText())
        // 0x05 = 5% raises the low-battery dialog naming probe 1.
        send("00:11:22:33:44:01", "A30305")
        assertEquals("5%", card.text(R.id.probe_cell))
        assertTrue(dialogText()!!.contains("探针1电量不足"))

        // A running countdown pauses on disconnect.
        BusUtils.post(BusConfig.BUS_TAG_UPDATE_TIMER, ProbeInfo(index = 0, settingTimer = 10_000))
        card.findViewById<View>(R.id.probe_start).performClick()
        idle(2000)
        drop("00:11:22:33:44:01")
        idle(2000)
        // The countdown ran only during the 2 s before the drop, so 10000 - 2000 = 8000 ms remain
        // after the further 2 s.
        assertEquals(Utils.timeParse(8000), card.text(R.id.probe_time))
        assertTrue(card.shows(R.id.probe_number, R.mipmap.one_non))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.probe_start_normal).visibility)
    }

    @Test
    fun newProbesTakeNextFreeCardReadingsGoByMacAndKnownProbeKeepsItsCard() {
        PreferencesUtils.unit = true
        PreferencesUtils.macList = null
        val cards = cards(home())
        connect("00:11:22:33:44:11")
        connect("00:11:22:33:44:12")
        assertTrue(cards[1].shows(R.id.probe_number, R.mipmap.two_sel))

        // 0x0064 = 100 → 10.0℃ reaches card 1, the card of the sender, while card 0 keeps its
        // "0℃".
        send("00:11:22:33:44:12", "A10101016400FF")
        assertEquals("10.0℃", cards[1].text(R.id.probe_temper))
        assertEquals("0℃", cards[0].text(R.id.probe_temper))

        // The freed first card stays kept for :11, so the new probe :13 takes card 2 rather than
        // card 0.
        drop("00:11:22:33:44:11")
        connect("00:11:22:33:44:13")
        assertTrue(cards[2].shows(R.id.probe_number, R.mipmap.three_sel))
        // On reconnecting, :11 gets its old card 0 back.
        connect("00:11:22:33:44:11")
        assertTrue(cards[0].shows(R.id.probe_number, R.mipmap.one_sel))
    }

    @Test
    fun readingAboveAlarmInShownUnitWarnsAtMostOncePerInterval() {
        // false shows readings in Fahrenheit.
        PreferencesUtils.unit = false
        PreferencesUtils.macList = null
        PreferencesUtils.warningInterval = 2_000 // read against the wall clock
        home()
        connect("00:11:22:33:44:21")
        // The alarm is 212, read in °F while the unit is Fahrenheit.
        BusUtils.post("BUS_TAG_UPDATE_WARNING_TEMPER", ProbeInfo(index = 0, alarmTemper = 212))

        send("00:11:22:33:44:21", "A1010101DE0300") // 99.0 °C = 210.2 °F
        // 210.2 °F is below the 212 alarm, so no dialog appears.
        assertEquals(null, dialogText())
        // Sleeps past the 2 s warning interval, since the interval follows real time.
        Thread.sleep(2_100)
        send("00:11:22:33:44:21", "A1010101ED0300") // 100.5 °C = 212.9 °F
        assertTrue(dialogText()!!.contains("212℉"))
        val first = ShadowDialog.getLatestDialog().apply { dismiss() }

        // Sent within the interval, so no new dialog opens and the latest dialog is still the
        // dismissed first one.
        send("00:11:22:33:44:21", "A1010101ED0300")
        assertSame(first, ShadowDialog.getLatestDialog())
        // After switching to Celsius, the same 212 °F alarm is shown as 100℃.
        PreferencesUtils.unit = true
        Thread.sleep(2_100)
        send("00:11:22:33:44:21", "A1010101ED0300") // above 212 °F = 100 °C
        assertNotSame(first, ShadowDialog.getLatestDialog())
        assertTrue(dialogText()!!.contains("100℃"))

        // In the background the alarm also posts a notification.
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals(0, manager.allNotifications.size)
        // Puts the app in its background state before the next over-alarm reading.
        BusUtils.post(BusConfig.BUS_TAG_BACKGROUND)
        Thread.sleep(2_100)
        send("00:11:22:33:44:21", "A1010101ED0300")
        assertEquals(1, manager.allNotifications.size)
    }

    @Test
    fun packetRules() {
        // The bytes 00 0E read low byte first give 0x0E00 = 3584 tenths = 358.4; the last byte
        // does not change the result.
        assertEquals("358.4", BleUtils.getTemperatureFromDevice("A1010101000E2B"))
        // With the byte at index 2 zero instead of 01, the reading is "0" whatever the temperature
        // bytes hold.
        assertEquals("0", BleUtils.getTemperatureFromDevice("A1010001000E2B"))
        assertEquals("100", BleUtils.getBatteryLevel("A30364"))
        // A packet too short to carry the level byte gives an empty string.
        assertEquals("", BleUtils.getBatteryLevel("A303"))
    }
}
