/*
 * Activity that fills one TextView with two string resources, each started with a newline and the
 * same indentation.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class cjwt2 extends Activity{
	//定义界面显示的内容及格式
	public TextView infoView ;
	@Override
	//进入Activity时加载显示
    protected void onCreate(Bundle savedInstanceState) {
		//父类Activity必须有的步骤
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cjwt2);  
        
		infoView =(TextView) findViewById(R.id.textView_cjwt2);
		infoView.setText("\n         "+getResources().getString(R.string.wsmkbddm0));//显示内容
		// append keeps the text set above and adds the second resource on the next line.
		infoView.append("\n         "+getResources().getString(R.string.wsmkbddm1));
		
    }
}
