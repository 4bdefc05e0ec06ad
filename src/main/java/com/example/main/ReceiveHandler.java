/*
 * Turns incoming messages into MainActivity state and screen text, dispatching on msg.what. A data
 * message carries a byte packet whose first arg1 bytes are decoded by position into type, BIOS or
 * PCIe or data, EC, LPC and three USB bytes. Distinct BIOS, EC and LPC codes are kept in five-deep
 * histories with counters, and any change zeroes progress. After decoding, the packet either ends
 * the power-on check or is shown through processFrame. Connect and disconnect messages set and
 * clear connectedName, which MainButtonListener tests before acting.
 */
package com.example.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.bluetoothassist.BluetoothAssistState;
import com.example.bluetoothassist_En.R;

/** Receives all messages from the Bluetooth service. */
class ReceiveHandler extends Handler {
    /** Text collected from the received codes. */
    StringBuffer received = new StringBuffer();
    final MainActivity activity;
    byte[] buffer;
    /**
     * Loop position and unsigned byte value. Because value is a field, it keeps the last byte of
     * the previous packet if a new packet has an arg1 of 0.
     */
    int index, value;
    int pendingCount = 0, frameCount = 0;
    ReceiveHandler(MainActivity host) {
        activity = host;
    }

    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    public void handleMessage(Message msg) {
        // The five code tables are loaded on every message and indexed by the unsigned byte value,
        // so each lookup needs an entry for every value from 0 to 255 at the positions used.
        String[] strPCIeCode = activity.getApplicationContext().getResources().getStringArray(R.array.PCIeCode);
        String[] strBiosCode = activity.getApplicationContext().getResources().getStringArray(R.array.BiosCode);
        String[] strECcode = activity.getApplicationContext().getResources().getStringArray(R.array.ecCode);
        String[] lpcCode = activity.getApplicationContext().getResources().getStringArray(R.array.lpcCode);
        String[] lpcCodeCaoZuo = activity.getApplicationContext().getResources().getStringArray(R.array.lpcCodeCaoZuo);
        switch (msg.what) {

            case 2:/*接收数据*/
                received.setLength(0);//清除字符串
                //分析数据包
                buffer = (byte[]) msg.obj;
                // Only the first arg1 bytes are read; positions past 6 match no case and only
                // update lastValue.
                for (index = 0; index < msg.arg1; ++index) {
                    // Masking gives the unsigned value, so a byte of -63 becomes 193 for table
                    // lookups, while the stored codes below keep the signed byte.
                    value = buffer[index] & 0xff;
                    activity.lastValue = value;
                    switch (index) {
                        case 0:
                            activity.typeCode = buffer[index];
                            break;
                        case 1:
                            // Byte 1 has one meaning per packet, picked in the order pciBusFlag,
                            // pcieFlag, then isDataValid; with none set it is ignored.
                            if (activity.pciBusFlag) {
                                activity.pciCurrent = buffer[index];
                                // Repeats of the newest code are skipped, so the history and
                                // counters move only on a new code.
                                if (activity.pciCurrent != activity.pciCode0) {
                                    activity.pendingFlag = false;
                                    activity.progress = 0;
                                    activity.faultCount++;

                                    // These checks run before the shift, so pciCode0 is still the
                                    // previous distinct code and pciCurrent the new one.
                                    if ((activity.pciCode4 == -50) & (activity.pciCode3 == -120) & (activity.pciCode2 == 68)
                                            & (activity.pciCode1 == -35) & (activity.pciCode0 == 0) & (activity.pciCurrent == -63)) {
                                        activity.checkFlag = true;
                                        MainActivity.dealText.setText("");
                                        // Writing -2 into pciCode3 before the shift puts -2 into
                                        // pciCode4, so this five-code pattern cannot match again
                                        // on the next code.
                                        activity.pciCode3 = -2;
                                    }

                                    if ((activity.pciCode2 == -61) & (activity.pciCode1 == 1) & (activity.pciCode0 == 24) & (activity.pciCurrent == 37)) {
                                        activity.checkFlag = false;
                                        MainActivity.dealText.setText("");
                                        // After the shift this -2 sits in pciCode1, which breaks
                                        // the pattern for the next code.
                                        activity.pciCode0 = -2;
                                    }

                                    if ((activity.pciCode0 == -126) & (activity.pciCurrent == -125)) {
                                        activity.checkFlag = false;
                                        MainActivity.dealText.setText("");
                                        // Same reset as above for this two-code pattern; the -2
                                        // lands in pciCode1 after the shift.
                                        activity.pciCode0 = -2;
                                    }
                                    activity.pciCodeCount++;
                                    /*滚动保存BIOS代码*/
                                    activity.pciCode4 = activity.pciCode3;
                                    activity.pciCode3 = activity.pciCode2;
                                    activity.pciCode2 = activity.pciCode1;
                                    activity.pciCode1 = activity.pciCode0;
                                    activity.pciCode0 = activity.pciCurrent;
                                }
                                // The note is refreshed on every packet, even when the code is
                                // unchanged.
                                activity.pciNote = strBiosCode[value];//存储Bios转义
                            } else if (activity.pcieFlag) {
                                activity.pcieCode = buffer[index];
                                // PCIe keeps only the previous code, with no history or counter,
                                // and a change just zeroes progress.
                                if (activity.pcieCodeBackup != activity.pcieCode) {
                                    activity.pcieCodeBackup = activity.pcieCode;
                                    activity.progress = 0;
                                }
                                activity.pcieNote = strPCIeCode[value];

                            } else if (MainActivity.isDataValid) {
                                activity.dataByte = buffer[index];
                                // Only a change in the data byte can move stepCount;
                                // MainButtonListener turns a count of 2 into 3.
                                if (activity.lastDataByte != activity.dataByte) {
                                    activity.lastDataByte = activity.dataByte;
                                    // Changes are counted only while pendingFlag is false, and
                                    // any BIOS change clears it.
                                    if (!activity.pendingFlag)
                                        activity.stepCount++;
                                }
                            }
                            break;
                        case 2:
                            activity.ecCurrent = buffer[index];
                            // Same five-deep history as for BIOS codes, without the pattern checks
                            // or pendingFlag.
                            if (activity.ecCurrent != activity.ecCode0) {
                                /*滚动保存EC代码*/
                                activity.ecCode4 = activity.ecCode3;
                                activity.ecCode3 = activity.ecCode2;
                                activity.ecCode2 = activity.ecCode1;
                                activity.ecCode1 = activity.ecCode0;
                                activity.ecCode0 = activity.ecCurrent;
                                activity.ecCodeCount++;
                                activity.progress = 0;
                            }
                            activity.ecNote = strECcode[value];
                            break;
                        case 3:
                            // LPC notes are looked up before the change test, so they track the
                            // current byte on each packet.
                            activity.lpcNote = lpcCode[value];
                            activity.dealNote = lpcCodeCaoZuo[value];
                            activity.lpcCurrent = buffer[index];
                            if (activity.lpcCurrent != activity.lpcCode0) {
                                activity.lpcCode4 = activity.lpcCode3;
                                activity.lpcCode3 = activity.lpcCode2;
                                activity.lpcCode2 = activity.lpcCode1;
                                activity.lpcCode1 = activity.lpcCode0;
                                activity.lpcCode0 = activity.lpcCurrent;/*滚动保存LPC信号 */
                                activity.lpcCodeCount++;
                                activity.progress = 0;
                                activity.resetFlag = true;
                            }
                            // This runs after the shift, so a change to 0 leaves resetFlag false
                            // even though it was just set.
                            if (activity.lpcCode0 == 0) {
                                activity.resetFlag = false;
                            }
                            break;
                        case 4:
                            // Bytes 4 to 6 are stored as signed bytes; the power-on check and
                            // Button02 test them for all zero.
                            activity.usbByte0 = buffer[index];
                            break;
                        case 5:
                            activity.usbByte1 = buffer[index];
                            break;
                        case 6:
                            activity.usbByte2 = buffer[index];
                            break;
                    }
                }
                // Once powerOnChecked is true, packets still update the fields above but no longer
                // reach the display here.
                if (!BluetoothAssistState.powerOnChecked) {
                    // progress is zeroed above on any change in bytes 1 to 3. A count above 100
                    // while usbDone ends the check.
                    boolean idleEnded = (activity.progress > 100) & activity.usbDone;
                    if (idleEnded) {
                        MainActivity.tipText.setText(activity.getResources().getString(R.string.zdjgrx));

                        // Wait while byte 0 is 84 and bytes 4 to 6 are not all zero
                        boolean running = (activity.typeCode == 84) && !((activity.usbByte0 == 0)
                                & (activity.usbByte1 == 0) & (activity.usbByte2 == 0));
                        if (running) {
                            // Returning leaves received and the screen untouched for this packet,
                            // so the check runs again on the next one.
                            return;
                        }

                        MainActivity.tipText.setText(activity.getResources().getString(R.string.ygj));
                        activity.Button2.setText(activity.getResources().getString(R.string.dwcxks));

                        // A nonzero usbByte0 keeps the all-zero reset in MainButtonListener from
                        // running until a packet writes byte 4 again.
                        activity.usbByte0 = 10;
                        BluetoothAssistState.powerOnChecked = true;
                        return;
                    }

                    // Only the value of the last byte decoded is shown: for a 7-byte packet this
                    // is byte 6, used to index hexTable.
                    received.append(activity.hexTable[value]);
                    MainActivity.receiveText.setText("");//清除字符串
                    // The packet's last value is passed where Button02 passes lastValue; after the
                    // loop both hold the same number.
                    activity.processFrame(activity.displayState, value, activity.usbByte0,
                            activity.usbByte1, activity.usbByte2);
                }
                break;
            case 6:
                Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                break;

            case 4:/*设备已连接*/
                MainActivity.tipText.setText("");//清除字符串
                // The device name is read from the message bundle under the key QiGuanBT10. A
                // missing key leaves connectedName null, as if still disconnected.
                activity.connectedName = msg.getData().getString("QiGuanBT10");/*获取到被连接设备的名称*/
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.yljd) + activity.connectedName,
                        Toast.LENGTH_SHORT).show();
                activity.setTitle(activity.getResources().getString(R.string.app_Line));

                Drawable draws = activity.getResources().getDrawable(R.drawable.jingying_pcie1ax);//取得图像
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first or it would not be drawn.
                draws.setBounds(0, 0, draws.getMinimumWidth(), draws.getMinimumHeight());//设置图像大小
                //设置图像在Receive上方
                MainActivity.receiveText.setCompoundDrawables(null, draws, null, null);
                // Leading spaces indent each line of the tip and receive texts.
                MainActivity.tipText.setText("         " + activity.getResources().getString(R.string.xzkyxctk));
                MainActivity.tipText.append("\n" + "         " + activity.getResources().getString(R.string.xzkyxctka));
                MainActivity.receiveText.setText("         " + activity.getResources().getString(R.string.xzkyxctk0));
                MainActivity.receiveText.append("\n" + "         " + activity.getResources().getString(R.string.xzkyxctk1));
                MainActivity.receiveText.append("\n" + "         " + activity.getResources().getString(R.string.xzkyxctk2));
                break;

            case 5:/*连接断开*/
                // If no name was recorded, the shared remoteName is used; the message's
                // toast text follows the name.
                if (activity.connectedName != null)
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getResources().getString(R.string.and) + activity.connectedName
                                    + msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getResources().getString(R.string.and) + MainActivity.remoteName
                                    + msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                // Clearing the name makes both connection-dependent buttons in MainButtonListener
                // show their not-connected tips.
                activity.setTitle(activity.getResources().getString(R.string.app_NoLine));
                activity.connectedName = null;
                break;
        }
    }
}
