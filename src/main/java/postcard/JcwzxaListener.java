/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * jcwzxa, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class JcwzxaListener implements View.OnClickListener{

final mymenu activity;
	
	JcwzxaListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, jcwzxa.class);
	     activity.startActivity(intent);
		   
	}




}
