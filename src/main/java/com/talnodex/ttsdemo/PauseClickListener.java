/*
 * Click handler that pauses engine playback and sets the "pause" state, which enables Play and
 * Stop and disables Pause.
 */
package com.talnodex.ttsdemo;

import android.view.View;

class PauseClickListener
        implements View.OnClickListener
{
    final TtsDemoActivity activity;

    PauseClickListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onClick(View paramView)
    {
        activity.ttsInstance.pause();
        activity.setState("pause");
    }
}
