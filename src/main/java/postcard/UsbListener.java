/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts usb,
 * whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class UsbListener implements View.OnClickListener{

final mymenu activity;
	
	UsbListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, usb.class);
	     activity.startActivity(intent);
		   
	}




}
