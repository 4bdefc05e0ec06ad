/*
 * Maps the pitch seek bar onto a value centred at half the maximum, where progress 0 gives -1 and
 * max gives 1, then sends it to the engine as parameter "P" and shows the same string in the
 * label.
 */
package com.talnodex.ttsdemo;

import android.widget.SeekBar;

class PitchSeekListener
        implements SeekBar.OnSeekBarChangeListener
{
    final TtsDemoActivity activity;

    PitchSeekListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        float max = seekBar.getMax();
        // With max 100 and progress 28, offset is -22 and the value is 2 * -22 / 100 = -0.44.
        float offset = progress - max / 2.0F;
        String value = Float.toString(2.0F * (offset / max));
        activity.ttsInstance.setParam("P", value);
        activity.PitchText.setText(value);
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar paramSeekBar)
    {
    }
}
