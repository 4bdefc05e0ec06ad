package com.example.main;

import android.content.DialogInterface;

/** Closes the dialog when its button is pressed. */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity host) {
        activity = host;
    }

    /**
     * Closes the dialog for whichever button this is attached to.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
