/*
 * Tracks six probe slots (ProbeInfo with index 0 to 5), finds them by MAC address and replaces
 * them, posting each replacement through updateProbe. A Timer asks BleUtils for the battery level
 * at once and then every five minutes. startBatteryTimer cancels any earlier timer first, so this
 * model runs at most one. autoConnectDevice scans for BLE devices and keeps only named ones whose
 * scan record reads DGW at bytes 11 to 13. It then connects to those whose MAC is in the saved
 * list.
 */
package com.wm.shaokao.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.swallowsonny.convertextlibrary.readByteArrayBE
import com.swallowsonny.convertextlibrary.toAsciiString
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.ble.BleUtils
import com.wm.shaokao.mvvm.BaseViewModel
import com.wm.shaokao.utils.PreferencesUtils
import java.util.Timer
import java.util.TimerTask

class HomeViewModel : BaseViewModel() {
    var probeList = ArrayList<ProbeInfo>()
    var updateProbe = MutableLiveData<ProbeInfo>()

    init {
        probeList.add(ProbeInfo(index = 0))
        probeList.add(ProbeInfo(index = 1))
        probeList.add(ProbeInfo(index = 2))
        probeList.add(ProbeInfo(index = 3))
        probeList.add(ProbeInfo(index = 4))
        probeList.add(ProbeInfo(index = 5))
    }

    /**
     * Checks every slot without stopping early and returns true when any slot's mac equals the
     * given one.
     */
    fun isThere(mac: String): Boolean {
        var isThere = false
        probeList.forEach {
            if (it.mac == mac) {
                isThere = true
            }
        }
        return isThere
    }

    /**
     * Returns the last matching slot index, or 0 when nothing matches, so a miss cannot be told
     * apart from slot 0 without isThere.
     */
    fun getPosition(mac: String): Int {
        var position = 0
        probeList.forEachIndexed { index, probeInfo ->
            if (probeInfo.mac == mac) {
                position = index
            }
        }
        return position
    }

    /**
     * Replaces the slot in place, so index must be 0 to 5 or set throws; postValue lets the BLE or
     * timer thread call this.
     */
    fun updateProbe(index: Int, probe: ProbeInfo) {
        probeList.set(index, probe)
        updateProbe.postValue(probe)
    }

    fun getProbe(index: Int): ProbeInfo {
        return probeList[index]
    }

    private var batteryTimer: Timer? = null
    fun startBatteryTimer() {
        stopBatteryTimer()
        batteryTimer = Timer()
        // Zero initial delay, then a period of 5 * 60 * 1000 = 300000 ms; run executes on the
        // Timer's own thread, not the main thread.
        batteryTimer!!.schedule(object : TimerTask() {
            override fun run() {
                BleUtils.getBattery()
            }
        }, 0, 5 * 60 * 1000)
    }

    fun stopBatteryTimer() {
        if (batteryTimer != null) {
            batteryTimer!!.cancel()
            batteryTimer = null
        }
    }

    fun autoConnectDevice() {
        BleUtils.startScan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
            }

            override fun onScanning(result: BleDevice?) {
                if (result != null) {
                    if (result.name.isNullOrEmpty()) {
                        return
                    }
                    val scanRecord = result.scanRecord!!
                    // Shorter records are dropped before the 3-byte read at offset 11, which needs
                    // at least 14 bytes.
                    if (scanRecord.size < 23) {
                        return
                    }
                    val bleDeviceName = scanRecord.readByteArrayBE(11, 3).toAsciiString().uppercase()
                    if (bleDeviceName != "DGW") {
                        return
                    }
                    // With no saved list, nothing connects; otherwise only MACs already saved are
                    // connected, so unknown DGW devices are ignored.
                    PreferencesUtils.macList.apply {
                        if (this != null) {
                            var isThere = false
                            this.mutableList.forEach {
                                if (result.mac == it) {
                                    isThere = true
                                }
                            }
                            if (isThere) {
                                BleUtils.connect(result.mac)
                            }
                        } else {
                            return
                        }
                    }

                }
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
            }
        })
    }
}
