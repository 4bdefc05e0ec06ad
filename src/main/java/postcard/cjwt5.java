/*
 * Activity that inflates its layout and shows one string resource in a TextView, preceded by a
 * newline and spaces.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class cjwt5 extends Activity{
	//定义界面显示的内容及格式
		public TextView infoView ;
		@Override
		//进入Activity时加载显示
	    protected void onCreate(Bundle savedInstanceState) {
			//父类Activity必须有的步骤
			super.onCreate(savedInstanceState);
			setContentView(R.layout.cjwt5);  
	        
			// This lookup must follow setContentView; before it, there is no inflated view to
			// search.
			infoView =(TextView) findViewById(R.id.textView_cjwt5);
			//显示内容
			infoView.setText("\n         "+getResources().getString(R.string.bzdzmljzdkdbcsb1));
			
	    }
}
