/*
 * Stand-in for the third-party TtsEngine speech engine, which no registry serves. It keeps the
 * voice data and parameters it is given, but accepts no licence code, so it speaks nothing:
 * speak() returns false and reports the play state "stop" to the handler.
 */
package tts.engine.core.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class TtsEngine
{
	private final Handler handler;
	private final Map<String, String> params = new HashMap<String, String>();
	private byte[] voiceData;

	public TtsEngine(Handler handler)
	{
		this.handler = handler;
		params.put("LicenseType", "unlicensed");
	}

	public boolean loadResource(byte[] data)
	{
		voiceData = data;
		return data != null && data.length > 0;
	}

	/** No licence code is accepted. */
	public void setLicense(String name, String code)
	{
	}

	public String getParam(String name)
	{
		return params.get(name);
	}

	public void setParam(String name, String value)
	{
		params.put(name, value);
	}

	/** Without a licence nothing is spoken; the handler is told playing stopped. */
	public boolean speak(String text)
	{
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putString("play_state", "stop");
		msg.setData(data);
		handler.sendMessage(msg);
		return false;
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void stop()
	{
	}

	public void release()
	{
		voiceData = null;
		params.clear();
	}
}
