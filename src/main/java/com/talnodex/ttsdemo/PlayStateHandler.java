/*
 * Receives playback-state messages from the engine, which holds this handler, and applies the
 * Bundle string "play_state" through setState on the creating thread's looper.
 */
package com.talnodex.ttsdemo;

import android.os.Handler;
import android.os.Message;

class PlayStateHandler extends Handler
{
    final TtsDemoActivity activity;

    PlayStateHandler(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void handleMessage(Message paramMessage)
    {
        super.handleMessage(paramMessage);
        activity.setState(paramMessage.getData().getString("play_state"));
    }
}
