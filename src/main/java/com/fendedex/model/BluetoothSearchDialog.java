/*
 * Shows a dialog, sized to a fixed grid of cells within 90% of the screen, that lists Bluetooth
 * devices as buttons in a FlowLayout. The constructor sets isReady and starts a background loop
 * that calls refresh() on the object from u.a(getContext()) and then rebuilds the buttons on the
 * UI thread through refreshView, every 5 seconds. Tapping a device button passes the
 * BluetoothDevice stored in its tag to that object's a method. The back icon cancels the dialog
 * and reports to callback; onStop clears isReady so the loop ends, and cancels adapter discovery.
 */
package com.fendedex.model;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fendedex.sdk.r.R;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BluetoothSearchDialog extends J implements View.OnClickListener {

    static final Logger LOG = LoggerFactory.getLogger(BluetoothSearchDialog.class);

    s callback;

    /**
     * Written on the UI thread and read by the polling loop; volatile makes the false set in
     * onStop visible to that loop.
     */
    volatile boolean isReady = false;

    public BluetoothSearchDialog(Activity activity, s callback) {
        super(activity);
        this.callback = callback;

        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        LOG.info("displaymetrics width:{} heigth:{}", dm.widthPixels, dm.heightPixels);

        int cellwidth;
        int cellheight;

        int cellsize;
        int verticalCellsize;
        // AppUtils.i() picks a 3 by 2 cell grid when true and a 2 by 3 grid otherwise; the counts
        // fix the dialog's aspect ratio.
        if (AppUtils.i()) {
            cellsize = 3;
            verticalCellsize = 2;
        } else {
            cellsize = 2;
            verticalCellsize = 3;
        }

        int screenMinSize = 90;

        // Fit the dialog into 90% of the screen while keeping the cell ratio
        cellwidth = dm.widthPixels * screenMinSize / cellsize / 100;
        cellheight = dm.heightPixels * screenMinSize / verticalCellsize / 100;

        // The smaller cell edge is used for both sides so the dialog fits both ways, e.g.
        // 1080x1920 pixels in the 2 by 3 case gives cellwidth 1080*90/2/100 = 486 and cellheight
        // 1920*90/3/100 = 576, so the dialog is 972 by 1458.
        if (cellwidth < cellheight) {
            lp.width = cellsize * cellwidth;
            lp.height = verticalCellsize * cellwidth;
        } else {
            lp.width = cellsize * cellheight;
            lp.height = verticalCellsize * cellheight;
        }

        this.setContentView(LayoutInflater.from(activity).inflate(R.layout.fendedex_bluetooth, null), lp);

        FlowLayout flowLayout = this.findViewById(R.id.flowLayout);

        if (AppUtils.i()) {
            flowLayout.setCellsize(2);
        } else {
            flowLayout.setCellsize(1);
        }

        this.findViewById(R.id.back_icon).setOnClickListener(this);
        // Set before the loop starts, since the loop runs only while this is true.
        this.isReady = true;

        AppUtils.p().execute(new Runnable() {

            @Override
            public void run() {
                while (isReady) {
                    u.a(getContext()).refresh();
                    // View changes have to happen on the UI thread, so the rebuild is posted there
                    // after each refresh.
                    getOwnerActivity().runOnUiThread(() -> refreshView());
                    try {
                        // An interrupt only cuts the wait short; the loop ends only once isReady
                        // is false.
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
    }

    /**
     * Clears the layout and adds one button per device, iterating a copy of manager.a's values;
     * synchronized keeps two rebuilds on this dialog from interleaving.
     */
    final synchronized void refreshView() {
        LOG.info("bluetooth update refreshView()");
        FlowLayout flowLayout = this.findViewById(R.id.flowLayout);
        flowLayout.removeAllViews();
        final u manager = u.a(getContext());

        if (manager != null) {
            LOG.info("bluetooth update refreshView() :{}", manager.a);

            ArrayList<BluetoothDevice> list = new ArrayList<BluetoothDevice>(manager.a.values());

            for (BluetoothDevice device : list) {
                LinearLayout devItem = (LinearLayout) LayoutInflater.from(this.getOwnerActivity()).inflate(
                        R.layout.fendedex_bluetooth_btn, null);
                Button btn = (Button) devItem.getChildAt(0);
                String deviceName = device.getName();
                // When c.a(deviceName) is false, the device address is shown in place of the name.
                if (!c.a(deviceName)) {
                    deviceName = device.getAddress();
                }
                btn.setText(deviceName);
                // The tag carries the device to deviceClickListener.
                btn.setTag(device);
                btn.setOnClickListener(deviceClickListener);
                flowLayout.addView(devItem);
            }
        }
    }

    private View.OnClickListener deviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final u manager = u.a(getContext());
            final BluetoothDevice device = (BluetoothDevice) v.getTag();
            LOG.info("ready to pair {}", device.getAddress());

            manager.a(device);
        }
    };

    /**
     * Exceptions from super.cancel() are logged and swallowed, so onClick still goes on to the
     * callback.
     */
    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            LOG.warn("Exception", e);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.back_icon == v.getId()) {
            cancel();
            // Reports (false, true) to callback after the dialog is cancelled.
            callback.a(false, true);
        }
    }

    @Override
    protected void onStop() {
        // Cleared before anything else so the polling loop stops scheduling further refreshes.
        this.isReady = false;

        super.onStop();
        LOG.debug("BluetoothSearch onStop");

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.cancelDiscovery();
    }

}
