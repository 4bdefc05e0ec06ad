/*
 * Click handler bound by cjwt that starts cjwt1 with an explicit Intent, using the stored cjwt
 * activity as context and launcher.
 */
package postcard;

import android.content.Intent;
import android.view.View;

/**
 * 事件监听类
 */
class CjwtPage1Listener implements View.OnClickListener{

	final cjwt activity; 
	
	CjwtPage1Listener(cjwt activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, cjwt1.class);
	     activity.startActivity(intent);
	   }
}
