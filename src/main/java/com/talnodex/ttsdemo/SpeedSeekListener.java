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

    /**
     * Same mapping as volume: progress 0..max becomes -1.0..1.0. With max 100, progress 58 gives
     * 0.16, sent as "S".
     */
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        float f1 = paramSeekBar.getMax();
        float f2 = paramInt - f1 / 2.0F;
        Float localFloat = Float.valueOf(2.0F * (f2 / f1));
        activity.ttsInstance.setParam("S", localFloat.toString());
        activity.SpeedText.setText(localFloat.toString());
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar paramSeekBar)
    {
    }
}
