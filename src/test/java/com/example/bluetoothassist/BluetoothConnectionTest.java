/*
 * Robolectric tests that drive MainActivity through the real Bluetooth flow on shadowed classes.
 * setUp bonds two devices, Phone then Card, so the device list has a known order. chooseCard walks
 * the Connect menu, DeviceListActivity and the result back to MainActivity. The shadow socket for
 * Card and the serial UUID either feeds bytes into the app's reader or makes its connect fail.
 * Connecting and reading run on worker threads that post to the main looper, so await polls while
 * idling that looper before checking titles, toasts or text.
 */
package com.example.bluetoothassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.example.bluetoothassist_En.R;
import com.example.main.MainActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionTest {

    /**
     * Same UUID as BluetoothAssistState. The tests rely on the socket created here for Card being
     * the one the app's ConnectThread uses, so its feeder or connect exception reaches the app.
     */
    private static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothDevice card;
    private MainActivity main;

    @Before
    public void setUp() {
        // These static flags are written by the app; they are reset so each test starts from
        // false.
        BluetoothAssistState.powerOnChecked = false;
        MainActivity.isDataValid = false;
        card = pairedDevice("00:11:22:33:44:55", "Card");
        // LinkedHashSet keeps insertion order, which puts Card at row 1 of the device list.
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(pairedDevice("66:77:88:99:AA:BB", "Phone"));
        bonded.add(card);
        shadowOf(adapter).setBondedDevices(bonded);
    }

    private BluetoothDevice pairedDevice(String address, String name) {
        // The name set on the shadow is what the list rows and the toasts show.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    private String string(int id) {
        return main.getString(id);
    }

    /**
     * Tries up to 500 times with 10 ms sleeps, about 5 s in all. It idles the main looper each
     * time so handler messages from worker threads get handled, then fails if the condition is
     * still false.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts MainActivity with Bluetooth on and chooses the card from the Connect menu item. */
    private void chooseCard() {
        ShadowActivity shadowMain = shadowOf(main);
        // Clicking Connect starts DeviceListActivity for a result; its intent is reused to build
        // that activity.
        shadowMain.clickMenuItem(R.id.Connect);
        Intent started = shadowMain.getNextStartedActivityForResult().intent;
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, started).setup().get();
        ListView devices = (ListView) list.findViewById(R.id.paired_devices);
        assertEquals(2, devices.getCount());
        assertEquals("Card\n00:11:22:33:44:55", devices.getItemAtPosition(1));

        // Row 1 is Card; the null view is enough for the click listener, which uses only the
        // position.
        devices.performItemClick(null, 1, 1);

        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Passes the picked address back to MainActivity, which then connects.
        shadowMain.receiveResult(started, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    private void startWithBluetoothOn() {
        // Enabled before the activity is built, so no enable request is started.
        shadowOf(adapter).setEnabled(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bluetoothOffAtStartAsksToEnableIt() {
        // The shadow adapter starts disabled, so MainActivity asks to turn Bluetooth on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        BluetoothAssistState state = ReflectionHelpers.getField(main, "assistState");
        // 1 is STATE_LISTEN, which start() sets.
        assertEquals(1, state.getState());

        // A second activity while Bluetooth is still off: refusing the request shows a toast and
        // leaves assistState null.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(string(R.string.jjdkly), ShadowToast.getTextOfLatestToast());
        assertNull(ReflectionHelpers.getField(main, "assistState"));
    }

    @Test
    public void chosenCardConnectsAndItsBytesReachTheScreen() throws Exception {
        startWithBluetoothOn();
        chooseCard();
        assertEquals(string(R.string.zzlj) + "Card", ShadowToast.getTextOfLatestToast());
        // The title changes only when message 4 is handled, which follows the worker's connect,
        // hence the await.
        await(() -> main.getTitle().toString().equals(string(R.string.app_Line)));

        // Bytes written here come out of the socket input stream that ConnectedThread reads.
        OutputStream card = shadowOf(this.card.createRfcommSocketToServiceRecord(SERIAL)).getInputStreamFeeder();
        // The first frame turns PCI-bus mode on, the next two enter the BIOS history.
        int[] codes = {0x12, 0x34, 0x56};
        String[] lastColumns = {string(R.string.Wu), "34", "34         56"};
        // Each 7-byte frame is awaited before the next is written, so every frame is handled
        // before the next one is sent.
        for (int i = 0; i < codes.length; i++) {
            card.write(new byte[] {84, (byte) codes[i], 0, 0, (byte) 0x80, 0, 0});
            card.flush();
            String last = lastColumns[i];
            await(() -> MainActivity.receiveText.getText().toString().endsWith(last));
        }

        // Choosing the same card again while it is connected gives a different toast.
        chooseCard();
        assertEquals(string(R.string.ylj) + "Card", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedConnectionIsReported() throws Exception {
        startWithBluetoothOn();
        BluetoothSocket socket = card.createRfcommSocketToServiceRecord(SERIAL);
        // The app's connect() on this socket throws, so ConnectThread reports failure through
        // message 5.
        shadowOf(socket).setConnectException(new IOException("refused"));
        socket.close();

        chooseCard();

        // The message-5 text is appended to the R.string.and text plus the device name.
        await(() -> (string(R.string.and) + "Card could not be connected").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.app_NoLine), main.getTitle().toString());
    }

    @Test
    public void droppedConnectionIsReported() throws Exception {
        startWithBluetoothOn();
        chooseCard();
        await(() -> main.getTitle().toString().equals(string(R.string.app_Line)));

        // Closing the feeder ends the input stream, so read returns -1 and the reader reports the
        // lost link.
        shadowOf(card.createRfcommSocketToServiceRecord(SERIAL)).getInputStreamFeeder().close();

        await(() -> main.getTitle().toString().equals(string(R.string.app_NoLine)));
        assertEquals(string(R.string.and) + "Card connection lost", ShadowToast.getTextOfLatestToast());
    }
}
