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
        String str = activity.getState();
        // Ignored while already playing or before setup ends.
        if ((str.equals("play")) || (str.equals("not_ready")))
            return;
        // From "stop" it speaks the current text; from "pause" it resumes.
        if (str.equals("stop"))
        {
            String str2 = TtsDemoActivity.talkEdit.getText().toString();
            started = activity.ttsInstance.speak(str2);
        }
        else if (str.equals("pause"))
        {
            activity.ttsInstance.resume();
        }
        // Set even when speak returns false; that result is kept only in started.
        activity.setState("play");
    }
}
