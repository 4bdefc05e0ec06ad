package com.example.main;

import android.content.DialogInterface;

/** Closes a dialog when its button is pressed. */
class DismissAllDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissAllDialogListener(MainActivity host) {
        activity = host;
    }

    /**
     * Dismisses only the dialog passed in, whatever button was pressed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
