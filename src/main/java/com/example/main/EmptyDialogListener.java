/*
 * Button listener for dialogs that ignores every click; the stored MainActivity reference is not
 * read by onClick.
 */
package com.example.main;

import android.content.DialogInterface;

/** Dialog button listener that does nothing. */
class EmptyDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    EmptyDialogListener(MainActivity host) {
        activity = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
