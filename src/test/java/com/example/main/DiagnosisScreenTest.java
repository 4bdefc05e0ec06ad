/*
 * Robolectric tests of MainActivity's diagnosis screen that skip Bluetooth entirely. They take the
 * private receiveHandler and feed it the same messages BluetoothAssistState sends: 4 with a device
 * name, 2 with frame bytes and 5 with a lost-link text. handleMessage is called directly, so each
 * message is handled synchronously and no looper idling is needed. Every frame is 7 bytes. The
 * tests then read the title, the static tip, receive and deal text views, and a few public fields.
 * They cover tips before connecting, the mode toggle, the BIOS history, LPC text and the power-on
 * check.
 */
package com.example.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.example.bluetoothassist.BluetoothAssistState;
import com.example.bluetoothassist_En.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisScreenTest {

    private MainActivity activity;
    private Handler handler;

    @Before
    public void setUp() {
        // Static flags that the handling code writes; they are reset so results do not depend on
        // an earlier test.
        BluetoothAssistState.powerOnChecked = false;
        MainActivity.isDataValid = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler field is private, so it is read through reflection.
        handler = ReflectionHelpers.getField(activity, "receiveHandler");
    }

    private void connect(String name) {
        // Same shape as BluetoothAssistState.connected(): code 4 and the name under "QiGuanBT10".
        Message msg = handler.obtainMessage(4);
        Bundle data = new Bundle();
        data.putString("QiGuanBT10", name);
        msg.setData(data);
        handler.handleMessage(msg);
    }

    private void frame(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        // Same shape as ConnectedThread: arg1 is the byte count and obj the bytes.
        handler.handleMessage(handler.obtainMessage(2, bytes.length, -1, bytes));
    }

    /** A frame of a running PC that has PCI-bus mode on (byte 4 bit 7) and the given POST code. */
    private void pciFrame(int code) {
        frame(84, code, 0, 0, 0x80, 0, 0);
    }

    private String shown() {
        return MainActivity.receiveText.getText().toString();
    }

    private String string(int id) {
        return activity.getString(id);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void buttonsBeforeConnectionShowTheirTips() {
        List<String> tips = new ArrayList<>();
        // Records every tip change, because Button02 may set the tip more than once; the test
        // needs only that the expected tip appeared.
        MainActivity.tipText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { tips.add(s.toString()); }
        });

        click(R.id.Button02);
        assertTrue(tips.toString(), tips.contains(string(R.string.Bxdjysj)));

        click(R.id.Button03);
        assertEquals(string(R.string.Txljzdk), MainActivity.tipText.getText().toString());
    }

    @Test
    public void connectMessageShowsConnectedAndButton03TogglesModes() {
        connect("Card");
        assertEquals(string(R.string.app_Line), activity.getTitle().toString());
        assertTrue(MainActivity.tipText.getText().toString().contains(string(R.string.xzkyxctk)));
        assertTrue(shown().contains(string(R.string.xzkyxctk0)));

        // Each Button03 click swaps the mode: the button text, the title and the dialog title
        // change together.
        click(R.id.Button03);
        assertEquals(string(R.string.dmms), MainActivity.button3.getText().toString());
        assertEquals(string(R.string.xzsxsms), activity.getTitle().toString());
        assertEquals(string(R.string.xsms), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        click(R.id.Button03);
        assertEquals(string(R.string.xsms), MainActivity.button3.getText().toString());
        assertEquals(string(R.string.xzsdmms), activity.getTitle().toString());
        assertEquals(string(R.string.dmms), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void dataFramesShowTheBiosHistoryAndPowerOffResets() {
        // After three PCI frames the history ends with the R.string.Wu text, then 34 and 56, each
        // column padded with nine spaces.
        pciFrame(0x12);
        pciFrame(0x34);
        pciFrame(0x56);
        String pciLine = string(R.string.pciBusdq);
        assertTrue(shown().contains(pciLine));
        assertTrue(shown(), shown().endsWith(string(R.string.Wu) + "         34         56"));
        assertEquals(string(R.string.zthjwx), activity.getTitle().toString());

        // An all-zero frame is handled as power-off: the tip ends with zdgj and the screen shows
        // Pcibupaoma3.
        frame(0, 0, 0, 0, 0, 0, 0);
        assertTrue(MainActivity.tipText.getText().toString().endsWith(string(R.string.zdgj)));
        assertTrue(shown().contains(string(R.string.Pcibupaoma3)));

        pciFrame(0x78);
        // After the power-off frame, the next frame starts a fresh history, so the earlier 56 is
        // gone.
        assertFalse(shown(), shown().contains("56"));
    }

    @Test
    public void button02AfterDataRedrawsFromTheLastPacket() {
        connect("Card");
        pciFrame(0x12);
        pciFrame(0x34);
        String drawn = shown();
        // The text is overwritten on purpose, so the test can see that Button02 redraws from the
        // last packet and not from the screen.
        MainActivity.receiveText.setText("old");

        click(R.id.Button02);

        assertEquals(drawn, shown());
    }

    @Test
    public void disconnectMessageToastsAndForgetsTheDevice() {
        connect("Card");
        Message msg = handler.obtainMessage(5);
        Bundle data = new Bundle();
        data.putString("toast", " lost");
        msg.setData(data);
        handler.handleMessage(msg);

        // The toast is R.string.and, then the name from message 4, then the message-5 text.
        assertEquals(string(R.string.and) + "Card lost", ShadowToast.getTextOfLatestToast());
        assertEquals(string(R.string.app_NoLine), activity.getTitle().toString());
        // After the lost link, Button03 shows the not-connected tip again, so the device name and
        // state were dropped.
        click(R.id.Button03);
        assertEquals(string(R.string.Txljzdk), MainActivity.tipText.getText().toString());
    }

    @Test
    public void historyShiftsOnlyOnANewCode() {
        pciFrame(0x12);
        pciFrame(0x34);
        // A repeated 0x34 and a repeated 0x56 frame do not shift the history, so it still ends 34
        // then 56.
        pciFrame(0x34);
        frame(84, 0x56, 0x21, 0, 0x80, 0, 0);
        frame(84, 0x56, 0x21, 0, 0x80, 0, 0);
        assertTrue(shown(), shown().endsWith(string(R.string.Wu) + "         34         56"));
        // ecCodeCount ends at 2 after the two frames that carry 0x21 in byte 2.
        assertEquals(2, activity.ecCodeCount);
    }

    @Test
    public void biosSequenceFlagsAMemoryCheckAndALaterCodeClearsIt() {
        int[] sequence = {0x12, 0xCE, 0x88, 0x44, 0xDD, 0x00, 0xC1};
        for (int code : sequence) pciFrame(code);
        assertTrue(MainActivity.dealText.getText().toString().contains(string(R.string.JianChaRam0)));
        // The matched 0x88 was overwritten with FE before the shift.
        assertTrue(shown(), shown().contains(" FE         44         DD         00         C1"));

        // Two later codes empty the deal text that the earlier sequence set.
        pciFrame(0x82);
        pciFrame(0x83);
        assertEquals("", MainActivity.dealText.getText().toString());
    }

    @Test
    public void lpcOperationTextReachesTheDealLineOnceTheCodeSettles() {
        // 101 identical LPC frames with code 0x3A in byte 3; the expected text is entry 58 (0x3A)
        // of the lpcCodeCaoZuo array.
        for (int i = 0; i < 101; i++) frame(84, 0, 0, 0x3A, 1, 0, 0);
        String operation = activity.getResources().getStringArray(R.array.lpcCodeCaoZuo)[0x3A];
        assertTrue(MainActivity.dealText.getText().toString().contains(operation));
    }

    @Test
    public void powerOnCheckWaitsWhileThePcRunsThenEnds() {
        // Byte 6 is 0x20 in every frame until the last; after 101 repeats of code 3 the title
        // shows jgyx.
        frame(84, 1, 0, 0, 0, 0, 0x20);
        frame(84, 2, 0, 0, 0, 0, 0x20);
        for (int i = 0; i < 101; i++) frame(84, 3, 0, 0, 0, 0, 0x20);
        assertEquals(string(R.string.jgyx), activity.getTitle().toString());

        frame(84, 3, 0, 0, 0, 0, 0x20);
        assertEquals(string(R.string.zdjgrx), MainActivity.tipText.getText().toString());
        assertFalse(BluetoothAssistState.powerOnChecked);

        // The first frame with byte 6 clear ends the check: the tip shows ygj, Button2's text
        // changes and powerOnChecked becomes true.
        frame(84, 3, 0, 0, 0, 0, 0);
        assertEquals(string(R.string.ygj), MainActivity.tipText.getText().toString());
        assertEquals(string(R.string.dwcxks), activity.Button2.getText().toString());
        assertTrue(BluetoothAssistState.powerOnChecked);
    }
}
