/*
 * Maps the speed seek bar onto a value centred at half the maximum, where progress 0 gives -1 and
 * max gives 1, then sends it to the engine as parameter "S" and shows the same string in the
 * label.
 */
package com.talnodex.ttsdemo;

import android.widget.SeekBar;

class SpeedSeekListener
        implements SeekBar.OnSeekBarChangeListener
{
    final TtsDemoActivity activity;

    SpeedSeekListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        float max = seekBar.getMax();
        // With max 100 and progress 58, offset is 8 and the value is 2 * 8 / 100 = 0.16.
        float offset = progress - max / 2.0F;
        String value = Float.toString(2.0F * (offset / max));
        activity.ttsInstance.setParam("S", value);
        activity.SpeedText.setText(value);
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar paramSeekBar)
    {
    }
}
