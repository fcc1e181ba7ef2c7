/*
 * Lists nearby BLE devices for a search screen and starts reconnection to saved ones. scan
 * rebuilds deviceList from BleUtils' connected devices plus each scanned device that passes the
 * filters in onScanning, posting the list to scanLiveData after each change. A listed device whose
 * mac is in the saved pairing list is also posted on the bus under BUS_TAG_SEARCH_AND_CONNECT.
 * disconnect removes an entry from the same list and reposts it.
 */
package com.wm.shaokao.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.swallowsonny.convertextlibrary.readByteArrayBE
import com.swallowsonny.convertextlibrary.toAsciiString
import com.wm.shaokao.ble.BleUtils
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.mvvm.BaseViewModel
import com.wm.shaokao.utils.PreferencesUtils

class SearchDeviceViewModel : BaseViewModel() {

    /**
     * Receives the current list only when init is called, without starting a scan.
     */
    val initLiveData = MutableLiveData<List<BleDevice>>()

    val scanLiveData = MutableLiveData<List<BleDevice>>()

    /**
     * Scanned devices are added only when no entry has the same mac; connected devices are added
     * without that check.
     */
    val deviceList = mutableListOf<BleDevice>()

    fun init() {
        initLiveData.postValue(deviceList)
    }

    fun scan() {
        deviceList.clear()

        // 将已连接的设备先加入到扫描列表
        deviceList.addAll(BleUtils.allConnectDevice)
        scanLiveData.postValue(deviceList)

        BleUtils.startScan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {

            }

            override fun onScanning(bleDevice: BleDevice?) {
                // 搜索到进行连接
                bleDevice?.apply {
                    if (!name.isNullOrEmpty()) {
                        // Records shorter than 23 bytes are dropped before the read at offset 11
                        // below.
                        if (bleDevice.scanRecord.size < 23) return
                        // While BleUtils reports an auto-connect in progress, every scan result is
                        // ignored.
                        if (BleUtils.isStartAutoConnecting) {
                            return
                        }
                        if (isRepeat(this)) return

                        // 根据设备名称过滤广播，防止其他厂商BLE设备被扫描到
                        val tempName = bleDevice.scanRecord.readByteArrayBE(11, 3).toAsciiString()
                        LogUtils.eTag("wm", "tempName = $tempName")
                        // Only records whose three bytes from offset 11 read as ASCII "DGW" are
                        // listed.
                        if (tempName != "DGW") return
                        deviceList.add(this)
                        scanLiveData.postValue(deviceList)

                        // 查找配对列表中是否包含当前扫描到的设备
                        PreferencesUtils.macList?.let { macList ->
                            var isPaired = false
                            // A device counts as paired when its mac equals any saved entry; a
                            // null saved list skips this step.
                            macList.mutableList.forEach {
                                if (bleDevice.mac == it) {
                                    isPaired = true
                                }
                            }
                            if (isPaired) {
                                BusUtils.post(BusConfig.BUS_TAG_SEARCH_AND_CONNECT, bleDevice.mac)
                            }
                        }
                    }
                }
            }

            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {

            }
        })
    }

    /**
     * Linear search by mac over deviceList, including the connected devices added at scan start.
     */
    private fun isRepeat(bleDevice: BleDevice): Boolean {
        var isRepeat = false
        deviceList.forEach {
            if (it.mac == bleDevice.mac) {
                isRepeat = true
            }
        }
        return isRepeat
    }

    fun connect(mac: String) {
        BleUtils.connect(mac)
    }

    fun disconnect(mac: String) {
        var index = -1
        deviceList.forEachIndexed { i, bleDevice ->
            if (mac == bleDevice.mac) {
                index = i
                // This labelled return only ends the current lambda call, so the loop keeps going
                // and index holds the last matching position.
                return@forEachIndexed
            }
        }
        // An unknown mac leaves the list unchanged and posts nothing.
        if (index == -1) {
            return
        }
        deviceList.removeAt(index)
        scanLiveData.postValue(deviceList)
    }
}
