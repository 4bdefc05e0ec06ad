/*
 * Activity that inflates the menu layout and keeps a public reference to the view with the id
 * Connect.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class menu extends Activity {
   public TextView connectView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //载入和切换布局	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
        
		connectView = (TextView) this.findViewById(R.id.Connect);
	}
}
