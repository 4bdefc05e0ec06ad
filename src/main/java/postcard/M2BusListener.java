/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * m2Bus, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class M2BusListener implements View.OnClickListener{

final mymenu activity;
	
	M2BusListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, m2Bus.class);
	     activity.startActivity(intent);
		   
	}




}
