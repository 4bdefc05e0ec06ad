/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts Lpc,
 * whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class LpcListener implements View.OnClickListener{

final mymenu activity;
	
	LpcListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, Lpc.class);
	     activity.startActivity(intent);
		   
	}




}
