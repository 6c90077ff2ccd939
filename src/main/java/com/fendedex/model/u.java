package com.fendedex.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Bluetooth manager, one per process. It collects the devices that discovery finds, keyed by
 * address.
 */
public class u {

    static u instance = null;

    final Map<String, BluetoothDevice> a = new LinkedHashMap<String, BluetoothDevice>();

    private final BluetoothAdapter adapter;

    private u(Context context, BluetoothAdapter adapter) {
        this.adapter = adapter;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                a.put(device.getAddress(), device);
            }
        }, new IntentFilter(BluetoothDevice.ACTION_FOUND));
    }

    /** The manager, or null where the device has no Bluetooth adapter. */
    static synchronized u a(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (instance == null && adapter != null) {
            instance = new u(context.getApplicationContext(), adapter);
        }
        return instance;
    }

    /** Shows the device search; the callback hears when it is cancelled. */
    public static void a(Activity activity, s callback) {
        new BluetoothSearchDialog(activity, callback).show();
    }

    void refresh() {
        if (!adapter.isDiscovering()) {
            adapter.startDiscovery();
        }
    }

    void a(BluetoothDevice device) {
        adapter.cancelDiscovery();
        device.createBond();
    }
}
