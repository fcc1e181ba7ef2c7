/*
 * Lists Bluetooth LE devices found by a scan and connects to the one the user taps. The list
 * adapter is built only when the view model first emits initLiveData, and the scan starts right
 * after that, so scanLiveData updates always have an adapter to fill. BusUtils-tagged methods
 * react to search, connect, disconnect and failure events on the main thread, mainly by showing or
 * dismissing the loading dialog. When the screen is destroyed, it stops scanning and posts an
 * auto-connect event.
 */
package com.wm.shaokao.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BusUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.clj.fastble.data.BleDevice
import com.wm.EasyDialog
import com.wm.shaokao.R
import com.wm.shaokao.adapter.DeviceAdapter
import com.wm.shaokao.ble.BleUtils
import com.wm.shaokao.constant.BusConfig
import com.wm.shaokao.databinding.ActivitySearchDeviceBinding
import com.wm.shaokao.mvvm.BaseMVVMActivity
import com.wm.shaokao.mvvm.viewmodel.SearchDeviceViewModel

class SearchDeviceActivity :
    BaseMVVMActivity<ActivitySearchDeviceBinding, SearchDeviceViewModel>(R.layout.activity_search_device) {


    /**
     * This stays null until initLiveData emits, so earlier scan updates are dropped by the safe
     * calls.
     */
    var adapter: DeviceAdapter? =null


    override fun initView() {
        viewModel.init()

    }

    override fun initObserver() {
        super.initObserver()
        viewModel.initLiveData.observe(this){data->
            adapter=DeviceAdapter(data)

            bind.searchRecyclerView.layoutManager=LinearLayoutManager(this)
            bind.searchRecyclerView.adapter=adapter
            adapter?.addChildClickViewIds(R.id.adapter_device_layout)
            // Tapping a row's adapter_device_layout view casts that row's item to BleDevice and
            // connects to its MAC address.
            adapter?.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
                val bleDevice = adapter.data[position] as BleDevice
                connectDevice(bleDevice.mac)
            })

            viewModel.scan()
        }
        viewModel.scanLiveData.observe(this){data->

            adapter?.setList(data)

            adapter?.notifyDataSetChanged()
        }


    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_SEARCH_AND_CONNECT, threadMode = BusUtils.ThreadMode.MAIN)
    fun connectDevice(mac: String) {
        // Nothing happens for a device that is already connected: no dialog is shown and no
        // connect request is made.
        if (!BleUtils.isConnect(mac)) {
            EasyDialog.build(loadingType = false, showLoadingIcon = false).apply {
                this.showLoadDialog(
                    getString(R.string.dialog_connecting_msg),
                    "LineSpinFadeLoaderIndicator",
                    R.color.color_switch
                )
            }

            viewModel.connect(mac)
        }
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_BLE_CONNECT, threadMode = BusUtils.ThreadMode.MAIN)
    fun connect(mac: String) {
        EasyDialog.dismissDialog()
        // An empty MAC only closes the dialog and leaves the list unchanged.
        if (mac.isNotEmpty()) {
            adapter?.notifyDataSetChanged()
        }
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_BLE_DISCONNECT, threadMode = BusUtils.ThreadMode.MAIN)
    fun disConnect(mac: String) {
        viewModel.disconnect(mac)
        EasyDialog.dismissDialog()
    }

    @BusUtils.Bus(tag = BusConfig.BUS_TAG_CONNECT_FAIL, threadMode = BusUtils.ThreadMode.MAIN)
    fun connectFail() {
        EasyDialog.dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleUtils.stopScan()
        // This is posted after scanning stops, so anything handling the auto-connect tag runs
        // without this screen's scan still active.
        BusUtils.post(BusConfig.BUS_TAG_AUTO_CONNECT)

    }


    override fun onDebouncingClick(view: View) {

    }

    override fun initData() {
    }


}
