/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * pcibus, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class PcibusListener implements View.OnClickListener{

final mymenu activity;
	
	PcibusListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, pcibus.class);
	     activity.startActivity(intent);
		   
	}




}
