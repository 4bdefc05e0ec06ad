/*
 * Connects to a Bluetooth device picked in DeviceListActivity and turns three-byte status frames
 * into text, pictures, button labels and window titles on one screen. The lifecycle methods set
 * things up in order. onCreate binds the views and checks for an adapter. onStart either asks to
 * enable Bluetooth or creates a BluetoothAssistState around receiveHandler. onResume starts that
 * state object when it reports STATE_NONE. processFrame decodes each frame against many fields
 * (code histories, flags, counters, progress) that persist between calls, and it delegates
 * bit-by-bit printing to the show* helpers and showLevels. resetState returns most of that state
 * to its starting values.
 */
package com.example.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bluetoothassist.BluetoothAssistState;
import com.example.bluetoothassist.DeviceListActivity;
import com.example.bluetoothassist_En.R;

import java.util.Locale;

/**
 * Every per-frame field below is instance state that survives from one processFrame call to the
 * next. resetState restores most of it, but not always to the initial value: typeCode starts at 20
 * and becomes 0 after a reset, and pciCurrent and the pci history start at 0 but become -1.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity
{
	/**
	 * The static views and buttons are assigned in onCreate, so the helpers that append to them
	 * (and initViews and resetState) must not run before onCreate has bound them.
	 */
	public static TextView receiveText;
	/**
	 * updateDataValid sets this to false when either prefix byte is negative. It sets it to true
	 * only when usbByte2 has bit 5 set, and otherwise leaves it unchanged. processFrame also
	 * overwrites it from bit 5 of byteC, and resetState clears it.
	 */
	public static boolean isDataValid = false;
	public static TextView tipText;
	public static TextView dealText;

	public static Button button3;
	public static Button button4;

	/**
	 * Both permissions are requested together with request code 1, but checkStoragePermission
	 * grants the need for them only on the write permission.
	 */
	private static String[] PERMISSION_EXTERNAL_STORAGE = new String[] {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE"
	};

	/**
	 * Holds the name of the device chosen in onActivityResult. Bluetooth can report no name, so
	 * this may be null.
	 */
	public static String remoteName = null;

	/**
	 * Used as a status display rather than just a button: processFrame rewrites its label with
	 * progress, countdowns and phase text.
	 */
	Button Button2;

	boolean checkFlag = false;
	boolean pciBusFlag = false;
	boolean powerShownA = false;
	boolean powerShownB = false;
	boolean pcieFlag = false;
	boolean busFlag = false;
	boolean spareFlag = false;
	boolean pendingFlag = false;
	boolean resetFlag = false;
	boolean defaultOnFlag = true;
	/**
	 * Chooses between a raw hex header plus code histories (true) and a short fixed summary string
	 * (false) in processFrame and every show* helper.
	 */
	boolean verbose = true;
	boolean usbMode = false;
	boolean usbDone = false;

	/**
	 * processFrame decodes a frame only when this is 84. The initial 20 and the 0 written by
	 * resetState both send frames down the fallback path at the end of processFrame.
	 */
	byte typeCode = 20;

	/**
	 * The three bytes that updateDataValid inspects: the first two must have bit 7 clear, and the
	 * third is tested for bit 5.
	 */
	byte usbByte0 = 0;
	byte usbByte1 = 0;
	byte usbByte2 = 0;
	String headerNote = "";
	String ecNote = "";
	String lpcNote = "";
	String dealNote = "";
	String spareNote = "";
	String pciNote = "";
	String pcieNote = "";
	String footerNote = "";
	String extraNote = "";

	/**
	 * processFrame compares the two to detect a change in pciCurrent, then copies pciCurrent into
	 * lastPciCurrent so that the change is handled once.
	 */
	byte lastPciCurrent = 0;
	byte pciCurrent = 0;
	/**
	 * A five-entry history passed to showLevels with pciCodeCount: pciCode0 fills the current
	 * column and pciCode4 the oldest.
	 */
	byte pciCode0 = 0;
	byte pciCode1 = 0;
	byte pciCode2 = 0;
	byte pciCode3 = 0;
	byte pciCode4 = 0;
	int pciCodeCount = 0;
	/**
	 * The EC history starts at -120, which the hex formatting in processFrame prints as "88".
	 * resetState restores the same value, not 0.
	 */
	byte ecCurrent = -120;
	byte ecCode0 = -120;
	byte ecCode1 = -120;
	byte ecCode2 = -120;
	byte ecCode3 = -120;
	byte ecCode4 = -120;
	int ecCodeCount = 0;
	byte pcieCodeBackup = 0;
	/**
	 * The value 92 (hex 5C) makes both branches of processFrame replace the PCIe details with a
	 * fixed message block.
	 */
	byte pcieCode = 0;
	byte dataByte = 0;
	byte lastDataByte = 0;
	/**
	 * processFrame treats several values specially: 1 runs a one-time countdown and then becomes
	 * 2, 223 forces progress to 100, below 3 shows the USB fault block, above 9 adds an extra
	 * line, and above 2 allows usbDone. It is also printed as a hex byte.
	 */
	int stepCount = 0;
	/**
	 * Only 0, 1 and 100 are checked in processFrame's USB path. The value 0 stops the frame early.
	 */
	int phaseCount = 100;
	/**
	 * Not cleared by resetState. The fallback path of processFrame re-sets tipText only when this
	 * exceeds 1.
	 */
	int faultCount = 0;
	int spareCount = 0;
	int cycleCount = 0;
	/**
	 * Counts down by one for each frame shown in phase 1 and starts again at 100 after resetState.
	 */
	int remaining = 100;
	int lpcCodeCount = 0;
	byte lpcCurrent = 0;
	byte lpcCode0 = 0;
	byte lpcCode1 = 0;
	byte lpcCode2 = 0;
	byte lpcCode3 = 0;
	byte lpcCode4 = 0;
	String statusNote = "";
	/**
	 * Counts decoded frames. Below 100 processFrame uses its first decode branch, and from 100 on
	 * it uses the second. Text and titles also change once it passes 99.
	 */
	int progress		= 0;
	int secondaryCount = 0;
	int tertiaryCount = 0;
	int displayState = 0;
	int lastValue = 0;

	/**
	 * Distinguishes the two results that arrive in onActivityResult.
	 */
	private static final int REQUEST_CONNECT_DEVICE     = 1;
	private static final int REQUEST_ENABLE_BT          = 2;

	/* 发送字符 */
	private StringBuffer bufferOne      = new StringBuffer("1");
	private StringBuffer bufferTwo      = new StringBuffer("2");

	/**
	 * If the newly chosen device's name equals this, onActivityResult only shows a toast and does
	 * not connect again.
	 */
	String          connectedName       = null;

	private BluetoothAdapter bluetoothAdapter   = null;
	/**
	 * Created in onStart or after the enable-Bluetooth result, always around receiveHandler. It is
	 * started in onResume and stopped in onDestroy.
	 */
	private BluetoothAssistState assistState      = null;

	/**
	 * The listeners are built during field initialisation, before onCreate, so each receives this
	 * activity before any view exists. initViews attaches buttonListener to all three buttons.
	 */
	public View.OnClickListener buttonListener = new MainButtonListener(this);

	private CompoundButton.OnCheckedChangeListener detaillistener = new ThreadToggleListener(this);
	private RadioGroup.OnCheckedChangeListener serialSel = new RadioGroupListener(this);

	/**
	 * onDestroy interrupts it only when it is non-null.
	 */
	WorkerThread workerThread = null;

	/**
	 * Filled by fillHexTable with 256 entries, each a space followed by two uppercase hex digits.
	 */
	String[] hexTable = new String[256];

	/**
	 * Final and created with the activity, so every BluetoothAssistState built in onStart or
	 * onActivityResult reports to the same handler.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler receiveHandler = new ReceiveHandler(this);

	/**
	 * 检查写存储权限，没有则申请。
	 * @param activity
	 */
	public static void checkStoragePermission(Activity activity) {
		// Only the write permission is checked. If it is missing, both read and write are
		// requested.
		int permission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

		if (permission != PackageManager.PERMISSION_GRANTED) {
			// Request code 1 matches REQUEST_CONNECT_DEVICE numerically, but permission answers
			// arrive through onRequestPermissionsResult, not onActivityResult.
			ActivityCompat.requestPermissions(activity, PERMISSION_EXTERNAL_STORAGE, 1);
		}
	}

	/**
	 * Decodes bits 0, 1 and 7 of byteC. byteA and byteB appear only in the verbose hex header.
	 */
	private void showClockStatus(byte byteA, byte byteB, byte byteC) {
		// The mask with 0xFF turns the signed byte into 0..255, and "%2s" pads one digit with a
		// space that is then replaced by '0'. For example, byte 5 gives "5", then " 5", then "05",
		// and byte -1 gives "FF".
		String hexA = String.format("%2s", Integer.toHexString(byteA & 0xFF).toUpperCase()).replace(' ', '0');
		String hexB = String.format("%2s", Integer.toHexString(byteB & 0xFF).toUpperCase()).replace(' ', '0');
		String hexC = String.format("%2s", Integer.toHexString(byteC & 0xFF).toUpperCase()).replace(' ', '0');
		if (verbose) {
			receiveText.append("\n" + getResources().getString(R.string.EcQgZd) + hexA + hexB + hexC);
		} else {
			receiveText.append("\n" + getResources().getString(R.string.EcBusQG));
		}
		// Each mask-and-shift yields exactly 0 or 1, so the comparison with 1 picks the h string
		// for a set bit and Low for a clear one.
		receiveText.append("\n" + getResources().getString(R.string.EcSMDATA) + ((byteC & 0x0001) >> 0 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.EcSMCLK) + ((byteC & 0x0002) >> 1 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		// When bit 7 is clear this still appends a newline, so the spacing of the output is the
		// same either way.
		receiveText.append("\n" + ((byteC & 0x80) >> 7 == 1 ? "\n" + getResources().getString(R.string.LjlEc) : ""));
		receiveText.append("\n");
	}

	/**
	 * Decodes bits 0 to 5 of byteB. byteA and byteC appear only in the verbose hex header.
	 */
	private void showPowerStatus(byte byteA, byte byteB, byte byteC) {
		String hexA = String.format("%2s", Integer.toHexString(byteA & 0xFF).toUpperCase()).replace(' ', '0');
		String hexB = String.format("%2s", Integer.toHexString(byteB & 0xFF).toUpperCase()).replace(' ', '0');
		String hexC = String.format("%2s", Integer.toHexString(byteC & 0xFF).toUpperCase()).replace(' ', '0');
		if (verbose) {
			receiveText.append("\n" + getResources().getString(R.string.LpcQgzd) + hexA + hexB + hexC);
		} else {
			receiveText.append("\n" + getResources().getString(R.string.LpcQg));
		}
		receiveText.append("\n" + getResources().getString(R.string.Ld0dpw) + ((byteB & 0x0001) >> 0 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.Ld1dpw) + ((byteB & 0x0002) >> 1 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.Ld2dpw) + ((byteB & 0x0004) >> 2 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.Ld3dpw) + ((byteB & 0x0008) >> 3 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.Framedpw) + ((byteB & 0x0010) >> 4 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.Clkdp)   + ((byteB & 0x0020) >> 5 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n");
	}

	/**
	 * The negative button carries the bcl label, and the positive button has an empty label. Each
	 * button is wired to its own listener object that holds this activity.
	 */
	final void showDisplayModeDialog()
	{
		new AlertDialog.Builder(MainActivity.this)
			.setTitle(R.string.xsms)
			.setMessage("\n         " + getResources().getString(R.string.xsmssm1) +
					getResources().getString(R.string.xsmssm2))
			.setNegativeButton(R.string.bcl, new DismissDialogListener(this))
			.setPositiveButton("", new DismissAllDialogListener(this))
			.create()
			.show();
	}

	/**
	 * Decodes bits 0..6 of byteA. Bits 3..5 use the ZhengChang/BuZhengChang strings and bit 6 uses
	 * Bnycfwzt when clear. byteB and byteC appear only in the hex header.
	 */
	private void showVoltageStatus(byte byteA, byte byteB, byte byteC) {
		String hexA = String.format("%2s", Integer.toHexString(byteA & 0xFF).toUpperCase()).replace(' ', '0');
		String hexB = String.format("%2s", Integer.toHexString(byteB & 0xFF).toUpperCase()).replace(' ', '0');
		String hexC = String.format("%2s", Integer.toHexString(byteC & 0xFF).toUpperCase()).replace(' ', '0');
		if (verbose) {
			receiveText.append("\n" + getResources().getString(R.string.PciQGDM) + hexA + hexB + hexC);
		} else {
			receiveText.append("\n" + getResources().getString(R.string.PciBusQGjg));
		}
		receiveText.append("\n" + getResources().getString(R.string.Clkdp)  	+ ((byteA & 0x0001) >> 0 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.Clkdpw)  	+ ((byteA & 0x0002) >> 1 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.irdydpw)  	+ ((byteA & 0x0004) >> 2 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.V5dy)   	+ ((byteA & 0x0008) >> 3 == 1 ? getResources().getString(R.string.ZhengChang) : getResources().getString(R.string.BuZhengChang)));
		receiveText.append("\n" + getResources().getString(R.string.V12duy) 	+ ((byteA & 0x0010) >> 4 == 1 ? getResources().getString(R.string.ZhengChang) : getResources().getString(R.string.BuZhengChang)));
		receiveText.append("\n" + getResources().getString(R.string.Vf12dy) 	+ ((byteA & 0x0020) >> 5 == 1 ? getResources().getString(R.string.ZhengChang) : getResources().getString(R.string.BuZhengChang)));
		receiveText.append("\n" + getResources().getString(R.string.Resetdpw) + ((byteA & 0x0040) >> 6 == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Bnycfwzt)));
		receiveText.append("\n");
	}

	/**
	 * Same layout as showDisplayModeDialog, with a different title, message and pair of listeners.
	 */
	final void showCodeModeDialog()
	{
		new AlertDialog.Builder(MainActivity.this)
			.setTitle(R.string.dmms)
			.setMessage("\n         " + getResources().getString(R.string.dmmsxj1))
			.setNegativeButton(R.string.bcl, new SilentDialogListener(this))
			.setPositiveButton("", new BlankDialogListener(this))
			.create()
			.show();
	}

	/* USB 状态字节落在指定区间时置数据有效，两个前置字节为负时置无效 */
	private void updateDataValid() {
		// The non-short-circuit & evaluates both sides, and the condition needs bit 7 clear in
		// both usbByte0 and usbByte1.
		if (usbByte1 > -1 & usbByte0 > -1) {
			// The four ranges are 32..63, 96..127, -96..-65 and -32..-1, which as unsigned bytes
			// are exactly the values with bit 5 set. For example, 0x25 (37) passes and 0x45 (69)
			// does not.
			if (usbByte2 > 31 && usbByte2 < 64 || usbByte2 > 95 && usbByte2 < 128
					|| usbByte2 > -97 && usbByte2 < -64 || usbByte2 > -33 && usbByte2 < 0) {
				isDataValid = true;
			}
		} else {
			isDataValid = false;
		}
	}

	/**
	 * Appends eight fixed lines. The sixth line has no indent.
	 */
	final void showBusCombination()   {
		receiveText.append("\n         " + getResources().getString(R.string.BusZuHe));
		receiveText.append("\n         " + getResources().getString(R.string.BusZuHe1));
		receiveText.append("\n         " + getResources().getString(R.string.BusZuHe2));
		receiveText.append("\n         " + getResources().getString(R.string.BusZuHe3));
		receiveText.append("\n         " + getResources().getString(R.string.BusZuHe4));
		receiveText.append("\n" + getResources().getString(R.string.BusZuHe5));
		receiveText.append("\n         " + getResources().getString(R.string.BusZuHe6));
		receiveText.append("\n         " + getResources().getString(R.string.BusZuHe7));
	}

	/**
	 * 生成 00-FF 的十六进制字符串表。
	 */
	private void fillHexTable() {
		// Values below 16 get an explicit leading zero, so 10 becomes " 0A" and 200 becomes " C8".
		// Every entry is therefore three characters long.
		String entry = null;
		for (int i = 0; i < 256; ++i)
		{
			if (i < 16)   entry = " 0" + Integer.toHexString(i).toUpperCase();
			else   entry = " " + Integer.toHexString(i).toUpperCase();
			hexTable[i] = entry;
		}
	}

	/**
	 * Shown from onCreate before the adapter check, so it appears even on devices without
	 * Bluetooth.
	 */
	private void showSystemDialog() {
		new AlertDialog.Builder(MainActivity.this)
			.setTitle(R.string.app_name)
			.setMessage("\n         " + getResources().getString(R.string.System1) + getResources().getString(R.string.System2))
			.setNegativeButton(R.string.bcl, new TitleResetDialogListener(this))
			.setPositiveButton("", new EmptyDialogListener(this))
			.create()
			.show();
	}

	/**
	 * 解析一帧状态数据并刷新界面显示。
	 */
	int processFrame(int displayState, int lastByte, byte byteA, byte byteB, byte byteC) {

		// Bit 6 of byteB set (64..127 or -64..-1) clears resetFlag before anything is shown.
		// The resetFlag branches further down therefore run only for frames with bit 6 clear.
		if (byteB > 63 && byteB < 128 || byteB > -65 && byteB < 0) {
			// Clearing happens before any branch reads resetFlag, so a flag set by an earlier
			// frame is dropped as soon as a frame with bit 6 set arrives.
			resetFlag = false;
		}
		// Refreshes isDataValid from the usbByte fields so that the USB path below sees the
		// current bytes.
		updateDataValid();
		// usbMode is true only after a frame that took the second decode branch, because the first
		// branch sets it back to false.
		if (isDataValid & usbMode) {
			Button2.setText(getResources().getString(R.string.cUsbSbdwks));
			if (phaseCount == 0) {
				tipText.setText(getResources().getString(R.string.nqxlbccz));
				// Returning here skips both decoding and progress++, so while phaseCount is 0 the
				// frames do not advance anything.
				return displayState;
			}
			if (phaseCount == 1) {
				tipText.setText(getResources().getString(R.string.csjxz));
				// Post-decrement shows the value before decreasing it: the first such frame shows
				// 100 and leaves 99.
				Button2.setText(getResources().getString(R.string.kjfjs) + (remaining--));
			}
			if (phaseCount == 100) {
				tipText.setText(getResources().getString(R.string.fxljlUsb));
				// In phase 100 the frame is decoded only once stepCount is no longer 0.
				if (stepCount == 0) return displayState;
			}
		} else {
			if (stepCount == 1) {
				// Each pass overwrites the label, so after the loop the button shows the kjdjs
				// string followed by 1.
				for (int i = 300; i > 0; i--) {
					Button2.setText(getResources().getString(R.string.kjdjs) + i);
				}
				tipText.setText(getResources().getString(R.string.fxzdkyjlj));
				tipText.append(getResources().getString(R.string.fxzdkyjlj1));
				// Moving to 2 means this block runs again only if something sets stepCount back to
				// 1. It also returns before decoding and before progress++.
				stepCount = 2;
				return displayState;
			}
			Button2.setText(getResources().getString(R.string.dqjd) + progress);
		}
		// Overrides the label set just above once progress has passed 99.
		if (progress > 99) Button2.setText(getResources().getString(R.string.dwcxks));

		// Decoding needs typeCode 84 and at least one non-zero byte. Any other frame falls through
		// to the fallback at the end of the method, which calls resetState.
		if (typeCode == 84 && !(byteA == 0 & byteB == 0 & byteC == 0))
		{
			// Every history value is formatted up front, so later branches can pass the strings
			// straight to showLevels. stepCount is masked to its low byte, so 223 prints as "DF".
			String pciCode0_s = String.format("%2s", Integer.toHexString(pciCode0 & 0xFF).toUpperCase()).replace(' ', '0');
			String pciCode1_s = String.format("%2s", Integer.toHexString(pciCode1 & 0xFF).toUpperCase()).replace(' ', '0');
			String pciCode2_s = String.format("%2s", Integer.toHexString(pciCode2 & 0xFF).toUpperCase()).replace(' ', '0');
			String pciCode3_s = String.format("%2s", Integer.toHexString(pciCode3 & 0xFF).toUpperCase()).replace(' ', '0');
			String pciCode4_s = String.format("%2s", Integer.toHexString(pciCode4 & 0xFF).toUpperCase()).replace(' ', '0');
			String ecCode0_s = String.format("%2s", Integer.toHexString(ecCode0 & 0xFF).toUpperCase()).replace(' ', '0');
			String ecCode1_s = String.format("%2s", Integer.toHexString(ecCode1 & 0xFF).toUpperCase()).replace(' ', '0');
			String ecCode2_s = String.format("%2s", Integer.toHexString(ecCode2 & 0xFF).toUpperCase()).replace(' ', '0');
			String ecCode3_s = String.format("%2s", Integer.toHexString(ecCode3 & 0xFF).toUpperCase()).replace(' ', '0');
			String ecCode4_s = String.format("%2s", Integer.toHexString(ecCode4 & 0xFF).toUpperCase()).replace(' ', '0');
			String lpcCode0_s = String.format("%2s", Integer.toHexString(lpcCode0 & 0xFF).toUpperCase()).replace(' ', '0');
			String lpcCode1_s = String.format("%2s", Integer.toHexString(lpcCode1 & 0xFF).toUpperCase()).replace(' ', '0');
			String lpcCode2_s = String.format("%2s", Integer.toHexString(lpcCode2 & 0xFF).toUpperCase()).replace(' ', '0');
			String lpcCode3_s = String.format("%2s", Integer.toHexString(lpcCode3 & 0xFF).toUpperCase()).replace(' ', '0');
			String lpcCode4_s = String.format("%2s", Integer.toHexString(lpcCode4 & 0xFF).toUpperCase()).replace(' ', '0');
			String pcieCode_s = String.format("%2s", Integer.toHexString(pcieCode & 0xFF).toUpperCase()).replace(' ', '0');
			String byteA_s = String.format("%2s", Integer.toHexString(byteA & 0xFF).toUpperCase()).replace(' ', '0');
			String byteB_s = String.format("%2s", Integer.toHexString(byteB & 0xFF).toUpperCase()).replace(' ', '0');
			String byteC_s = String.format("%2s", Integer.toHexString(byteC & 0xFF).toUpperCase()).replace(' ', '0');
			String stepCount_s = String.format("%2s", Integer.toHexString(stepCount & 0xFF).toUpperCase()).replace(' ', '0');

			if (progress < 100) {
				this.setTitle(getResources().getString(R.string.zthjwx));
				// Puts a drawable built from a colour resource at the top of the receive text,
				// using the theme-aware getDrawable overload with no theme.
				receiveText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.color.black, null), null, null);
				// Setting 100 here and adding one at the end leaves 101, so the next decoded frame
				// takes the second branch.
				if (stepCount == 223) progress = 100;
				tipText.setText(getResources().getString(R.string.zdjxz));
				if (byteA == 0 & byteB == 0 & byteC == 0) {
					tipText.setText(getResources().getString(R.string.bcsbwkj));
				} else if (verbose) {
					tipText.append("\n" + getResources().getString(R.string.xzstjdmms));
					receiveText.setText(getResources().getString(R.string.qgc) + byteA_s + byteB_s + byteC_s + stepCount_s);
				} else {
					tipText.append("\n" + getResources().getString(R.string.xzsxsms));
					receiveText.setText(getResources().getString(R.string.xsmsxyd));
				}

				// Given the clearing at the top of the method, this runs only when bit 6 of byteB
				// is clear.
				if (resetFlag) {
					pendingFlag = false;
					if (verbose) {
						receiveText.append("\n" + getResources().getString(R.string.lztzb));
						showLevels(lpcCodeCount, lpcCode0_s, lpcCode1_s, lpcCode2_s, lpcCode3_s, lpcCode4_s);
					}
				}
				// Bit 6 of byteB set. Both the lpcCurrent and lpcCode0 checks use & and must be
				// non-zero for the LPC history to print.
				if (byteB > 63 && byteB < 128 || byteB > -65 && byteB < 0) {
					pendingFlag = true;
					busFlag = true;
					resetFlag = false;
					if ((lpcCurrent != 0 & lpcCode0 != 0) && verbose) {
						receiveText.append("\n" + getResources().getString(R.string.lztzb));
						showLevels(lpcCodeCount, lpcCode0_s, lpcCode1_s, lpcCode2_s, lpcCode3_s, lpcCode4_s);
					}
				}
				// A negative byteA means bit 7 is set.
				if (byteA < 0) {
					pciBusFlag = true;
					if (verbose) {
						receiveText.append("\n" + getResources().getString(R.string.pciBusdq));
						showLevels(pciCodeCount, pciCode0_s, pciCode1_s, pciCode2_s, pciCode3_s, pciCode4_s);
					}
					// A change in pciCurrent is recorded and restarts progress at 0. resetState sets
					// both marks to -1 so they compare equal afterwards.
					if (lastPciCurrent != pciCurrent) {
						// When checkFlag is set, a pciCurrent change also replaces dealText with
						// the JianChaRam lines.
						if (checkFlag) {
							dealText.setText("\n" + getResources().getString(R.string.JianChaRam0));
							dealText.append("\n         " + getResources().getString(R.string.JianChaRam1));
							dealText.append(getResources().getString(R.string.JianChaRam2));
							dealText.append(getResources().getString(R.string.JianChaRam3));
							progress = 0;
						}
						lastPciCurrent = pciCurrent;
						progress = 0;
					}
					// Same bit-5 test on byteC as in updateDataValid. A hit marks the bus
					// combination invalid and replaces the receive text.
					if (byteC > 31 && byteC < 64 || byteC > 95 && byteC < 128
							|| byteC > -97 && byteC < -64 || byteC > -33 && byteC < 0) {
						// Static, so the flag stays visible outside this activity instance until
						// something sets it back to true.
						BluetoothAssistState.busCombinationValid = false;
						receiveText.setText(getResources().getString(R.string.BusZuHePciUsb));
						showBusCombination();
					}
				}

				// For a byte, "> -129" always holds, so this is simply bit 7 of byteC
				// set.
				if (byteC < 0 & byteC > -129)
				{
					// The two excluded ranges are the values with bit 6 clear, so this enters when
					// bit 6 of byteB is set. It returns before progress++, so the frame does
					// not advance progress.
					if (!(byteB > -1 & byteB < 64) && !(byteB > -129 & byteB < -64))
					{
						receiveText.setText(getResources().getString(R.string.BusZuHeMiniBanEc));
						showBusCombination();
						return displayState;
					}
					// Any busFlag value left by earlier steps is replaced here or in the else
					// branch, so the test below sees only this frame's result.
					busFlag = true;
					if (verbose)
					{
						receiveText.append("\n" + getResources().getString(R.string.rbbjb));
						showLevels(ecCodeCount, ecCode0_s, ecCode1_s, ecCode2_s, ecCode3_s, ecCode4_s);
					}
				}
				else
				{
					busFlag = false;
				}

				// Whenever this condition holds, byteC has bit 7 clear (a set bit 7 would have
				// returned above), so busFlag is false and only verbose chooses between the
				// history and the replacement text.
				if ((byteB > 63 && byteB < 128 || byteB > -65 && byteB < 0) && (ecCurrent != 0 & ecCode0 != 0))
				{
					if (verbose & !busFlag) {
						receiveText.append("\n" + getResources().getString(R.string.rbbjb));
						showLevels(ecCodeCount, ecCode0_s, ecCode1_s, ecCode2_s, ecCode3_s, ecCode4_s);
					} else {
						receiveText.setText("\n" + getResources().getString(R.string.BusZuHeMiniBanEc));
						showBusCombination();
					}
				}

				// A negative byteB means bit 7 is set.
				if (byteB < 0) {
					if (pcieCode == 92) {
						// powerShownB makes the drawable be set once until resetState clears the
						// flag, while the text below is rewritten on every such frame.
						if (!powerShownB) {
							Drawable drawableTop = getResources().getDrawable(R.drawable.cpu_power1);
							drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
							receiveText.setCompoundDrawables(null, drawableTop, null, null);
							powerShownB = true;
						}
						this.setTitle(R.string.app_name);
						tipText.setText("         " + getResources().getString(R.string.Pciebupaoma));
						// setText discards everything appended to the receive text earlier in this
						// frame.
						receiveText.setText("\n         " + getResources().getString(R.string.Pcibupaoma3));
						receiveText.append("\n\n         " + getResources().getString(R.string.gjmsynr1));
						receiveText.append("\n         " + getResources().getString(R.string.gjmsynr2));
						receiveText.append("\n         " + getResources().getString(R.string.gjmsynr3));
						receiveText.append("\n         " + getResources().getString(R.string.Pcibupaoma4));
					} else {
						pcieFlag = true;
						if (verbose) {
							receiveText.append("\n" + getResources().getString(R.string.dqpcie) + pcieCode_s);
						}
					}
				}

				// Recomputed because the usbByte fields may have changed since the call at the
				// start of the frame. pcieFlag may still be set from an earlier frame, because
				// only resetState clears it.
				updateDataValid();
				if (verbose & (isDataValid & pcieFlag)) {
					receiveText.append("\n" + getResources().getString(R.string.Dqusb) + byteA_s + byteB_s + byteC_s + stepCount_s);
				}
				// Makes the next frame skip the USB path at the top of the method.
				usbMode = false;
			} else {
				// From here on the USB path at the top of the method is active for the next frame,
				// and usbMode is also read further down in this same frame.
				usbMode = true;
				if (resetFlag) {
					pendingFlag = false;
					if (verbose) {
						receiveText.append(getResources().getString(R.string.lztzb));
						showLevels(lpcCodeCount, lpcCode0_s, lpcCode1_s, lpcCode2_s, lpcCode3_s, lpcCode4_s);
					}
					// The notes are appended, not set, so dealText grows with each frame that
					// reaches here.
					receiveText.append("\n    " + lpcNote);
					dealText.append("\n    " + dealNote);
					showPowerStatus(byteA, byteB, byteC);
				}
				// Bit 6 of byteB set and both lpcCurrent and lpcCode0 non-zero.
				if ((byteB > 63 && byteB < 128 || byteB > -65 && byteB < 0) && (lpcCurrent != 0 & lpcCode0 != 0)) {
					receiveText.append("\n" + getResources().getString(R.string.lzmnbhm2b));
					if (verbose) {
						receiveText.append("\n" + getResources().getString(R.string.lztzb));
						showLevels(lpcCodeCount, lpcCode0_s, lpcCode1_s, lpcCode2_s, lpcCode3_s, lpcCode4_s);
					}
					receiveText.append("\n    " + lpcNote);
					dealText.append("\n    " + dealNote);
					showPowerStatus(byteA, byteB, byteC);
					pendingFlag = true;
				}
				if (byteA < 0) {
					// A zero pciCode1 selects a fixed message block instead of the PCI history and
					// voltage decoding.
					if (pciCode1 == 0) {
						// powerShownA works like powerShownB but guards this branch's drawable
						// separately.
						if (!powerShownA) {
							Drawable drawableTop = getResources().getDrawable(R.drawable.cpu_power1);
							drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
							receiveText.setCompoundDrawables(null, drawableTop, null, null);
							powerShownA = true;
						}
						this.setTitle(R.string.app_name);
						tipText.setText("         " + getResources().getString(R.string.Pcibupaoma));
						receiveText.setText("\n         " + getResources().getString(R.string.Pcibupaoma3));
						receiveText.append("\n\n         " + getResources().getString(R.string.gjmsynr1));
						receiveText.append("\n         " + getResources().getString(R.string.gjmsynr2));
						receiveText.append("\n         " + getResources().getString(R.string.gjmsynr3));
						receiveText.append("\n         " + getResources().getString(R.string.Pcibupaoma4));
					} else {
						receiveText.append("\n" + getResources().getString(R.string.PciBusDq));
						if (verbose) {
							receiveText.append("\n" + getResources().getString(R.string.pciBusdq));
							showLevels(pciCodeCount, pciCode0_s, pciCode1_s, pciCode2_s, pciCode3_s, pciCode4_s);
						}
						receiveText.append("\n       " + pciNote);
						showVoltageStatus(byteA, byteB, byteC);
						pcieFlag = true;
						// A frame with bit 5 of byteC set returns here, before progress++, after
						// it marks the bus combination invalid. Otherwise the flag is set back to
						// true.
						if (byteC > 31 && byteC < 64 || byteC > 95 && byteC < 128
								|| byteC > -97 && byteC < -64 || byteC > -33 && byteC < 0) {
							BluetoothAssistState.busCombinationValid = false;
							receiveText.setText(getResources().getString(R.string.BusZuHePciUsb));
							showBusCombination();
							return displayState;
						}
						BluetoothAssistState.busCombinationValid = true;
					}
				}
				// Enters when bit 7 of byteC is set and bit 6 of byteB is clear,
				// which is the reverse of the bit-6 test above.
				if (byteC < 0 & byteC > -129
						& ((byteB > -1 & byteB < 64) || (byteB > -129 & byteB < -64))) {
					busFlag = true;
					if (verbose) {
						receiveText.append("\n" + getResources().getString(R.string.rbbjb));
						showLevels(ecCodeCount, ecCode0_s, ecCode1_s, ecCode2_s, ecCode3_s, ecCode4_s);
					}
					receiveText.append("\n    " + ecNote);
					showClockStatus(byteA, byteB, byteC);
				} else {
					busFlag = false;
				}
				// Prints the EC history and clock status when bit 6 of byteB is set and both
				// ecCurrent and ecCode0 are non-zero. It then clears busFlag again.
				if ((byteB > 63 && byteB < 128 || byteB > -65 && byteB < 0) && (ecCurrent != 0 & ecCode0 != 0)) {
					receiveText.append("\n" + getResources().getString(R.string.ecdq));
					if (verbose) {
						receiveText.append("\n" + getResources().getString(R.string.rbbjb));
						showLevels(ecCodeCount, ecCode0_s, ecCode1_s, ecCode2_s, ecCode3_s, ecCode4_s);
					}
					receiveText.append("\n    " + ecNote);
					showClockStatus(byteA, byteB, byteC);
					busFlag = false;
				}
				// Same test as in the first branch, but the message is appended instead of
				// replacing the receive text.
				if (byteB < 0) {
					if (pcieCode == 92) {
						if (!powerShownB) {
							Drawable drawableTop = getResources().getDrawable(R.drawable.cpu_power1);
							drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
							receiveText.setCompoundDrawables(null, drawableTop, null, null);
							powerShownB = true;
						}
						this.setTitle(R.string.app_name);
						tipText.setText("         " + getResources().getString(R.string.Pciebupaoma));
						receiveText.append("\n         " + getResources().getString(R.string.Pcibupaoma3));
						receiveText.append("\n\n         " + getResources().getString(R.string.gjmsynr1));
						receiveText.append("\n         " + getResources().getString(R.string.gjmsynr2));
						receiveText.append("\n         " + getResources().getString(R.string.gjmsynr3));
						receiveText.append("\n         " + getResources().getString(R.string.Pcibupaoma4));
					} else {
						receiveText.append("\n" + getResources().getString(R.string.pcieKF));
						if (verbose) {
							receiveText.append(pcieCode_s);
						}
						receiveText.append("\n       " + pcieNote);
						showPcieStatus(byteA, byteB, byteC);
						pcieFlag = true;
					}
				}
				// Both bytes must have bit 7 clear. isDataValid is then recomputed from bit 5 of
				// byteC, independently of the usbByte fields.
				if (byteA > -1 & byteB > -1) {
					if (byteC > 31 && byteC < 64 || byteC > 95 && byteC < 128
							|| byteC > -97 && byteC < -64 || byteC > -33 && byteC < 0) {
						if (verbose) {
							receiveText.append("\n" + getResources().getString(R.string.dqusb) + byteA_s + byteB_s + byteC_s + stepCount_s);
						}
						// usbMode was set to true earlier in this branch, so this test reduces to
						// stepCount below 3.
						if (stepCount < 3 & usbMode)
						{
							this.setTitle(R.string.app_name);
							tipText.setText("\n         " + getResources().getString(R.string.UsbYouGuZhang9));
							receiveText.setText("\n         " + getResources().getString(R.string.UsbYouGuZhang1));
							receiveText.append("\n         " + getResources().getString(R.string.UsbYouGuZhang2));
							receiveText.append("\n         " + getResources().getString(R.string.UsbYouGuZhang4));
							receiveText.append("\n         " + getResources().getString(R.string.UsbYouGuZhang6));
							receiveText.append("\n         " + getResources().getString(R.string.UsbYouGuZhang8));
							// This drawable goes to the bottom position, unlike the top drawables
							// used elsewhere.
							Drawable drawable = getResources().getDrawable(R.drawable.usb_nieyixia);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							receiveText.setCompoundDrawables(null, null, null, drawable);
						}
						if (stepCount > 9)
						{
							receiveText.append("\n         " + getResources().getString(R.string.UsbZiJianYongHuo));
						}
						isDataValid = true;
					} else {
						isDataValid = false;
					}
				}
			}
			// usbMode can be true here only in the second branch, so usbDone is never set from the
			// first.
			if (usbMode & stepCount > 2 & pcieCode != 92)
			{
				usbDone = true;
				if (progress > 99) setTitle(R.string.jgyx);
			}
			// Reached by every decoded frame that did not return early, so each such frame adds
			// exactly one.
			progress++;
			return displayState;
		}

		// Fallback for frames with typeCode other than 84 or with all three bytes zero. tipText is
		// set twice, and the second text is the one that remains.
		tipText.setText(getResources().getString(R.string.ygj));
		Drawable drawableTop = getResources().getDrawable(R.drawable.cpu_power1);
		drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
		receiveText.setCompoundDrawables(null, drawableTop, null, null);
		this.setTitle(R.string.app_name);
		tipText.setText("         " + getResources().getString(R.string.zdgj));
		receiveText.setText("\n         " + getResources().getString(R.string.Pcibupaoma3));
		receiveText.append("\n         " + getResources().getString(R.string.Pcibupaoma4));
		receiveText.append("\n         " + getResources().getString(R.string.Pcibupaoma5));
		receiveText.append("\n         " + getResources().getString(R.string.Pcibupaoma6));
		// Must come before resetState, which sets progress to 0.
		if (progress > 99) setTitle(getResources().getString(R.string.ygj));
		// Among other things, this sets typeCode to 0, so later frames keep landing here until
		// typeCode becomes 84 again.
		resetState();
		Button2.setText(getResources().getString(R.string.dwcxks));
		// Static flag, set on every fallback frame and not cleared anywhere in this activity.
		BluetoothAssistState.invalidFrame = true;
		resetFlag = false;
		lpcCurrent = 0;
		lpcCode0 = 0;
		// faultCount is not touched by resetState, so this check reflects counts kept across
		// resets.
		if (faultCount > 1) tipText.setText(getResources().getString(R.string.zdgj));
		return displayState;
	}

	/**
	 * Prints five columns, oldest first, from a history of count entries. A column is filled
	 * only when count exceeds its position, counting back from the newest (current). For
	 * example, count 2 prints three R.string.Wu placeholders, then previous1, then current.
	 * Returns count unchanged.
	 */
	public int showLevels(int count, String current, String previous1, String previous2, String previous3, String oldest)
	{
		String column;
		// The header always has five labels, four qian columns numbered 4 down to 1 and then
		// DangQian, whatever the count.
		receiveText.append("\n" + getResources().getString(R.string.qian) + "4       " + getResources().getString(R.string.qian) + "3       " + getResources().getString(R.string.qian) + "2       " + getResources().getString(R.string.qian) + "1       " + getResources().getString(R.string.DangQian));
		// Any count above 4 fills every column, so counts of 5 or more print alike.
		if (count > 4) {
			column = "\n " + oldest + "         ";
		} else {
			column = "\n " + getResources().getString(R.string.Wu) + "         ";
		}

		receiveText.append(column);
		if (count > 3) {
			column = previous3 + "         ";
		} else {
			column = getResources().getString(R.string.Wu) + "         ";
		}

		receiveText.append(column);
		if (count > 2) {
			column = previous2 + "         ";
		} else {
			column = getResources().getString(R.string.Wu) + "         ";
		}

		receiveText.append(column);
		if (count > 1) {
			column = previous1 + "         ";
		} else {
			column = getResources().getString(R.string.Wu) + "         ";
		}

		receiveText.append(column);
		if (count > 0) {
			column = current;
		} else {
			column = getResources().getString(R.string.Wu);
		}

		receiveText.append(column);

		return count;
	}

	/**
	 * Appends ten fixed lines, and is called at the end of showPcieStatus.
	 */
	public void showPcieDetails() {
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm1));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm2));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm3));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm4));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm5));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm6));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm7));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm8));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm9));
		receiveText.append("\n         " + getResources().getString(R.string.PcieKfdm10));
	}

	/**
	 * Decodes bits 2, 3, 4 and 7 of byteC. byteA and byteB are only printed in the
	 * verbose hex header.
	 */
	public  void  showPcieStatus( byte byteA, byte byteB, byte byteC)
	{
		// Same zero-padded hex formatting as the other show* helpers.
		String hexA = String.format("%2s", Integer.toHexString(byteA & 0xFF).toUpperCase()).replace(' ', '0');
		String hexB = String.format("%2s", Integer.toHexString(byteB & 0xFF).toUpperCase()).replace(' ', '0');
		String hexC = String.format("%2s", Integer.toHexString(byteC & 0xFF).toUpperCase()).replace(' ', '0');

		if (verbose)
		{
			receiveText.append("\n" + getResources().getString(R.string.PcieBusQgzddm) + hexA + hexB + hexC);
		}
		else
		{
			receiveText.append("\n" + getResources().getString(R.string.PcieBusQgzdjg));
		}
		receiveText.append("\n" + getResources().getString(R.string.HSop0) + (((byteC & 0x0004) >> 2) == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.HSon0) + (((byteC & 0x0008) >> 3) == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		receiveText.append("\n" + getResources().getString(R.string.PCIE_Reset) + (((byteC & 0x0010) >> 4) == 1 ? getResources().getString(R.string.h) : getResources().getString(R.string.Low)));
		// Bit 7 of byteC adds the Fxcdecz line, and a clear bit 7 adds only an indented empty
		// line.
		receiveText.append("\n        " + (((byteC & 0x80) >> 7) == 1 ? getResources().getString(R.string.Fxcdecz) : ""));

		/* 更多 */
		showPcieDetails();
	}

	/**
	 * Needs the views bound by onCreate. It attaches the shared click listener, writes five fixed
	 * intro lines and sets the top drawable.
	 */
	public   void initViews()
	{
		Button2.setOnClickListener(buttonListener);
		button3.setOnClickListener(buttonListener);
		button4.setOnClickListener(buttonListener);

		receiveText.setText("         " + getResources().getString(R.string.zdjznl));
		receiveText.append("\n         " + getResources().getString(R.string.zdjzn2));
		receiveText.append("\n         " + getResources().getString(R.string.zdjzn3));
		receiveText.append("\n         " + getResources().getString(R.string.zdjzn4));
		receiveText.append("\n         " + getResources().getString(R.string.zdjzn5));

		Drawable drawable = getResources().getDrawable(R.drawable.ljlyq);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		receiveText.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * Clears only the receive text. tipText, dealText and all state fields are left untouched.
	 */
	void clearDisplay()
	{
		receiveText.setText("");
	}

	/**
	 * Resets the state
	 */
	public void resetState()
	{
		// verbose, faultCount, spareCount, the header, footer, extra and status notes, and the
		// connection names are left untouched here.
		progress			= 0;
		secondaryCount = 0;
		tertiaryCount = 0;
		powerShownA = false;
		powerShownB	= false;
		// Both get the same value so the next frame does not count as a pciCurrent change.
		lastPciCurrent = -1;
		pciCurrent = -1;
		pciCode0 = -1;
		pciCode1 = -1;
		pciCode2 = -1;
		pciCode3 = -1;
		pciCode4 = -1;
		pciCodeCount = 0;
		lpcCodeCount = 0;
		checkFlag = false;
		// The EC history returns to -120, matching its declaration, rather than to 0.
		ecCurrent = -120;
		ecCode0 = -120;
		ecCode1 = -120;
		ecCode2 = -120;
		ecCode3 = -120;
		ecCode4 = -120;
		ecCodeCount = 0;
		pcieCodeBackup = 0;
		pcieCode = 0;
		lpcCurrent = 0;
		lpcCode0 = 0;
		lpcCode1 = 0;
		lpcCode2 = 0;
		lpcCode3 = 0;
		lpcCode4 = 0;
		dataByte = 0;
		lastDataByte = 0;
		stepCount = 0;
		phaseCount = 100;
		cycleCount = 0;
		usbByte0 = 0;
		usbByte1 = 0;
		usbByte2 = 0;
		// 0 rather than the initial 20. Either way processFrame takes its fallback path until
		// typeCode is 84.
		typeCode = 0;
		ecNote = "";
		lpcNote = "";
		dealNote = "";
		// Touches a view, so this method must not run before onCreate has bound dealText.
		dealText.setText("");
		spareNote = "";
		pciNote = "";
		pcieNote = "";
		remaining = 100;
		pciBusFlag = false;
		pcieFlag = false;
		busFlag = false;
		pendingFlag = false;
		isDataValid = false;
		resetFlag = false;
		usbDone   = false;
		usbMode   = false;
	}

	/**
	 * 当 DeviceListActivity 返回与它连接的设备
	 *
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            结果码
	 * @param data
	 *            所包含的设备地址
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Logged at error level on every call, whatever the result.
		Log.e("MainActivity", "onActivityResult");
		switch (requestCode)
		{
		case REQUEST_CONNECT_DEVICE:
			if (resultCode == Activity.RESULT_OK)
			{
				// The extras are read only for RESULT_OK, where DeviceListActivity is expected to
				// supply the address.
				String address      = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
				// getRemoteDevice rejects a malformed address with an IllegalArgumentException.
				BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
				remoteName = device.getName();

				// The null check keeps a nameless device from matching, so such a device is always
				// connected again.
				if (remoteName != null && remoteName.equals(connectedName))
				{
					Toast
						.makeText(
							this, getResources().getString(R.string.ylj) + connectedName, Toast.LENGTH_SHORT)
						.show();
					return;
				}
				Toast
					.makeText(
						this, getResources().getString(R.string.zzlj) + remoteName, Toast.LENGTH_SHORT)
					.show();
				assistState.connect(device);
			}
			break;
		case REQUEST_ENABLE_BT:     // 是否允许打开蓝牙设备
			if (resultCode == Activity.RESULT_OK)
			{
				// A new state object replaces any earlier one, and onResume starts it once it
				// reports STATE_NONE.
				assistState = new BluetoothAssistState(receiveHandler);
			} else
			{
				Toast
					.makeText(
						this, getResources().getString(R.string.jjdkly), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		try {
			// The flag is looked up reflectively and read with getInt(null) because it is a static
			// field. Where the field is absent, NoSuchFieldException is ignored and no flag is
			// added.
			getWindow().addFlags(
					WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null));
		} catch (NoSuchFieldException e) {
			// 该字段不存在时忽略
		} catch (IllegalAccessException e) {
			Log.w("overflowmenu.example", "Could\u00a0not\u00a0access\u00a0FLAG_NEEDS_MENU_KEY\u00a0in\u00a0addLegacyOverflowButton()", e);
		}
		// The views must be bound before initViews and before any frame is decoded, since those
		// write to them.
		Button2   = (Button) findViewById(R.id.Button02);
		button3  = (Button) findViewById(R.id.Button03);
		button4 = (Button) findViewById(R.id.Button04);
		receiveText    = (TextView) findViewById(R.id.Rec_Text_show);
		dealText  = (TextView) findViewById(R.id.deal_withView);
		tipText  = (TextView) findViewById(R.id.TiShiiQu);
		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		// A temporary label that processFrame later replaces.
		Button2.setText(" 语言=" + language + " 区域=" + country);
		showSystemDialog();

		initViews();
		// initViews and the dialog above run before this check, so they run even when the activity
		// then finishes.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (bluetoothAdapter == null)
		{
			Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}

		// Reached only when an adapter exists, like the hex table fill and permission check below.
		this.setTitle(getResources().getString(R.string.app_NoLine));

		fillHexTable();

		checkStoragePermission(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		// Looks up the first menu item by its own id and pins it to the action bar.
		menu.findItem(menu.getItem(0).getItemId()).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public void onDestroy()
	{
		// killProcess ends the whole process, so the static views, flags and remoteName do not
		// survive into the next launch.
		super.onDestroy();
		if (assistState != null)
		{
			assistState.stop();
		}
		if (workerThread != null)
		{
			workerThread.interrupt();
		}
		// 杀掉整个进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// With Bluetooth off, the user is asked to enable it. That result only creates
		// assistState, so the device list opens on a later Connect press.
		case R.id.Connect:
			if (!bluetoothAdapter.isEnabled())
			{ //如果没有打开
				Intent openBTint = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(openBTint, REQUEST_ENABLE_BT);
			} else {
				Intent serverintent = new Intent(this, DeviceListActivity.class);
				startActivityForResult(serverintent, REQUEST_CONNECT_DEVICE);
			}
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * Does nothing beyond the superclass call, and the connection stays up while paused.
	 */
	@Override
	public synchronized void onPause()
	{
		super.onPause();
	}

	@Override
	public synchronized void onResume()
	{
		super.onResume();
		// assistState exists only after onStart or the enable result. It is started only when
		// getState() reports STATE_NONE.
		if (assistState != null && assistState.getState() == BluetoothAssistState.STATE_NONE)
		{
			assistState.start();
		}
	}

	/**
	 * With Bluetooth off, this asks again on every start. With it on, an existing assistState is
	 * kept across restarts.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		if (!bluetoothAdapter.isEnabled())
		{ //如果没有打开
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		}
		else if (assistState == null)
		{
			assistState = new BluetoothAssistState(receiveHandler);
		}
	}

	/**
	 * Adds nothing to the superclass behaviour and leaves the connection open.
	 */
	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * An empty Thread subclass, so its run method does nothing. The only use shown is the
	 * interrupt in onDestroy.
	 */
	class WorkerThread extends Thread
	{}
}
