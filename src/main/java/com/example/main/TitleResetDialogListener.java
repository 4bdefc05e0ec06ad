package com.example.main;

import android.content.DialogInterface;

import com.example.bluetoothassist_En.R;

/** Restores the app name as title and closes the dialog. */
class TitleResetDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    TitleResetDialogListener(MainActivity host) {
        activity = host;
    }

    /**
     * Replaces the app_Line or app_NoLine title set by ReceiveHandler with app_name.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setTitle(activity.getResources().getString(R.string.app_name));
        dialog.dismiss();
    }
}
