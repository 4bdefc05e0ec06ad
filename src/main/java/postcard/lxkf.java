/*
 * Activity that only inflates the lxkf layout when created and holds no state.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;

import com.example.bluetoothassist_En.R;

public class lxkf extends Activity{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        //载入和切换布局	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxkf);
		
	}

}
