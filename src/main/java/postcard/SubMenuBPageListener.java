/*
 * Click handler attached by jcwzxb to its single button; each click builds an explicit Intent and
 * starts jcwzx1b from that activity.
 */
package postcard;

import android.content.Intent;
import android.view.View;

/**
 * 事件监听类
 */
class SubMenuBPageListener implements View.OnClickListener{

	final jcwzxb activity; 
	
	SubMenuBPageListener(jcwzxb activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(activity, jcwzx1b.class);
	     activity.startActivity(intent);
	   }
}
