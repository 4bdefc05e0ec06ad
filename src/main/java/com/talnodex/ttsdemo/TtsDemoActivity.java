/*
 * Demo screen that loads voice data into a speech engine, reads text from an input field and
 * speaks it with adjustable volume, speed, pitch and frequency scale. Each control hands its
 * events to a small listener class, which holds this activity and reaches into its package-visible
 * fields. A string state ("not_ready", "stop", "play" or "pause") decides what the Play listener
 * does and, through setState, which of Play, Pause and Stop are enabled. The engine reports state
 * changes back through PlayStateHandler. onCreate must wire up every view before any listener
 * fires, and onDestroy releases the engine.
 */
package com.talnodex.ttsdemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

import java.io.IOException;
import java.io.InputStream;

import tts.engine.core.api.TtsEngine;

public class TtsDemoActivity extends Activity
{
    private Button PlaysectionButton;
    /**
     * Starts as not_ready, so Play does nothing until onCreate has loaded the voice data and
     * switched the state to stop.
     */
    String state = "not_ready";
    private Handler playHandler = new PlayStateHandler(this);
    private Button PausesectionButton;
    private Button StopsectionButton;
    private Button MaleVoiceButton;
    private Button FemaleVoiceButton;
    private Button ClearTextButton;

    private SeekBar VolumeSeek;
    private SeekBar SpeedSeek;
	SeekBar PitchSeek;
	SeekBar FreqscaleSeek;
    TextView VolumeText;
    TextView SpeedText;
	TextView PitchText;
	TextView FreqscaleText;	
		
    /**
     * Field initializers run in textual order, so playHandler must be declared above this line, or
     * the engine would be given null.
     */
    TtsEngine ttsInstance = new TtsEngine(playHandler);
    /**
     * Static so that PlayClickListener can read it through the class; it holds the view of the
     * most recently created activity.
     */
    public static EditText talkEdit;

    private SeekBar.OnSeekBarChangeListener volumeListener = new VolumeSeekListener(this);
    private SeekBar.OnSeekBarChangeListener speedListener = new SpeedSeekListener(this);
	private SeekBar.OnSeekBarChangeListener pitchListener = new PitchSeekListener(this);
	private SeekBar.OnSeekBarChangeListener freqscaleListener = new FreqScaleSeekListener(this);
    private View.OnClickListener playListener = new PlayClickListener(this);
    private View.OnClickListener pauseListener = new PauseClickListener(this);
    private View.OnClickListener stopListener = new StopClickListener(this);
    private View.OnClickListener maleVoiceListener = new MaleVoiceListener(this);
    private View.OnClickListener femaleVoiceListener = new FemaleVoiceListener(this);
    private View.OnClickListener clearTextListener = new ClearTextListener(this);

    final String getState() {
        return state;
    }

    /**
     * Unknown strings are stored but leave the buttons as they were. This must not run before
     * onCreate has looked up the three buttons.
     */
    final void setState(String newState) {
        state = newState;
        if (state.equals("stop")) {
            PlaysectionButton.setEnabled(true);
            PausesectionButton.setEnabled(false);
            StopsectionButton.setEnabled(false);
        } else if (state.equals("play")) {
            PlaysectionButton.setEnabled(false);
            PausesectionButton.setEnabled(true);
            StopsectionButton.setEnabled(true);
        } else if (state.equals("pause")) {
            PlaysectionButton.setEnabled(true);
            PausesectionButton.setEnabled(false);
            StopsectionButton.setEnabled(true);
        } else if (state.equals("not_ready")) {
            PlaysectionButton.setEnabled(false);
            PausesectionButton.setEnabled(false);
            StopsectionButton.setEnabled(false);
        }
    }

    /**
     * Sizes the buffer from available(), fills it with a single read, and returns whether the
     * engine accepted the bytes; an IOException yields false.
     */
    private boolean loadVoiceData()
    {
        try (InputStream voiceDataStream = getResources().openRawResource(R.raw.ttsres))
        {
            byte[] voiceData = new byte[voiceDataStream.available()];
            voiceDataStream.read(voiceData);
            return ttsInstance.loadResource(voiceData);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        state = "not_ready";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textread);
        PlaysectionButton = ((Button) this.findViewById(R.id.Play));
        PlaysectionButton.setOnClickListener(playListener);
        PausesectionButton = ((Button) this.findViewById(R.id.Pause));
        PausesectionButton.setOnClickListener(pauseListener);
        StopsectionButton = ((Button)this.findViewById(R.id.Stop));
        StopsectionButton.setOnClickListener(stopListener);
        MaleVoiceButton = ((Button) this.findViewById(R.id.MaleVoice));
        MaleVoiceButton.setOnClickListener(maleVoiceListener);
        FemaleVoiceButton = ((Button)this.findViewById(R.id.FemaleVoice));
        FemaleVoiceButton.setOnClickListener(femaleVoiceListener);
        ClearTextButton = ((Button) this.findViewById(R.id.ClearText));
		ClearTextButton.setOnClickListener(clearTextListener);
        // All buttons are found by this point, so setState can toggle them; all three stay
        // disabled until loading finishes.
        setState("not_ready");
        talkEdit = (EditText)this.findViewById(R.id.InputText);
        VolumeSeek = ((SeekBar)this.findViewById(R.id.SeekVolume));
        VolumeSeek.setOnSeekBarChangeListener(volumeListener);
        SpeedSeek = ((SeekBar)this.findViewById(R.id.SeekSpeed));
        SpeedSeek.setOnSeekBarChangeListener(speedListener);
        PitchSeek = ((SeekBar) this.findViewById(R.id.SeekPitch));
        PitchSeek.setOnSeekBarChangeListener(pitchListener);
		FreqscaleSeek = ((SeekBar) this.findViewById(R.id.SeekFreqScale));
        FreqscaleSeek.setOnSeekBarChangeListener(freqscaleListener);
        // The labels must exist before the setProgress calls below, because each seek listener
        // writes its value into one of them.
        VolumeText = ((TextView) this.findViewById(R.id.Volume));
        SpeedText = ((TextView) this.findViewById(R.id.Speed));
        PitchText = ((TextView) this.findViewById(R.id.Pitch));
		FreqscaleText = ((TextView)this.findViewById(R.id.Freqscale));

        // The state becomes stop below whether or not loading succeeds.
        loadVoiceData();
        ttsInstance.setLicense("LicenseCode", "YOUR_LICENSE_CODE");	
        String licenseType = ttsInstance.getParam("LicenseType");
        // Shown only briefly, because the text is replaced at the end of onCreate.
        talkEdit.setText("licenseType=" + licenseType);		
        ttsInstance.setParam("Encoding", "1");
		setState("stop");
        // The listeners are already attached, so each setProgress pushes its parameter to the
        // engine and its label; with a max of 100, speed gets round(57.5) = 58, which maps to
        // 0.16, and volume gets 50, which maps to 0.0.
        VolumeSeek.setProgress(Math.round(1.0F * VolumeSeek.getMax() / 2.0F));
        SpeedSeek.setProgress(Math.round(1.15F * SpeedSeek.getMax() / 2.0F));
        PitchSeek.setProgress(Math.round(0.55F * PitchSeek.getMax() / 2.0F));
		FreqscaleSeek.setProgress(Math.round(0.5F * FreqscaleSeek.getMax() / 2.0F));
				
        talkEdit.setText(this.getResources().getString(R.string.zdjznl));
    }

    @Override
    public void onDestroy() {
        // Releases the engine before the superclass finishes destruction.
        if (ttsInstance != null) {
            ttsInstance.release();
        }
        super.onDestroy();
    }
}
