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
    /**
     * These are fields, so after the loop value still holds the last byte parsed, which the
     * display code below uses.
     */
    byte[] buffer;
    int index, value;
    int pendingCount = 0, frameCount = 0;
    ReceiveHandler(MainActivity host) {
        activity = host;
    }

    /**
     * Message 2 carries packet bytes, 4 a connection, 5 a disconnection, and 6 shows an empty
     * toast.
     */
    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    public void handleMessage(Message msg) {
        // Each array is indexed by an unsigned byte, so it needs 256 entries or the lookups throw.
        String[] strPCIeCode = activity.getApplicationContext().getResources().getStringArray(R.array.PCIeCode);
        String[] strBiosCode = activity.getApplicationContext().getResources().getStringArray(R.array.BiosCode);
        String[] strECcode = activity.getApplicationContext().getResources().getStringArray(R.array.ecCode);
        String[] lpcCode = activity.getApplicationContext().getResources().getStringArray(R.array.lpcCode);
        String[] lpcCode1 = activity.getApplicationContext().getResources().getStringArray(R.array.lpcCodeCaoZuo);
        switch (msg.what) {

            case 2:/*接收数据*/
                received.setLength(0);//清除字符串
                //分析数据包
                buffer = (byte[]) msg.obj;
                // msg.arg1 is the count of valid bytes. Positions 0 to 6 have fixed meanings, and
                // later bytes only update lastValue and value.
                for (index = 0; index < msg.arg1; ++index) {
                    // Masking gives the unsigned value for use as an array index, e.g. byte -63
                    // becomes 193.
                    value = buffer[index] & 0xff;
                    activity.lastValue = value;
                    switch (index) {
                        case 0:
                            activity.keyCode = buffer[index];
                            byte keyCode = activity.keyCode;
                            break;
                        case 1:
                            // Byte 1 feeds only one tracker: BIOS first, then PCIe, then plain
                            // data.
                            if (activity.biosMode) {
                                activity.biosCurrent = buffer[index];
                                // History shifts only on a new value, so a repeated code does not
                                // push older ones out.
                                if (activity.biosCurrent != activity.biosPrev1) {
                                    activity.ignoreChanges = false;
                                    activity.idleCount = 0;
                                    activity.powerCycleCount++;

                                    // These checks run before the shift, so biosPrev1 is still the
                                    // previous distinct code and biosCurrent the new one.
                                    if ((activity.biosPrev5 == -50) & (activity.biosPrev4 == -120) & (activity.biosPrev3 == 68)
                                            & (activity.biosPrev2 == -35) & (activity.biosPrev1 == 0) & (activity.biosCurrent == -63)) {
                                        activity.bootFlag = true;
                                        MainActivity.dealText.setText("");
                                        // Writing -2 before the shift drops the matched value from
                                        // the history, so it cannot complete a later match.
                                        activity.biosPrev4 = -2;
                                    }

                                    if ((activity.biosPrev3 == -61) & (activity.biosPrev2 == 1) & (activity.biosPrev1 == 24) & (activity.biosCurrent == 37)) {
                                        activity.bootFlag = false;
                                        MainActivity.dealText.setText("");
                                        activity.biosPrev1 = -2;
                                    }

                                    if ((activity.biosPrev1 == -126) & (activity.biosCurrent == -125)) {
                                        activity.bootFlag = false;
                                        MainActivity.dealText.setText("");
                                        activity.biosPrev1 = -2;
                                    }
                                    activity.biosShiftCount++;
                                    /*滚动保存BIOS代码*/
                                    activity.biosPrev5 = activity.biosPrev4;
                                    activity.biosPrev4 = activity.biosPrev3;
                                    activity.biosPrev3 = activity.biosPrev2;
                                    activity.biosPrev2 = activity.biosPrev1;
                                    activity.biosPrev1 = activity.biosCurrent;
                                }
                                // The text is refreshed on every packet, even when the code is
                                // unchanged.
                                activity.biosText = strBiosCode[value];//存储Bios转义
                            } else if (activity.pcieMode) {
                                activity.pcieCurrent = buffer[index];
                                if (activity.pcieLast != activity.pcieCurrent) {
                                    activity.pcieLast = activity.pcieCurrent;
                                    activity.idleCount = 0;
                                }
                                activity.pcieText = strPCIeCode[value];

                            } else if (MainActivity.isDataValid) {
                                activity.dataCurrent = buffer[index];
                                if (activity.dataLast != activity.dataCurrent) {
                                    activity.dataLast = activity.dataCurrent;
                                    // Changes are counted only while ignoreChanges is false, and
                                    // any BIOS change clears it.
                                    if (!activity.ignoreChanges)
                                        activity.dataChangeCount++;
                                }
                            }
                            break;
                        case 2:
                            activity.ecCurrent = buffer[index];
                            if (activity.ecCurrent != activity.ecPrev1) {
                                /*滚动保存EC代码*/
                                activity.ecPrev5 = activity.ecPrev4;
                                activity.ecPrev4 = activity.ecPrev3;
                                activity.ecPrev3 = activity.ecPrev2;
                                activity.ecPrev2 = activity.ecPrev1;
                                activity.ecPrev1 = activity.ecCurrent;
                                activity.ecChangeCount++;
                                activity.idleCount = 0;
                            }
                            activity.ecText = strECcode[value];
                            break;
                        case 3:
                            activity.lpcText = lpcCode[value];
                            activity.lpcCurrent = buffer[index];
                            if (activity.lpcCurrent != activity.lpcPrev1) {
                                activity.lpcPrev5 = activity.lpcPrev4;
                                activity.lpcPrev4 = activity.lpcPrev3;
                                activity.lpcPrev3 = activity.lpcPrev2;
                                activity.lpcPrev2 = activity.lpcPrev1;
                                activity.lpcPrev1 = activity.lpcCurrent;/*滚动保存LPC信号 */
                                activity.lpcChangeCount++;
                                activity.idleCount = 0;
                                activity.lpcActive = true;
                            }
                            // This runs after the shift, so a change to 0 leaves lpcActive false
                            // even though it was just set.
                            if (activity.lpcPrev1 == 0) {
                                activity.lpcActive = false;
                            }
                            break;
                        case 4:
                            activity.packetByte4 = buffer[index];
                            break;
                        case 5:
                            activity.packetByte5 = buffer[index];
                            break;
                        case 6:
                            activity.packetByte6 = buffer[index];
                            break;
                    }
                }
                // Decoded codes reach the display only until powerOnChecked is set, and this
                // handler never clears it.
                if (!BluetoothAssistState.powerOnChecked) {
                    // idleCount is zeroed above on any change in bytes 1 to 3. A count above 100
                    // while monitoring ends the check.
                    boolean isGrpc = (activity.idleCount > 100) & activity.monitoring;
                    if (isGrpc) {
                        MainActivity.tipText.setText(activity.getResources().getString(R.string.zdjgrx));

                        // Wait while byte 0 is 84 and bytes 4 to 6 are not all zero
                        boolean b = (activity.keyCode == 84) && !((activity.packetByte4 == 0)
                                & (activity.packetByte5 == 0) & (activity.packetByte6 == 0));
                        // Returning here leaves powerOnChecked false, so the same check repeats on
                        // the next packet.
                        if (b) {
                            return;
                        }

                        MainActivity.tipText.setText(activity.getResources().getString(R.string.ygj));
                        activity.statusText.setText(activity.getResources().getString(R.string.dwcxks));

                        // A non-zero byte 4 stops Button02 from resetting codes until a packet
                        // stores a new byte 4.
                        activity.packetByte4 = 10;
                        BluetoothAssistState.powerOnChecked = true;
                        return;
                    }

                    // value is the last byte parsed, not byte 0. When msg.arg1 is 0 it is left
                    // over from an earlier message.
                    received.append(activity.codeTexts[value]);
                    MainActivity.receiveText.setText("");//清除字符串
                    activity.updateDisplay(activity.displayState, value, activity.packetByte4,
                            activity.packetByte5, activity.packetByte6);
                }
                break;
            case 6:
                Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                break;

            case 4:/*设备已连接*/
                MainActivity.tipText.setText("");//清除字符串
                // The key must match the one the Bluetooth service puts in the bundle. A non-null
                // name marks the device as connected for the buttons.
                activity.deviceName = msg.getData().getString("QiGuanBT10");/*获取到被连接设备的名称*/
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.yljd) + activity.deviceName,
                        Toast.LENGTH_SHORT).show();
                activity.setTitle(activity.getResources().getString(R.string.app_Line));

                Drawable draws = activity.getResources().getDrawable(R.drawable.jingying_pcie1ax);//取得图像
                // setCompoundDrawables draws nothing without bounds, so the minimum size is set
                // first.
                draws.setBounds(0, 0, draws.getMinimumWidth(), draws.getMinimumHeight());//设置图像大小
                //设置图像在Receive上方
                MainActivity.receiveText.setCompoundDrawables(null, draws, null, null);
                MainActivity.tipText.setText("         " + activity.getResources().getString(R.string.xzkyxctk));
                MainActivity.tipText.append("\n" + "         " + activity.getResources().getString(R.string.xzkyxctka));
                MainActivity.receiveText.setText("         " + activity.getResources().getString(R.string.xzkyxctk0));
                MainActivity.receiveText.append("\n" + "         " + activity.getResources().getString(R.string.xzkyxctk1));
                MainActivity.receiveText.append("\n" + "         " + activity.getResources().getString(R.string.xzkyxctk2));
                break;

            case 5:/*连接断开*/
                // If no name was recorded, the shared connectedDeviceName is used; the message's
                // toast text follows the name.
                if (activity.deviceName != null)
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getResources().getString(R.string.and) + activity.deviceName
                                    + msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getResources().getString(R.string.and) + MainActivity.connectedDeviceName
                                    + msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                activity.setTitle(activity.getResources().getString(R.string.app_NoLine));
                // Clearing the name makes both buttons show their not-connected tips.
                activity.deviceName = null;
                break;
        }
    }
}
