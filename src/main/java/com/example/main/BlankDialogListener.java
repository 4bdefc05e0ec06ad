/*
 * Dialog button listener whose click does nothing; the MainActivity from the constructor is kept
 * but unused by onClick.
 */
package com.example.main;

import android.content.DialogInterface;

/** Dialog button listener that does nothing. */
class BlankDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    BlankDialogListener(MainActivity host) {
        activity = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
