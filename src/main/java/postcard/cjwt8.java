/*
 * Activity that fills one TextView with five string resources. setText installs the first,
 * replacing any text from the layout, and four appends each add a newline plus indentation before
 * the next resource.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class cjwt8 extends Activity{
	//定义界面显示的内容及格式
		public TextView infoView ;
		@Override
		//进入Activity时加载显示
	    protected void onCreate(Bundle savedInstanceState) {
			//父类Activity必须有的步骤
			super.onCreate(savedInstanceState);
			setContentView(R.layout.cjwt8);  
	        
			infoView =(TextView) findViewById(R.id.textView_cjwt8);
			//显示内容
			infoView.setText("\n         "+getResources().getString(R.string.zmszbtyy1));
			// The order of these appends fixes the order of the lines shown on screen.
			infoView.append("\n         "+getResources().getString(R.string.zmszbtyy2));
			infoView.append("\n         "+getResources().getString(R.string.zmszbtyy3));
			infoView.append("\n         "+getResources().getString(R.string.zmszbtyy4));
			infoView.append("\n         "+getResources().getString(R.string.zmszbtyy5));
			
	    }
}
