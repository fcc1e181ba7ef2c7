/*
 * Wraps the FastBle manager in one shared object that scans for devices, connects, subscribes to
 * notifications, writes commands and times the alarm. A connection is set up by connect, which
 * calls notifyDevice on success. Only when the notify subscription succeeds is the MAC saved to
 * preferences and a connect event posted on BusUtils. Incoming notifications are turned into hex
 * text and sent by prefix to the temperature or battery parser, and each result is posted with the
 * device MAC. isStartAutoConnecting is set when a connect starts and cleared on a connect failure,
 * a disconnect and either notify outcome.
 */
package com.wm.shaokao.ble

import android.bluetooth.BluetoothGatt
import android.os.Handler

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.VibrateUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.wm.shaokao.R
import com.wm.shaokao.bean.MacList
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.utils.MyTextUtils
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.SoundUtils
import com.wm.toast.extension.showErrorToast

object BleUtils {

    /**
     * FastBle singleton used by every operation here except getBleDeviceByMac, which fetches the
     * instance again.
     */
    private val bleManager = BleManager.getInstance()

    //是否开始自动试连接
    var isStartAutoConnecting = false

    //是否可以自动手动断开不再重连
    var isCanAutoReConnect = true

    //音乐工具
    private var soundUtils: SoundUtils

    //警报时长
    private const val WARNNING_TIME: Long = 30 * 1000

    //音乐剩余时长（Handler延迟发送）
    private var soundHandler: Handler

    /**
     * Runs once, on first access to BleUtils, so the Handler binds to that thread's Looper.
     * Message 0 stops the alarm sound and cancels vibration, and returning false lets the
     * Handler's own handleMessage run as well.
     */
    init {
        soundUtils = SoundUtils(Utils.getApp())
        // This scan rule, with a timeout of 0, applies to every later scan call.
        bleManager.initScanRule(BleScanRuleConfig.Builder().setScanTimeOut(0).build())
        soundHandler = Handler(Handler.Callback { msg ->
            if (msg.what == 0) {
                soundUtils.warrnningStop()
                VibrateUtils.cancel()
            }
            false
        })
    }


    /**
     * 检查蓝牙是否开启
     *
     * @return
     */
    val isEnable: Boolean
        get() = bleManager.isBlueEnable

    /**
     * 开启蓝牙扫描
     *
     * @param callback
     */
    fun startScan(callback: BleScanCallback) {
        // Any running scan is cancelled before the new one starts. stopScan already swallows its
        // own exceptions, so this catch is a second guard.
        try {
            stopScan()
        } catch (e: Exception) {
        }

        bleManager.scan(callback)
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        try {
            bleManager.cancelScan()
        } catch (e: Exception) {

        }

    }

    /**
     * 检查是否连接
     *
     * @param mac 蓝牙mac地址
     * @return
     */
    fun isConnect(mac: String): Boolean {
        return bleManager.isConnected(mac)
    }

    /**
     * 连接蓝牙
     *
     * @param mac 蓝牙mac地址
     */
    fun connect(mac: String) {
        // Connecting has two stages: success here only starts notifyDevice, and the connect event
        // is posted later from onNotifySuccess.
        bleManager.connect(mac, object : BleGattCallback() {
            override fun onStartConnect() {
                isStartAutoConnecting = true
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException) {
                isStartAutoConnecting = false
                R.string.toast_connect_fail.showErrorToast()
                BusUtils.post(BusConfig.BUS_TAG_CONNECT_FAIL)
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) {

                notifyDevice(bleDevice)
            }

            override fun onDisConnected(isActiveDisConnected: Boolean,
                                        device: BleDevice?,
                                        gatt: BluetoothGatt?,
                                        status: Int) {
                // The GATT is disconnected and closed before the disconnect event is posted, with
                // the MAC, or null when device is null.
                gatt?.disconnect()
                gatt?.close()
                isStartAutoConnecting = false
                BusUtils.post(BusConfig.BUS_TAG_BLE_DISCONNECT, device?.mac)
            }
        })
    }

    /**
     * 设置通知
     */
    fun notifyDevice(bleDevice: BleDevice?) {
        // Blocks the calling thread for 250 ms before the notify subscription is requested.
        Thread.sleep(250)
        bleManager.notify(bleDevice,
                "0000cf66-0000-1000-8000-00805f9b34fb",
                "0000cf65-0000-1000-8000-00805f9b34fb",
                object : BleNotifyCallback() {
                    override fun onCharacteristicChanged(data: ByteArray) {
                        // Each message is matched as hex text by its leading byte: A1 goes to the
                        // temperature parser, A3 to the battery parser, and anything else is
                        // ignored.
                        val content = MyTextUtils.bytesArrayToHexString(data)
                        if (content.startsWith("A1")) {
                            //当前温度
                            val temper = getTemperatureFromDevice(content)
                            BusUtils.post(BusConfig.BUS_TAG_UPDATE_TEMPER, mutableListOf(bleDevice?.mac!!, temper))
                        } else if (content.startsWith("A3")) {
                            //电池电量
                            val battery = getBatteryLevel(content)
                            // getBatteryLevel returns an empty string for text shorter than six
                            // characters, and such results are not posted.
                            if (battery.isNotEmpty()) {
                                BusUtils.post(BusConfig.BUS_TAG_SEND_BATTERY, mutableListOf(bleDevice?.mac!!, battery))
                            }
                        }
                    }

                    override fun onNotifyFailure(exception: BleException) {
                        R.string.toast_connect_fail.showErrorToast()
                        isStartAutoConnecting = false
                        BusUtils.post(BusConfig.BUS_TAG_CONNECT_FAIL)
                    }

                    override fun onNotifySuccess() {
                        isStartAutoConnecting = false
                        // The saved MAC list is created on the first success; otherwise the MAC is
                        // appended only if it is absent, so each device is stored once. The list
                        // is written back either way before the connect event is posted.
                        var macList = PreferencesUtils.macList
                        if (macList == null) {
                            macList = MacList(mutableListOf(bleDevice?.mac))
                        } else {
                            if (!macList.mutableList.contains(bleDevice?.mac)) {
                                macList.mutableList.add(bleDevice?.mac)
                            }
                        }
                        PreferencesUtils.macList = macList
                        BusUtils.post(BusConfig.BUS_TAG_BLE_CONNECT, bleDevice?.mac)
                    }
                })
    }

    /**
     * 获取当前温度
     *
     * @param hexTemp 从小助手获取到的当前温度值  A1 01 01 01 00 0E 2B
     * @return
     */
    fun getTemperatureFromDevice(hexTemp: String): String {
        // The two bytes just before the final byte are read in swapped order. For A1010101000E2B,
        // temp1 is 0E and temp2 is 00, giving 0E00, which is parsed with radix 16 and divided by
        // 10.
        val temp1 = hexTemp.substring(hexTemp.length - 4, hexTemp.length - 2)
        val temp2 = hexTemp.substring(hexTemp.length - 6, hexTemp.length - 4)
        val hexTemps = temp1 + temp2
        val temper = MyTextUtils.hexToInt(hexTemps, 16) / 10f
        // The third byte is a type flag: 00 makes the result the string 0 whatever the parsed
        // value is. In the example above it is 01, so the scaled value is returned as text.
        val type = hexTemp.substring(4, 6)
        return if (type == "00") "0" else temper.toString()
    }

    /**
     * 获取电池电量
     *
     * @param hexTemp
     * @return
     */
    internal fun getBatteryLevel(hexTemp: String): String {
        if (hexTemp.isNullOrEmpty() || hexTemp.length < 6) {
            return ""
        }
        // The third byte is parsed with radix 16; for A3055A the substring is 5A.
        return MyTextUtils.hexToInt(hexTemp.substring(4, 6), 16).toString()
    }

    /**
     * 发送数据
     *
     * @param mac  蓝牙mac地址
     * @param data 数据
     */
    private fun write(mac: String, data: ByteArray) {
        // The target is looked up by MAC among currently connected devices. A failed write is only
        // logged, and a successful one triggers no action.
        bleManager.write(getBleDeviceByMac(mac),
                "0000cf66-0000-1000-8000-00805f9b34fb",
                "0000cf64-0000-1000-8000-00805f9b34fb",
                data, object : BleWriteCallback() {
            override fun onWriteFailure(exception: BleException) {
                LogUtils.eTag("wm", "发送失败")
            }

            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {


            }
        })
    }

    /**
     * 根据mac地址获取当前连接设备设备
     *
     * @param deviceMac 蓝牙mac地址
     * @return
     */
    private fun getBleDeviceByMac(deviceMac: String): BleDevice? {
        // Linear search that returns the first connected device whose MAC equals deviceMac, or
        // null if none matches.
        var device: BleDevice? = null
        val connectList = BleManager.getInstance().allConnectedDevice
        for (bleDevice in connectList) {
            if (deviceMac == bleDevice.mac) {
                device = bleDevice
                break
            }
        }
        return device
    }

    /**
     * 获取所有连接的蓝牙设备
     *
     * @return list
     */
    val allConnectDevice: List<BleDevice>
        get() = bleManager.allConnectedDevice

    /**
     * 播放报警
     */
    private fun isPlay() {
        // Sound and vibration each depend on their own preference, and the vibration pattern
        // repeats from index 1 until it is cancelled.
        if (PreferencesUtils.isAlarm) {
            soundUtils.warnningSound()
        }
        if (PreferencesUtils.isVibration) {
            VibrateUtils.vibrate(longArrayOf(10, 500, 500, 500, 500, 500), 1)
        }

        // Scheduled even when neither alarm started; the init Handler stops both after
        // WARNNING_TIME, which is 30 seconds.
        soundHandler.sendEmptyMessageDelayed(0, WARNNING_TIME)
    }

    fun getBattery() {
        // Writes the same request to every connected device with a non-empty MAC, pausing 200 ms
        // after each write and blocking the caller throughout. Battery values reach listeners only
        // through A3 notifications handled in notifyDevice, not from this call.
        val bleDevices = bleManager.allConnectedDevice
        for (bleDevice in bleDevices) {
            if (bleDevice.mac.isNotEmpty()) {
                write(bleDevice.mac, MyTextUtils.hexToBytes("A303A6"))
                Thread.sleep(200)
            }
        }
    }

}
