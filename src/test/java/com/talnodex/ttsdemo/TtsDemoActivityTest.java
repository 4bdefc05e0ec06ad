/*
 * Robolectric tests of TtsDemoActivity, opened through its own launcher entry. They check the
 * default text, the Play, Pause and Stop enable states, and that the slider and voice-preset
 * values shown on screen reach the engine under the keys V, P, F and S. The engine's speak() posts
 * a "stop" play state to the main looper, so after idling, Play falls back to the stopped state.
 */
package com.talnodex.ttsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.SeekBar;

import com.example.bluetoothassist_En.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TtsDemoActivityTest {

    private TtsDemoActivity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
        }
        // The app has several launcher activities, so the test only checks that this one is among
        // them.
        assertTrue(names.toString(), names.contains(TtsDemoActivity.class.getName()));
        activity = Robolectric.buildActivity(TtsDemoActivity.class,
                launcher.setClassName(context, TtsDemoActivity.class.getName())).setup().get();
    }

    /**
     * Compares the enabled state of Play, Pause and Stop with the expected flags, in that order.
     */
    private void assertButtons(boolean play, boolean pause, boolean stop) {
        assertEquals(play, activity.findViewById(R.id.Play).isEnabled());
        assertEquals(pause, activity.findViewById(R.id.Pause).isEnabled());
        assertEquals(stop, activity.findViewById(R.id.Stop).isEnabled());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensWithDefaultTextStopStateAndSliderValues() {
        assertEquals(activity.getString(R.string.zdjznl), TtsDemoActivity.talkEdit.getText().toString());
        assertButtons(true, false, false);
        assertEquals("0.0", activity.VolumeText.getText().toString());
        assertEquals("-0.44", activity.PitchText.getText().toString());
        assertEquals("-0.5", activity.FreqscaleText.getText().toString());
        // The engine parameters hold the same strings that the labels show.
        assertEquals("0.0", activity.ttsInstance.getParam("V"));
        assertEquals("-0.44", activity.ttsInstance.getParam("P"));
        assertEquals("-0.5", activity.ttsInstance.getParam("F"));
        assertEquals(activity.SpeedText.getText().toString(), activity.ttsInstance.getParam("S"));
    }

    @Test
    public void slidersAndVoicePresetsReachTheEngine() {
        ((SeekBar) activity.findViewById(R.id.SeekVolume)).setProgress(75);
        // Progress 75 shows 0.5 and sets the same value as V.
        assertEquals("0.5", activity.VolumeText.getText().toString());
        assertEquals("0.5", activity.ttsInstance.getParam("V"));

        // The female preset changes P and F, and the male preset restores the opening values of
        // -0.44 and -0.5.
        click(R.id.FemaleVoice);
        assertEquals("0.26", activity.ttsInstance.getParam("P"));
        assertEquals("0.0", activity.FreqscaleText.getText().toString());

        click(R.id.MaleVoice);
        assertEquals("-0.44", activity.PitchText.getText().toString());
        assertEquals("-0.5", activity.ttsInstance.getParam("F"));
    }

    @Test
    public void playIsRefusedWithoutLicenceAndPauseStopClearSetTheirStates() {
        click(R.id.Play);
        // Play sets "play" at once; the engine's "stop" message is handled only when the main
        // looper idles.
        assertEquals("play", activity.getState());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stop", activity.getState());
        assertButtons(true, false, false);

        click(R.id.Play);
        // While paused only Play and Stop are enabled; Stop returns the buttons to the opening
        // state.
        click(R.id.Pause);
        assertButtons(true, false, true);
        click(R.id.Stop);
        assertButtons(true, false, false);

        click(R.id.ClearText);
        // talkEdit is static, so the cleared text is read without going through the activity.
        assertEquals("", TtsDemoActivity.talkEdit.getText().toString());
    }
}
