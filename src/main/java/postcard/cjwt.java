/*
 * Activity presenting eight buttons, each of which opens one of the cjwt1 through cjwt8 pages.
 * setContentView must run before the lookups, because findViewById searches the inflated view.
 * Each button then gets its own listener object holding this activity, which the listener uses
 * both as the Intent context and to call startActivity.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.example.bluetoothassist_En.R;

public class cjwt extends Activity{

private Button page1Button;
private Button page2Button;
private Button page3Button;
private Button page4Button;
private Button page5Button;
private Button page6Button;
private Button page7Button;
private Button page8Button;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);  
         setContentView(R.layout.cjwt);  
         
         // Every id must exist in the cjwt layout; a missing one returns null, and the matching
         // setOnClickListener call then throws NullPointerException.
         page1Button = (Button)findViewById(R.id.b_cjwt1); 
         page2Button = (Button)findViewById(R.id.b_cjwt2); 
         page3Button = (Button)findViewById(R.id.b_cjwt3);
         page4Button = (Button)findViewById(R.id.b_cjwt4); 
         page5Button = (Button)findViewById(R.id.b_cjwt5); 
         page6Button = (Button)findViewById(R.id.b_cjwt6);
         page7Button = (Button)findViewById(R.id.b_cjwt7); 
         page8Button = (Button)findViewById(R.id.b_cjwt8); 
         
         //绑定监听器
         page1Button.setOnClickListener(new CjwtPage1Listener(this));
         page2Button.setOnClickListener(new CjwtPage2Listener(this));
         page3Button.setOnClickListener(new CjwtPage3Listener(this));
         page4Button.setOnClickListener(new CjwtPage4Listener(this));
         page5Button.setOnClickListener(new CjwtPage5Listener(this));
         page6Button.setOnClickListener(new CjwtPage6Listener(this));
         page7Button.setOnClickListener(new CjwtPage7Listener(this));
         page8Button.setOnClickListener(new CjwtPage8Listener(this));
    
    }  
}
