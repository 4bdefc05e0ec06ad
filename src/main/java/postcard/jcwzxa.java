/*
 * Activity with one button whose click, through SubMenuAPageListener, starts jcwzx1a. The lookup
 * runs after setContentView so the button exists in the inflated view.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.example.bluetoothassist_En.R;

public class jcwzxa extends Activity{

private Button fmaButton;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);  
         setContentView(R.layout.jcwzxa);  
         
         fmaButton = (Button)findViewById(R.id.button_cjwtfma); 
    
         //绑定监听器
         fmaButton.setOnClickListener(new SubMenuAPageListener(this));
       
    }  
}
