/*
 * Activity that serves as a menu hub: it inflates its layout, looks up thirteen buttons and gives
 * each its own click listener. Each listener starts one target activity, using this instance as
 * the Intent context. The lookups must follow setContentView, since findViewById searches the
 * inflated view.
 */
package postcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.example.bluetoothassist_En.R;

public class mymenu extends Activity{

private Button pciBusButton;
private Button pcieButton;
private Button ecBusButton;
private Button usbButton;
private Button msataButton;
private Button phoneButton;
private Button lpcButton;
private Button m2BusButton;
private Button lxkfButton;
private Button gjmsyButton;
private Button cjwtButton;
private Button jcwzxaButton;
private Button jcwzxbButton;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);  
         setContentView(R.layout.mymenu);  
         
         // Each id must be present in the mymenu layout; a missing id yields null, and the later
         // setOnClickListener call on it throws NullPointerException.
         pciBusButton = (Button)findViewById(R.id.myPciBus); 
         pcieButton = (Button)findViewById(R.id.myPciE); 
         ecBusButton = (Button)findViewById(R.id.myEcBus); 
         usbButton = (Button)findViewById(R.id.myUsbBus); 
         msataButton = (Button)findViewById(R.id.mymsata); 
         phoneButton = (Button)findViewById(R.id.myphone); 
         lpcButton = (Button)findViewById(R.id.myLpc); 
         lxkfButton = (Button)findViewById(R.id.mylxkf); 
         gjmsyButton = (Button)findViewById(R.id.button_gjmsy); 
         cjwtButton = (Button)findViewById(R.id.Button_cjwt); 
         // The lookup order here differs from the field order but has no effect, since each
         // assignment is independent.
         m2BusButton = (Button)findViewById(R.id.myM2); 
         jcwzxaButton = (Button)findViewById(R.id.button_jcwzxa); 
         jcwzxbButton = (Button)findViewById(R.id.button_jcwzxb); 
    
         //绑定监听器
         jcwzxaButton.setOnClickListener(new JcwzxaListener(this));
         jcwzxbButton.setOnClickListener(new JcwzxbListener(this));
         pciBusButton.setOnClickListener(new PcibusListener(this));
         pcieButton.setOnClickListener(new PcieListener(this));
         ecBusButton.setOnClickListener(new EcbusListener(this));
         usbButton.setOnClickListener(new UsbListener(this));
	     msataButton.setOnClickListener(new MsataListener(this));
	     phoneButton.setOnClickListener(new PhoneListener(this));
	     lpcButton.setOnClickListener(new LpcListener(this));
	     m2BusButton.setOnClickListener(new M2BusListener(this));
	     lxkfButton.setOnClickListener(new LxkfListener(this));
	     // The button stored from button_gjmsy is bound to MpcieBusListener, so its click opens
	     // mpciebus.
	     gjmsyButton.setOnClickListener(new MpcieBusListener(this));
	     cjwtButton.setOnClickListener(new CjwtListener(this));
       
    }  
}
