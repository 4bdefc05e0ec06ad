/*
 * Activity that only inflates the jcwzx1b layout when created, with no fields or handlers of its
 * own.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;

import com.example.bluetoothassist_En.R;

public class jcwzx1b extends Activity{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        //载入和切换布局	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jcwzx1b);
		
	}
}
