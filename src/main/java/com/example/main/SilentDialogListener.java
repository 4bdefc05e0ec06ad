/*
 * Dialog click listener with an empty onClick, so pressing its button has no effect beyond the
 * dialog's own behavior.
 */
package com.example.main;

import android.content.DialogInterface;

/** Dialog button listener that does nothing. */
class SilentDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    SilentDialogListener(MainActivity host) {
        activity = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
