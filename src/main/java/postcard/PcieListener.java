/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * pcie, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class PcieListener implements View.OnClickListener{

final mymenu activity;
	
	PcieListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, pcie.class);
	     activity.startActivity(intent);
		   
	}




}
