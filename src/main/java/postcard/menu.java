package postcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

public class menu extends Activity {
   public TextView connectView;
    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        //载入和切换布局	
		super.onCreate(savedInstanceState);
		// The lint suppression covers passing a menu resource id to setContentView.
		setContentView(R.menu.main);
        
		// connectView stays null if no view with id Connect is inflated.
		connectView = (TextView) this.findViewById(R.id.Connect);
	}
}
