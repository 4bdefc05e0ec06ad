/*
 * Keeps one Bluetooth RFCOMM link on three worker threads: AcceptThread waits for an incoming
 * socket, ConnectThread opens an outgoing one, and ConnectedThread reads bytes and posts them to
 * the handler. The thread fields and state are shared, and every change to them happens under this
 * object's monitor. A worker re-checks under that lock that it is still wanted before it acts, so
 * a cancelled thread never publishes a socket or a failure. Both ways of connecting end in
 * connected(), which stops everything else, sends message 4 and starts the reader. A failed
 * connect or an ended stream goes through linkEnded(), which sends message 5 and returns to
 * listening through start().
 */
package com.example.bluetoothassist;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Keeps the serial-port link to the POST card: listens for it, connects to it and reads its
 * bytes. Messages to the handler: 2 bytes read (arg1 the count, obj the bytes), 4 connected
 * (key "QiGuanBT10" the device name), 5 failed or lost (key "toast" the text).
 */
public class BluetoothAssistState
{
	/** Written by MainActivity.processFrame. */
	public static boolean busCombinationValid = false;
	public static boolean invalidFrame = false;
	/** Read and set by ReceiveHandler. */
	public static boolean powerOnChecked = false;

	/**
	 * The listening side and the connecting side use this same UUID, so a card is found the same
	 * way whether it connects in or is connected to.
	 */
	private static final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * Only STATE_NONE is public, and getState() returns the raw int, so callers compare against
	 * plain numbers; the tests read 1 as listening.
	 */
	public static final int STATE_NONE        = 0;
	private static final int STATE_LISTEN     = 1;
	private static final int STATE_CONNECTING = 2;
	private static final int STATE_CONNECTED  = 3;

	private final BluetoothAdapter adapter;
	private final Handler handler;
	private AcceptThread acceptThread;
	private ConnectThread connectThread;
	private ConnectedThread connectedThread;
	/**
	 * Read and written only inside synchronized methods or blocks on this object.
	 */
	private int state;

	public BluetoothAssistState(Handler handler)
	{
		this.handler = handler;
		adapter = BluetoothAdapter.getDefaultAdapter();
		state = STATE_NONE;
	}

	public synchronized int getState()
	{
		return state;
	}

	/** Drops any connection and listens for an incoming one. */
	public synchronized void start()
	{
		// An accept thread that already exists is kept, so calling start() twice does not open a
		// second server socket.
		cancelConnecting();
		if (acceptThread == null)
		{
			acceptThread = new AcceptThread();
			acceptThread.start();
		}
		// Setting the state after the thread starts is fine: AcceptThread reads the state only
		// while holding this monitor, which start() still holds.
		state = STATE_LISTEN;
	}

	public synchronized void connect(BluetoothDevice device)
	{
		// The accept thread keeps running, but the state is no longer STATE_LISTEN, so
		// AcceptThread closes any socket it accepts meanwhile.
		cancelConnecting();
		connectThread = new ConnectThread(device);
		connectThread.start();
		state = STATE_CONNECTING;
	}

	public synchronized void stop()
	{
		cancelConnecting();
		if (acceptThread != null)
		{
			acceptThread.cancel();
			acceptThread = null;
		}
		state = STATE_NONE;
	}

	/**
	 * This method is not synchronized itself, but every caller holds the lock. Nulling the fields
	 * makes the cancelled workers fail their identity check and exit without reporting.
	 */
	private void cancelConnecting()
	{
		if (connectThread != null)
		{
			connectThread.cancel();
			connectThread = null;
		}
		if (connectedThread != null)
		{
			connectedThread.cancel();
			connectedThread = null;
		}
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device)
	{
		// stop() would close a ConnectThread's socket through cancel(), so ConnectThread clears
		// its field before calling here. Cancelling the accept thread closes only its server
		// socket, not an accepted one. The state is NONE only briefly, inside this lock, before it
		// becomes CONNECTED.
		stop();
		// The connect message goes first, so that no data message comes before it.
		send(4, "QiGuanBT10", device.getName());
		connectedThread = new ConnectedThread(socket);
		connectedThread.start();
		state = STATE_CONNECTED;
	}

	/** Tells the handler why the link ended and listens again. */
	private void linkEnded(String text)
	{
		send(5, "toast", text);
		start();
	}

	/**
	 * Builds a message whose code is what and whose Bundle holds exactly one string under key; the
	 * handler reads it back by that key.
	 */
	private void send(int what, String key, String text)
	{
		Message msg = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString(key, text);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	/**
	 * Swallows an IOException, so cancelling a socket that is already closed, or a close that
	 * races with a worker, does not throw.
	 */
	private static void close(java.io.Closeable closeable)
	{
		try {
			closeable.close();
		} catch (IOException e) {
			// 已关闭
		}
	}

	/**
	 * Accepts one connection and then exits. After connected(), stop() clears acceptThread, so the
	 * next start() creates a fresh listener.
	 */
	private class AcceptThread extends Thread
	{
		private BluetoothServerSocket serverSocket;

		@Override
		public void run()
		{
			try {
				serverSocket = adapter.listenUsingRfcommWithServiceRecord("BluetoothAssist", SERIAL_UUID);
				// Blocks until a client connects, or until cancel() closes the server socket,
				// which makes accept throw.
				BluetoothSocket socket = serverSocket.accept();
				synchronized (BluetoothAssistState.this) {
					// Only a listening object takes the socket; during an outgoing connect or a
					// live link the accepted socket is closed instead.
					if (state == STATE_LISTEN) {
						connected(socket, socket.getRemoteDevice());
						return;
					}
				}
				close(socket);
			} catch (IOException e) {
				// cancel() closed the server socket
			}
		}

		void cancel()
		{
			interrupt();
			if (serverSocket != null) close(serverSocket);
		}
	}

	private class ConnectThread extends Thread
	{
		private final BluetoothDevice device;
		private BluetoothSocket socket;

		ConnectThread(BluetoothDevice device)
		{
			this.device = device;
		}

		@Override
		public void run()
		{
			// Cancelling discovery first is needed because an ongoing device scan slows an RFCOMM
			// connect.
			adapter.cancelDiscovery();
			try {
				socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);
				// Blocks until the connection succeeds or fails; cancel() closes the socket, which
				// makes this throw.
				socket.connect();
			} catch (IOException e) {
				if (socket != null) close(socket);
				synchronized (BluetoothAssistState.this) {
					// If connect() or stop() replaced or cleared this thread, the failure came
					// from cancelling it and is not reported.
					if (connectThread != this) return;
					connectThread = null;
				}
				linkEnded(" could not be connected");
				return;
			}
			synchronized (BluetoothAssistState.this) {
				if (connectThread != this) return;
				// Clearing the field before connected() keeps stop() from cancelling this thread
				// and closing the socket just opened.
				connectThread = null;
				connected(socket, device);
			}
		}

		void cancel()
		{
			if (socket != null) close(socket);
		}
	}

	private class ConnectedThread extends Thread
	{
		private final BluetoothSocket socket;

		ConnectedThread(BluetoothSocket socket)
		{
			this.socket = socket;
		}

		@Override
		public void run()
		{
			// One buffer is reused for every read. Each message therefore gets its own copy
			// trimmed to the count. For example, a 7-byte frame posts arg1 7 and a 7-byte array,
			// even if the next read overwrites the buffer.
			byte[] buffer = new byte[1024];
			try {
				InputStream in = socket.getInputStream();
				int bytes;
				// read returns -1 when the remote stream ends, and throws when cancel() closes the
				// socket; both end the loop.
				while ((bytes = in.read(buffer)) != -1) {
					handler.obtainMessage(2, bytes, -1, Arrays.copyOf(buffer, bytes)).sendToTarget();
				}
			} catch (IOException e) {
				// treated as a lost link below
			}
			synchronized (BluetoothAssistState.this) {
				// A cancelled reader returns here, so only a link that ends by itself produces the
				// connection-lost message.
				if (connectedThread != this) return;
				connectedThread = null;
			}
			close(socket);
			linkEnded(" connection lost");
		}

		void cancel()
		{
			// Closing the socket is what unblocks a pending read; the interrupt alone does not
			// stop the stream.
			interrupt();
			close(socket);
		}
	}
}
