/*
 * Routes clicks on three buttons of MainActivity, reading and changing the activity fields that
 * ReceiveHandler fills from incoming packets. Button02 clears the deal text and resets state when
 * a device is connected and all three USB bytes are zero. It then clears the display and redraws
 * from the stored frame. Button03 switches between verbose and code display when connected, and
 * Button04 opens the mymenu activity.
 */
package com.example.main;

import android.content.Intent;
import android.view.View;

import com.example.bluetoothassist_En.R;

import postcard.mymenu;

/** Main button click behavior. */
class MainButtonListener implements View.OnClickListener {
    final MainActivity activity;

    MainButtonListener(MainActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
        // Ids not among the three cases match no branch and do nothing.
        switch (view.getId()) {
            case R.id.Button02:
                MainActivity.dealText.setText("");
                // connectedName stays null until ReceiveHandler handles a connect message, and it is
                // set back to null on disconnect.
                if (activity.connectedName == null) {
                    MainActivity.tipText.setText(activity.getResources().getString(R.string.Bxdjysj));
                } else {
                    // The reset runs only when bytes 4 to 6 of the last packet were all zero.
                    // ReceiveHandler sets usbByte0 to 10 when the power-on check ends, which
                    // blocks this branch until a later packet writes byte 4 again.
                    if (activity.usbByte0 == 0 & activity.usbByte1 == 0 & activity.usbByte2 == 0) {
                        MainActivity.tipText.setText(activity.getResources().getString(R.string.xzkyks));
                        MainActivity.receiveText.setText(activity.getResources().getString(R.string.Qbwj));
                        activity.resetState();
                        // With a reset, the stored frame is processed twice: here and again after
                        // clearDisplay below.
                        activity.processFrame(activity.displayState, activity.lastValue, activity.usbByte0,
                                activity.usbByte1, activity.usbByte2);
                    }
                }
                // This redraw runs whether or not a device is connected.
                activity.clearDisplay();
                activity.processFrame(activity.displayState, activity.lastValue, activity.usbByte0,
                        activity.usbByte1, activity.usbByte2);
                // Only a count of exactly 2 advances to 3; other values are left as they are.
                if (activity.stepCount == 2) {
                    activity.stepCount = 3;
                }
                break;

            case R.id.Button03:
                if (activity.connectedName == null) {
                    MainActivity.tipText.setText(activity.getResources().getString(R.string.Txljzdk));
                } else {
                    MainActivity.receiveText.setText("");
                    // Turning off calls showDisplayModeDialog before redrawing, while turning on
                    // redraws first and then calls showCodeModeDialog.
                    if (activity.verbose) {
                        activity.verbose = false;
                        MainActivity.button3.setText(activity.getResources().getString(R.string.dmms));
                        activity.showDisplayModeDialog();
                        activity.processFrame(activity.displayState, activity.lastValue, activity.usbByte0,
                                activity.usbByte1, activity.usbByte2);
                        activity.setTitle(activity.getResources().getString(R.string.xzsxsms));
                    } else {
                        if (!activity.verbose) {
                            activity.verbose = true;
                            MainActivity.button3.setText(activity.getResources().getString(R.string.xsms));
                            activity.processFrame(activity.displayState, activity.lastValue, activity.usbByte0,
                                    activity.usbByte1, activity.usbByte2);
                            activity.showCodeModeDialog();
                            activity.setTitle(activity.getResources().getString(R.string.xzsdmms));
                        }
                    }
                }
                break;

            case R.id.Button04: /* 菜单跳转 */
                // The menu activity is started from any connection state.
                activity.startActivity(new Intent(activity, mymenu.class));
                break;
        }
    }
}
