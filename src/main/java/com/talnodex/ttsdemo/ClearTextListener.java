/*
 * Click handler that empties the activity's text input, the field whose contents the Play listener
 * speaks.
 */
package com.talnodex.ttsdemo;

import android.view.View;

class ClearTextListener
        implements View.OnClickListener
{
    final TtsDemoActivity activity;

    ClearTextListener(TtsDemoActivity paramTtsDemoActivity)
    {
        activity = paramTtsDemoActivity;
    }

    public void onClick(View paramView)
    {
        activity.talkEdit.setText("");
    }
}
