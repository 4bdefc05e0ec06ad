/*
 * Click handler that presets the pitch and frequency-scale seek bars, which fires their seek
 * listeners to update the engine and labels.
 */
package com.talnodex.ttsdemo;

import android.view.View;

class MaleVoiceListener
        implements View.OnClickListener
{
    final TtsDemoActivity activity;

    MaleVoiceListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onClick(View paramView)
    {
		// With a max of 100, pitch goes to round(27.5) = 28, mapped to -0.44, and frequency scale
		// to 25, mapped to -0.5.
		activity.PitchSeek.setProgress(Math.round(0.55F * activity.PitchSeek.getMax() / 2.0F));
		activity.FreqscaleSeek.setProgress(Math.round(0.5F * activity.FreqscaleSeek.getMax() / 2.0F));
    }
}
