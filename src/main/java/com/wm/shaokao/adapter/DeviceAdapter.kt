/*
 * Binds each BLE device into a list row, showing its name and an icon that reflects whether
 * BleUtils reports that device's MAC as connected.
 */
package com.wm.shaokao.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.clj.fastble.data.BleDevice
import com.wm.shaokao.R
import com.wm.shaokao.ble.BleUtils
import com.wm.shaokao.databinding.AdapterDeviceBinding

class DeviceAdapter(list: List<BleDevice>) :
    BaseQuickAdapter<BleDevice, BaseDataBindingHolder<AdapterDeviceBinding>>(
        R.layout.adapter_device, null
    ) {

    override fun convert(holder: BaseDataBindingHolder<AdapterDeviceBinding>, item: BleDevice) {
        val bind = holder.dataBinding ?: return
        bind.deviceName.text = item.name
        // Connection state is read at bind time, so the icon only changes when this row is bound
        // again.
        if (BleUtils.isConnect(item.mac)) {
            bind.deviceSelectIcon.setImageResource(R.mipmap.blueteeth_sel)
        } else {
            bind.deviceSelectIcon.setImageResource(R.mipmap.blueteeth_nor)
        }
    }
}
