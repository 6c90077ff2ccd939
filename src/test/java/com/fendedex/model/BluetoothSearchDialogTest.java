/*
 * Drives the Bluetooth device search that AppActivity opens on start, under Robolectric. The main
 * test broadcasts found devices, waits for the dialog's FlowLayout to list them, checks button
 * text and placement, pairs by clicking, and cancels with the back icon. Two more tests check the
 * dialog's window size for a given screen and the name rule in c.a.
 */
package com.fendedex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fendedex.sdk.r.R;

import me.fendedex.leagueofstickmanzombie.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BluetoothSearchDialogTest {

    /**
     * Names the device through its shadow, then broadcasts ACTION_FOUND so the receiver in u
     * stores it by address.
     */
    private static BluetoothDevice found(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        return device;
    }

    /**
     * Starting AppActivity opens the search, so the latest dialog is the search dialog, and its
     * decor view must have the given size.
     */
    private static View startWithSearchOfSize(int width, int height) {
        Robolectric.setupActivity(AppActivity.class);
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(width, window.getWidth());
        assertEquals(height, window.getHeight());
        return window;
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land")
    public void searchShowsFoundDevicesPairsOneAndCancels() throws Exception {
        // Clearing the singleton makes u.a register a fresh receiver on this test's application,
        // so the broadcasts below reach it.
        u.instance = null;
        u.a(RuntimeEnvironment.getApplication());
        View window = startWithSearchOfSize(1458, 972);
        // Found while the dialog shows: they appear at a later refresh, within 5 seconds.
        BluetoothDevice phone = found("00:11:22:33:44:55", "Stick Phone");
        // A blank name fails c.a, so this device's button shows its address, as asserted below.
        found("66:77:88:99:AA:BB", " ");
        shadowOf(phone).setCreatedBond(true);
        FlowLayout flowLayout = window.findViewById(R.id.flowLayout);
        // Polls for at most 140 × 50 ms = 7 s and drains the main looper on each pass, until both
        // devices are listed.
        for (int i = 0; i < 140 && flowLayout.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Button first = (Button) ((ViewGroup) flowLayout.getChildAt(0)).getChildAt(0);
        View second = flowLayout.getChildAt(1);
        assertEquals("Stick Phone", first.getText().toString());
        assertEquals("66:77:88:99:AA:BB", ((Button) ((ViewGroup) second).getChildAt(0)).getText().toString());
        // The second cell starts where the first ends and at top 0, so both devices sit in the
        // first row.
        assertEquals(flowLayout.getChildAt(0).getRight(), second.getLeft());
        assertEquals(0, second.getTop());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertTrue(adapter.isDiscovering());

        // Clicking a device's button pairs with it; the shadow was set to let createBond succeed.
        first.performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, phone.getBondState());

        window.findViewById(R.id.back_icon).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The back icon reports a(false, true), which AppActivity's callback logs, and the search
        // stops discovery.
        assertEquals("bluetooth search: false true", ShadowLog.getLogsForTag("AppActivity").get(0).msg);
        assertFalse(adapter.isDiscovering());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-port")
    public void portraitDialogIsTwoCellsWideAndThreeHigh() {
        // The expected width and height stand for a dialog two cells wide and three cells high on
        // this portrait screen.
        startWithSearchOfSize(282, 423);
    }

    @Test
    public void blankOrMissingNamesAreNotShown() {
        assertFalse(c.a(null));
        assertFalse(c.a(" "));
        assertTrue(c.a("Stick Phone"));
    }
}
