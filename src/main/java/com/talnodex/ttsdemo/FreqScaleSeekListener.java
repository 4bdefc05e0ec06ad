package com.talnodex.ttsdemo;

import android.widget.SeekBar;

class FreqScaleSeekListener
        implements SeekBar.OnSeekBarChangeListener
{
    final TtsDemoActivity activity;

    FreqScaleSeekListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    /**
     * Progress 0..max becomes -1.0..1.0. With max 100, progress 25 gives -0.5, sent as "F" and
     * displayed.
     */
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        float f1 = paramSeekBar.getMax();
        float f2 = paramInt - f1 / 2.0F;
        Float localFloat = Float.valueOf(2.0F * (f2 / f1));
        activity.ttsInstance.setParam("F", localFloat.toString());
        activity.FreqscaleText.setText(localFloat.toString());
    }

    public void onStartTrackingTouch(SeekBar paramSeekBar)
    {
    }

    public void onStopTrackingTouch(SeekBar paramSeekBar)
    {
    }
}
