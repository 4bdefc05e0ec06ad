/*
 * Click handler that starts or resumes speech, depending on the activity's state, and then marks
 * the state "play".
 */
package com.talnodex.ttsdemo;

import android.view.View;

class PlayClickListener
        implements View.OnClickListener
{
    boolean started;
    final TtsDemoActivity activity;

    PlayClickListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onClick(View paramView)
    {
        String state = activity.getState();
        // Clicks do nothing while already playing, or before onCreate has finished loading and
        // moved the state to "stop".
        if ((state.equals("play")) || (state.equals("not_ready")))
            return;
        if (state.equals("stop"))
        {
            // From "stop", speaks the current input text from the start; the state becomes "play"
            // below whatever speak returns.
            started = activity.ttsInstance.speak(TtsDemoActivity.talkEdit.getText().toString());
        }
        else if (state.equals("pause"))
        {
            activity.ttsInstance.resume();
        }
        activity.setState("play");
    }
}
