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

    /**
     * Progress 0..max becomes -1.0..1.0, centred at max/2. With max 100, progress 28 gives -0.44,
     * sent as "P" and displayed.
     */
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        float f1 = paramSeekBar.getMax();
        float f2 = paramInt - f1 / 2.0F;
        Float localFloat = Float.valueOf(2.0F * (f2 / f1));
        activity.ttsInstance.setParam("P", localFloat.toString());
        activity.PitchText.setText(localFloat.toString());
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar paramSeekBar)
    {
    }
}
