/*
 * Click handler for mymenu that builds an explicit Intent from the stored activity and starts
 * jcwzxb, whichever view was clicked.
 */
package postcard;

import android.content.Intent;
import android.view.View;

class JcwzxbListener implements View.OnClickListener{

final mymenu activity;
	
	JcwzxbListener(mymenu activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, jcwzxb.class);
	     activity.startActivity(intent);
		   
	}




}
