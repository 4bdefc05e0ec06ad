/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * msata, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class MsataListener implements View.OnClickListener{

final mymenu activity;
	
	MsataListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, msata.class);
	     activity.startActivity(intent);
		   
	}




}
