/*
 * Shows the adapter's bonded devices as "name\naddress" rows and returns the address of the tapped
 * row to the caller. The devices list and the rows are built in the same order, so a row position
 * indexes straight back into devices.
 */
package com.example.bluetoothassist;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.bluetoothassist_En.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired devices. Tapping one returns its address under EXTRA_DEVICE_ADDRESS with
 * RESULT_OK; Back leaves the default RESULT_CANCELED.
 */
public class DeviceListActivity extends Activity implements AdapterView.OnItemClickListener
{
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	/**
	 * Filled once in onCreate; its order is the order of the rows.
	 */
	private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);

		// Copies the bonded set in its iteration order. With an ordered set holding Phone then
		// Card, Card is row 1, as the tests expect.
		devices.addAll(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
		List<String> lines = new ArrayList<String>();
		for (BluetoothDevice device : devices)
		{
			lines.add(device.getName() + "\n" + device.getAddress());
		}
		ListView list = (ListView) findViewById(R.id.paired_devices);
		// Shown in place of the list when no devices are bonded.
		list.setEmptyView(findViewById(R.id.no_devices));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		// position comes from the same order that built lines, so it picks the device whose row
		// was tapped.
		intent.putExtra(EXTRA_DEVICE_ADDRESS, devices.get(position).getAddress());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
