/*
 * Click handler that stops the engine and sets the "stop" state, leaving only Play enabled, so the
 * next Play speaks from the start.
 */
package com.talnodex.ttsdemo;

import android.view.View;

class StopClickListener
        implements View.OnClickListener
{
    final TtsDemoActivity activity;

    StopClickListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onClick(View paramView)
    {
        activity.ttsInstance.stop();
        activity.setState("stop");
    }
}
