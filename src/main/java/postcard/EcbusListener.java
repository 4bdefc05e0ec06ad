/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * ecbus, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class EcbusListener implements View.OnClickListener{

final mymenu activity;
	
	EcbusListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, ecbus.class);
	     activity.startActivity(intent);
		   
	}




}
