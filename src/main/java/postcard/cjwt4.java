/*
 * Activity that builds a TextView's text from four string resources: setText installs the first,
 * and the rest are appended.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class cjwt4 extends Activity{
	//定义界面显示的内容及格式
		public TextView infoView ;
		@Override
		//进入Activity时加载显示
	    protected void onCreate(Bundle savedInstanceState) {
			//父类Activity必须有的步骤
			super.onCreate(savedInstanceState);
			setContentView(R.layout.cjwt4);  
	        
			infoView =(TextView) findViewById(R.id.textView_cjwt4);
			infoView.setText("         "+getResources().getString(R.string.wsmmydmjs1));
			//显示内容
			infoView.append("\n         "+getResources().getString(R.string.wsmmydmjs2));
			// There is no newline prefix here, so wsmmydmjs3 continues on the same line as
			// wsmmydmjs2 instead of starting a new one.
			infoView.append(getResources().getString(R.string.wsmmydmjs3));
			infoView.append("\n         "+getResources().getString(R.string.wsmmydmjs4));
			
	    }
}
