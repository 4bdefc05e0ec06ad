/*
 * Activity that inflates its layout and fills one TextView with five string resources, each on its
 * own indented line.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class cjwt1 extends Activity{
	//定义界面显示的内容及格式
	public TextView infoView ;
	@Override
	//进入Activity时加载显示
    protected void onCreate(Bundle savedInstanceState) {
		//父类Activity必须有的步骤
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cjwt1);  
        
		infoView =(TextView) findViewById(R.id.textView_cjwt1);
		// setText replaces any text from the layout, so the appends below build on this first
		// line; the leading newline leaves the top row blank.
		infoView.setText("\n         "+getResources().getString(R.string.kanbudong0));//显示内容

		infoView.append("\n         "+getResources().getString(R.string.kanbudong1));
		infoView.append("\n         "+getResources().getString(R.string.kanbudong2));
		infoView.append("\n         "+getResources().getString(R.string.kanbudong3));
		infoView.append("\n         "+getResources().getString(R.string.kanbudong4));
		
    }
}
