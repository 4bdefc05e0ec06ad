/*
 * Click handler attached by jcwzxa to its single button; each click builds an explicit Intent and
 * starts jcwzx1a from that activity.
 */
package postcard;

import android.content.Intent;
import android.view.View;

/**
 * 事件监听类
 */
class SubMenuAPageListener implements View.OnClickListener{

	final jcwzxa activity; 
	
	SubMenuAPageListener(jcwzxa activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, jcwzx1a.class);
	     activity.startActivity(intent);
	   }
}
