/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * cjwt, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class CjwtListener implements View.OnClickListener{

final mymenu activity;
	
	CjwtListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, cjwt.class);
	     activity.startActivity(intent);
		   
	}



}
