// Stand-in for FastBle's BleDevice: a scanned or connected device and its scan record.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final byte[] scanRecord;

    public BleDevice(BluetoothDevice device, byte[] scanRecord) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
