package com.talnodex.ttsdemo;

import android.widget.SeekBar;

class VolumeSeekListener
        implements SeekBar.OnSeekBarChangeListener
{
    final TtsDemoActivity activity;

    VolumeSeekListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    /**
     * Maps progress 0..max linearly to -1.0..1.0, midpoint 0.0. With max 100, progress 75 gives
     * 0.5, sent as "V" and shown.
     */
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        float f1 = paramSeekBar.getMax();
        float f2 = paramInt - f1 / 2.0F;
        Float localFloat = Float.valueOf(2.0F * (f2 / f1));
        activity.ttsInstance.setParam("V", localFloat.toString());
        activity.VolumeText.setText(localFloat.toString());
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar paramSeekBar)
    {
    }
}
