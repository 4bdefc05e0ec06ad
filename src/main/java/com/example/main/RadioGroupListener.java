/*
 * Listener for radio group selection changes that leaves every change unhandled; the MainActivity
 * reference is only stored.
 */
package com.example.main;

import android.widget.RadioGroup;

/** Radio group listener that does nothing.
 */
class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    RadioGroupListener(MainActivity host) {
        activity = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
