/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * phone, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class PhoneListener implements View.OnClickListener{

final mymenu activity;
	
	PhoneListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, phone.class);
	     activity.startActivity(intent);
		   
	}




}
