/*
 * Activity that inflates its layout and writes ten string resources into one TextView found under
 * the id textView_bzq. The first is set without a leading newline, so it fills the view's first
 * row. Each of the nine later resources is appended after a newline and the same spaces, giving
 * one indented line apiece in call order.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class cjwt6 extends Activity{
	//定义界面显示的内容及格式
		public TextView infoView ;
		@Override
		//进入Activity时加载显示
	    protected void onCreate(Bundle savedInstanceState) {
			//父类Activity必须有的步骤
			super.onCreate(savedInstanceState);
			setContentView(R.layout.cjwt6);  
	        
			infoView =(TextView) findViewById(R.id.textView_bzq);
			//显示内容
			infoView.setText("         "+getResources().getString(R.string.gjmsynr));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr1));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr2));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr3));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr4));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr5));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr6));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr7));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr8));
			infoView.append("\n         "+getResources().getString(R.string.gjmsynr9));
			
	    }
}
