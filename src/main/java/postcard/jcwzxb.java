/*
 * Activity with one button whose click, through SubMenuBPageListener, starts jcwzx1b. The lookup
 * runs after setContentView so the button exists in the inflated view.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.example.bluetoothassist_En.R;

public class jcwzxb extends Activity{

private Button fmbButton;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);  
         setContentView(R.layout.jcwzxb);  
         
         fmbButton = (Button)findViewById(R.id.button_cjwtfmb); 
    
         //绑定监听器
         fmbButton.setOnClickListener(new SubMenuBPageListener(this));
       
    }  
}
