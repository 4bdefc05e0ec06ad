/*
 * Click handler that presets the pitch and frequency-scale seek bars; their seek listeners then
 * push the new values to the engine.
 */
package com.talnodex.ttsdemo;

import android.view.View;

class FemaleVoiceListener
        implements View.OnClickListener
{
    final TtsDemoActivity activity;

    FemaleVoiceListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onClick(View paramView)
    {
		// With a max of 100, pitch goes to round(62.5) = 63, which its listener maps to 0.26, and
		// frequency scale goes to 50, which maps to 0.0.
		activity.PitchSeek.setProgress(Math.round(1.25F * activity.PitchSeek.getMax() / 2.0F));
		activity.FreqscaleSeek.setProgress(Math.round(1.0F * activity.FreqscaleSeek.getMax() / 2.0F));
    }
}
