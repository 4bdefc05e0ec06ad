/*
 * Activity that inflates its layout and sets one TextView to a single indented string resource.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class cjwt3 extends Activity{
	//定义界面显示的内容及格式
		public TextView infoView ;
		@Override
		//进入Activity时加载显示
	    protected void onCreate(Bundle savedInstanceState) {
			//父类Activity必须有的步骤
			super.onCreate(savedInstanceState);
			setContentView(R.layout.cjwt3);  
	        
			// The text set below has no leading newline, so it begins on the view's first row.
			infoView =(TextView) findViewById(R.id.textView_cjwt3);
			//显示内容
			infoView.setText("         "+getResources().getString(R.string.wsmlyljbs1));
			
	    }
}
