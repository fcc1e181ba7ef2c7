/*
 * Shows one probe row for each entry in the view model's probe list, and routes Bluetooth bus
 * events to the matching row. Events that carry a ProbeInfo find their row by its index, while
 * events that carry a MAC address find the row whose ProbeInfo holds that address. Tapping a
 * connected row opens the detail screen with a snapshot of every row. Tapping an unconnected row,
 * or the search button, runs the Bluetooth and location checks before opening device search. The
 * Celsius/Fahrenheit flag is stored in preferences, and each change is broadcast so the menu list
 * and every row refresh.
 */
package com.wm.shaokao.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ConvertUtils
import com.permissionx.guolindev.PermissionX
import com.wm.shaokao.R
import com.wm.shaokao.activity.ProbeDetailedActivity
import com.wm.shaokao.activity.SearchDeviceActivity
import com.wm.shaokao.bean.Menu
import com.wm.shaokao.bean.ProbeInfo
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.constant.IntentParam
import com.wm.shaokao.databinding.FragmentHomeBinding
import com.wm.shaokao.mvvm.BaseMVVMFragment
import com.wm.shaokao.mvvm.viewmodel.HomeViewModel
import com.wm.shaokao.utils.PreferencesUtils
import com.wm.shaokao.utils.StatusBarUtils
import com.wm.shaokao.view.ProbeItem
import com.wm.toast.extension.showWarningToast

class HomeFragment : BaseMVVMFragment<FragmentHomeBinding, HomeViewModel>(R.layout.fragment_home) {

    //记录探针的item的位置
    private val probeItemMap = LinkedHashMap<Int, ProbeItem>()

    /**
     * True means Celsius, matching the set_btn_c icon. Read when the fragment is created and again
     * on BUS_TAG_UPDATE_PROBE_UNIT, toggled here and written back.
     */
    private var unit = PreferencesUtils.unit

    override fun initView() {

        if (unit) {
            bind.unit.setImageResource(R.mipmap.set_btn_c)
        } else {
            bind.unit.setImageResource(R.mipmap.set_btn_f)
        }

        //状态栏类型为3时，顶部布局需要留出状态栏高度的边距
        if (3 == StatusBarUtils.mStatuBarType) {
            // The top margin is the status bar height plus 10dp and the right margin is 25dp; this
            // cast only works while topLayout sits inside a ConstraintLayout.
            val params = bind.topLayout.layoutParams as ConstraintLayout.LayoutParams

            params.setMargins(
                0, StatusBarUtils.getStatusBarHeight(context) + ConvertUtils.dp2px(10f),
                ConvertUtils.dp2px(25f), 0
            )

            bind.topLayout.apply {
                // Setting layoutParams again is what makes the view lay itself out with the
                // changed margins.
                layoutParams = params
            }
        }

        viewModel.probeList.forEachIndexed { index, probeInfo ->
            val probeItem = ProbeItem(requireContext(), null, probeInfo)
            // The listener reads the ProbeInfo when the row is tapped, so it sees the connection
            // state at that moment rather than at creation.
            probeItem.getLayout().setOnClickListener {
                if (probeItem.getProbeInfo().isConnect) {
                    Intent(context, ProbeDetailedActivity::class.java).apply {
                        putExtra(
                            IntentParam.INTENT_PARAM_MENU_INDEX,
                            probeItem.getProbeInfo().index
                        )
                        // The whole list goes along with the selected index, so the detail screen
                        // has every probe, not just the tapped one.
                        putParcelableArrayListExtra(
                            IntentParam.INTENT_PARAM_PROBE_LIST,
                            getProbeList()
                        )
                    }.apply {
                        startActivityIntent(this)
                    }
                } else {
                    // An unconnected row starts the same search flow as the search button.
                    checkPermission()
                }
            }

            probeItemMap[index] = probeItem
            bind.homeProbeLayout.addView(probeItem)
        }

        applyDebouncingClickListener(
            bind.homeSearch,
            bind.unit
        )

    }

    override fun initData() {
        // The same auto-connect also runs whenever BUS_TAG_AUTO_CONNECT is posted.
        autoConnect()
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.updateProbe.observe(viewLifecycleOwner) {
        }
    }

    override fun onDebouncingClick(view: View) {
        when (view) {
            bind.homeSearch -> {
                checkPermission()
            }

            bind.unit -> {
                //修改摄氏度/华氏度
                if (unit) {
                    bind.unit.setImageResource(R.mipmap.set_btn_f)
                } else {
                    bind.unit.setImageResource(R.mipmap.set_btn_c)
                }
                unit = !unit
                PreferencesUtils.unit = unit

                // BUS_TAG_MENU refreshes MenuFragment's list, and BUS_TAG_UPDATE_PROBE_UNIT also
                // reaches updateUnit here, which rereads the stored value and updates every row.
                postBus(BusConfig.BUS_TAG_MENU)
                postBus(BusConfig.BUS_TAG_UPDATE_PROBE_UNIT)
            }

        }
    }

    /**
     * 检测权限
     */
    fun checkPermission() {
        // If Bluetooth is off, only a warning toast is shown. Both fine and coarse location are
        // required. When they are already granted, search opens at once. Otherwise search opens
        // only if the request grants both, and a denial just ends the flow.
        BluetoothAdapter.getDefaultAdapter().apply {
            if (this.isEnabled) {
                if (PermissionX.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && PermissionX.isGranted(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    startActivityCla(SearchDeviceActivity::class.java)
                } else {
                    PermissionX.init(activity)
                        .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                startActivityCla(SearchDeviceActivity::class.java)
                            }
                        }
                }
            } else {
                R.string.toast_open_ble.showWarningToast()
            }
        }
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_TIMER, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateTime(probeInfo: ProbeInfo) {
        // A ProbeInfo whose index has no row is ignored.
        probeItemMap[probeInfo.index]?.updateTime(probeInfo.settingTimer)
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_PROBE_BBQ, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateBbq(probeInfo: ProbeInfo) {
        probeItemMap[probeInfo.index]?.updateBbq(probeInfo)
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_WARNING_TEMPER, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateWarningTemper(probeInfo: ProbeInfo) {
        probeItemMap[probeInfo.index]?.updateWarningTemper(probeInfo)
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_PROBE_UNIT, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateUnit() {
        // The handler rereads the stored value rather than toggling, so a change made elsewhere is
        // applied, and a repeated event changes nothing.
        unit = PreferencesUtils.unit
        bind.unit.setImageResource(if (unit) R.mipmap.set_btn_c else R.mipmap.set_btn_f)
        probeItemMap.entries.iterator().forEach {
            probeItemMap[it.key]?.updateUnit()
        }
    }

    /**
     * 探头连接
     */
    @BusUtils.Bus(tag = BusConfig.BUS_TAG_BLE_CONNECT, threadMode = BusUtils.ThreadMode.MAIN)
    fun connect(mac: String) {
        // A MAC that is already bound keeps its row, and a new MAC takes the first row with an
        // empty MAC. For example, with rows 0 and 1 bound to A and B and row 2 empty, connecting C
        // gives position 2. If every row is bound, the event is dropped and the battery timer is
        // not started.
        var position = getPosition(mac)
        if (position == -1) {
            //说明是第一次与app连接，需要为其分配一个位置
            position = getIndex(mac)
        }
        if (position != -1) {
            probeItemMap[position]?.connect(mac)

            //开始轮询连接的设备 -- 电量
            viewModel.startBatteryTimer()

        }
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_BLE_DISCONNECT, threadMode = BusUtils.ThreadMode.MAIN)
    fun disConnect(mac: String) {
        // A MAC with no bound row is ignored.
        val position = getPosition(mac)
        if (position != -1) {
            probeItemMap[position]?.disConnect(mac)
        }
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_SEND_BATTERY, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateBattery(array: List<Any>) {
        // The payload is read as [address, battery]. Both go through toString, so a battery of 87
        // or "87" both give 87, while non-numeric text throws NumberFormatException.
        val addr = array[0].toString()
        val battery = array[1].toString().toInt()
        val position = getPosition(addr)
        if (position != -1) {
            probeItemMap[position]?.updateBattery(addr, battery)
        }
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_TEMPER, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateTemper(array: List<Any>) {
        val addr = array[0].toString()
        // Temperature is parsed the same way as a Double, so "72.5" gives 72.5.
        val temper = array[1].toString().toDouble()

        val position = getPosition(addr)
        if (position != -1) {
            probeItemMap[position]?.updateTemper(addr, temper)
        }
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_UPDATE_MENU_TEMPER, threadMode = BusUtils.ThreadMode.MAIN)
    fun updateMenuTemper(menu: Menu?) {
        // The menu, which may be null, is passed unchanged to every row whether or not that row is
        // connected.
        probeItemMap.entries.iterator().forEach {
            it.value.updateMenuTemper(menu)
        }
    }

    //根据蓝牙的mac地址，返回探针的item位置
    private fun getPosition(mac: String): Int {
        // This is a linear scan in insertion order; the first row with an equal MAC wins, and -1
        // means no row holds it.
        val iterator = probeItemMap.keys.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val probeItem = probeItemMap[next]
            if (probeItem?.getProbeInfo()?.mac == mac) {
                return next
            }
        }
        return -1
    }

    //返回第一个尚未绑定mac地址的item位置
    private fun getIndex(mac: String): Int {
        // Only a row whose MAC is the empty string counts as free, and the scan returns the lowest
        // such key, or -1 if none.
        val iterator = probeItemMap.keys.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val probeItem = probeItemMap[next]
            if (probeItem?.getProbeInfo()?.mac?.isEmpty()!!) {
                return next
            }
        }
        return -1
    }

    /**
     * 把当前页面的数据，传给 ProbeDetailedActivity
     */
    fun getProbeList(): ArrayList<ProbeInfo> {
        // The list is built in key order, so each entry's position equals its row key.
        val list = arrayListOf<ProbeInfo>()
        probeItemMap.entries.iterator().forEach {
            list.add(it.value.getProbeInfo())
        }
        return list
    }

    /**
     * 自动连接设备
     */
    @BusUtils.Bus(tag = BusConfig.BUS_TAG_AUTO_CONNECT, threadMode = BusUtils.ThreadMode.MAIN)
    fun autoConnect() {
        // The view model decides which devices to reconnect; this method only triggers it.
        viewModel.autoConnectDevice()
    }

}
