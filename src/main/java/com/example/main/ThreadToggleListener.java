/*
 * Interrupts MainActivity's worker thread whenever the button becomes unchecked. Checking it again
 * does nothing, so this listener never starts or restarts the thread.
 */
package com.example.main;

import android.widget.CompoundButton;

/** Interrupts the worker thread when the button is unchecked. */
class ThreadToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ThreadToggleListener(MainActivity host) {
        activity = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            activity.workerThread.interrupt();
        }
    }
}
