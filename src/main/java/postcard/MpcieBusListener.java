/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * mpciebus, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class MpcieBusListener implements View.OnClickListener{

final mymenu activity;
	
	MpcieBusListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, mpciebus.class);
	     activity.startActivity(intent);
		   
	}




}
