/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * lxkf, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class LxkfListener implements View.OnClickListener{

final mymenu activity;
	
	LxkfListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, lxkf.class);
	     activity.startActivity(intent);
		   
	}

}
