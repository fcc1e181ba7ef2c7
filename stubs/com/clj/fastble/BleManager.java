// Stand-in for FastBle's BleManager: scan, connect, notify and write through android.bluetooth.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private Context context;
    private long connectOverTime = 10000;
    private int reConnectCount;
    private long reConnectInterval;
    /**
     * The default rule here has no timeout, so a scan runs until cancelScan; FastBle's default
     * scan rule stops after ten seconds.
     */
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private final Map<String, Connection> connected = new LinkedHashMap<>();
    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;
    private List<BleDevice> scanned;
    private Handler scanHandler;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    public BleManager enableLog(boolean enable) {
        // The flag is ignored in this stub; FastBle's enableLog switches the library's own logging
        // on or off.
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public boolean isBlueEnable() {
        return adapter().isEnabled();
    }

    public void scan(BleScanCallback callback) {
        if (!isBlueEnable()) {
            callback.onScanStarted(false);
            return;
        }
        bleScanCallback = callback;
        scanned = new ArrayList<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                for (BleDevice d : scanned) {
                    if (d.getMac().equals(result.getDevice().getAddress())) return;
                }
                BleDevice device = new BleDevice(result.getDevice(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                scanned.add(device);
                callback.onScanning(device);
            }
        };
        callback.onScanStarted(true);
        adapter().getBluetoothLeScanner().startScan(scanCallback);
        if (scanRule.getScanTimeOut() > 0) {
            scanHandler = new Handler(Looper.getMainLooper());
            scanHandler.postDelayed(this::cancelScan, scanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (scanCallback == null) return;
        ScanCallback running = scanCallback;
        scanCallback = null;
        if (scanHandler != null) scanHandler.removeCallbacksAndMessages(null);
        adapter().getBluetoothLeScanner().stopScan(running);
        bleScanCallback.onScanFinished(scanned);
    }

    public boolean isConnected(String mac) {
        return connected.containsKey(mac);
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connected.values()) list.add(c.device);
        return list;
    }

    public void connect(String mac, BleGattCallback callback) {
        callback.onStartConnect();
        new Connection(new BleDevice(adapter().getRemoteDevice(mac), null), callback).start();
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Connection c = device == null ? null : connected.get(device.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(serviceUuid, characteristicUuid);
        if (ch == null || !c.gatt.setCharacteristicNotification(ch, true)) {
            callback.onNotifyFailure(new BleException("notify failed"));
            return;
        }
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            c.gatt.writeDescriptor(descriptor);
        }
        c.notifyCallbacks.put(ch.getUuid(), callback);
        // This stub reports success as soon as the descriptor write is issued; FastBle waits for
        // the descriptor write to complete before calling onNotifySuccess.
        callback.onNotifySuccess();
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        Connection c = device == null ? null : connected.get(device.getMac());
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(serviceUuid, characteristicUuid);
        if (ch != null) {
            c.writeCallback = callback;
            // This stub sends the whole array in one characteristic write and reports it as packet
            // 1 of 1; FastBle's write by default splits data longer than 20 bytes into packets and
            // calls onWriteSuccess once per packet with its position and the total.
            ch.setValue(data);
            if (c.gatt.writeCharacteristic(ch)) return;
            c.writeCallback = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onWriteFailure(new BleException("write failed")));
    }

    /** One connect attempt chain to a device; GATT events are handed to the main thread. */
    private class Connection extends BluetoothGattCallback implements Runnable {
        final BleDevice device;
        final BleGattCallback callback;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleWriteCallback writeCallback;
        BluetoothGatt gatt;
        int retriesLeft = reConnectCount;
        boolean active;
        boolean isConnected;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void start() {
            active = true;
            gatt = device.getDevice().connectGatt(context, false, this);
            handler.postDelayed(this, connectOverTime);
        }

        // Connect timeout.
        @Override
        public void run() {
            fail();
        }

        void fail() {
            handler.removeCallbacks(this);
            active = false;
            gatt.disconnect();
            gatt.close();
            if (retriesLeft-- > 0) {
                handler.postDelayed(this::start, reConnectInterval);
            } else {
                callback.onConnectFail(device, new BleException("connect failed"));
            }
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        private void main(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else handler.post(r);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main(() -> {
                if (!active) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && !isConnected) {
                    if (!g.discoverServices()) fail();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!isConnected) {
                        fail();
                        return;
                    }
                    active = false;
                    isConnected = false;
                    connected.remove(device.getMac());
                    // The first argument is always false here, since this stub offers no call for
                    // the app to disconnect; FastBle passes true when the app itself ended the
                    // connection.
                    callback.onDisConnected(false, device, g, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main(() -> {
                if (!active || isConnected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail();
                    return;
                }
                handler.removeCallbacks(this);
                isConnected = true;
                connected.put(device.getMac(), this);
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            changed(ch.getUuid(), ch.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            changed(ch.getUuid(), value);
        }

        private void changed(UUID uuid, byte[] value) {
            main(() -> {
                BleNotifyCallback cb = notifyCallbacks.get(uuid);
                if (cb != null) cb.onCharacteristicChanged(value);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            BleWriteCallback cb = writeCallback;
            writeCallback = null;
            if (cb == null) return;
            byte[] value = ch.getValue();
            main(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onWriteSuccess(1, 1, value);
                else cb.onWriteFailure(new BleException("write failed"));
            });
        }
    }
}
