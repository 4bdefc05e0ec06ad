/*
 * Robolectric tests of the app's entry points. They check that the launcher resolves to
 * MainActivity and that it starts with its intro text, drawable and system dialog. They also check
 * that MainActivity finishes when no Bluetooth adapter exists. Other tests walk the menu buttons
 * to every postcard screen and question page. Each navigation goes through open(), which clicks a
 * button, checks which class was started and builds that class with the started intent, so each
 * screen also gets created and set up.
 */
package com.example.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bluetoothassist_En.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import postcard.cjwt;
import postcard.jcwzxa;
import postcard.jcwzxb;
import postcard.menu;
import postcard.mymenu;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsMainActivityWithIntroAndSystemDialog() {
        // Restricted to this app's package, so only its own launcher entries are listed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
        }
        // Only the first entry is checked because the app has more than one launcher activity;
        // TtsDemoActivity is another.
        assertEquals(MainActivity.class.getName(), names.get(0));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(launcher).setClassName(context, names.get(0))).setup().get();

        assertTrue(MainActivity.receiveText.getText().toString().contains(context.getString(R.string.zdjznl)));
        // Index 1 of getCompoundDrawables is the top drawable of the TextView.
        assertEquals(R.drawable.ljlyq,
                shadowOf(MainActivity.receiveText.getCompoundDrawables()[1]).getCreatedFromResId());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(context.getString(R.string.System2)));
        assertEquals(context.getString(R.string.app_NoLine), activity.getTitle().toString());
        // Button02 shows the default locale's language and country codes after fixed labels.
        assertEquals(" 语言=" + Locale.getDefault().getLanguage() + " 区域=" + Locale.getDefault().getCountry(),
                ((TextView) activity.findViewById(R.id.Button02)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's dismissal and the title change run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
    }

    @Test
    public void withoutBluetoothAdapterMainActivityToastsAndFinishes() {
        // With this set, the shadowed default adapter reports that no Bluetooth exists, which the
        // activity must handle at creation.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);

        // Only create() is run, and the activity is already finishing after it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        assertTrue(activity.isFinishing());
        assertEquals("Bluetooth is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mymenu menu = (mymenu) open(main, R.id.Button04, "postcard.mymenu");

        // buttons and screens are parallel arrays: each button must start "postcard." plus the
        // name at the same index.
        int[] buttons = {R.id.myPciBus, R.id.myPciE, R.id.myEcBus, R.id.myUsbBus, R.id.mymsata, R.id.myphone,
                R.id.myLpc, R.id.myM2, R.id.mylxkf, R.id.button_gjmsy};
        String[] screens = {"pcibus", "pcie", "ecbus", "usb", "msata", "phone", "Lpc", "m2Bus", "lxkf", "mpciebus"};
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = open(menu, buttons[i], "postcard." + screens[i]);
            View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // The first child of each screen's content view must be a TextView with some text; any
            // other view makes the cast throw.
            assertTrue(screens[i], ((TextView) content).getText().length() > 0);
        }

        cjwt questions = (cjwt) open(menu, R.id.Button_cjwt, "postcard.cjwt");
        // pages, texts and firstLines are parallel; page i starts cjwt(i+1), whose text view must
        // contain that string. The sixth page uses textView_bzq instead of a numbered id.
        int[] pages = {R.id.b_cjwt1, R.id.b_cjwt2, R.id.b_cjwt3, R.id.b_cjwt4, R.id.b_cjwt5, R.id.b_cjwt6,
                R.id.b_cjwt7, R.id.b_cjwt8};
        int[] texts = {R.id.textView_cjwt1, R.id.textView_cjwt2, R.id.textView_cjwt3, R.id.textView_cjwt4,
                R.id.textView_cjwt5, R.id.textView_bzq, R.id.textView_cjwt7, R.id.textView_cjwt8};
        int[] firstLines = {R.string.kanbudong0, R.string.wsmkbddm0, R.string.wsmlyljbs1, R.string.wsmmydmjs1,
                R.string.bzdzmljzdkdbcsb1, R.string.gjmsynr, R.string.wsmbsyldc1, R.string.zmszbtyy1};
        for (int i = 0; i < pages.length; i++) {
            Activity page = open(questions, pages[i], "postcard.cjwt" + (i + 1));
            assertTrue(((TextView) page.findViewById(texts[i])).getText().toString()
                    .contains(context.getString(firstLines[i])));
        }

        jcwzxa listA = (jcwzxa) open(menu, R.id.button_jcwzxa, "postcard.jcwzxa");
        open(listA, R.id.button_cjwtfma, "postcard.jcwzx1a");
        jcwzxb listB = (jcwzxb) open(menu, R.id.button_jcwzxb, "postcard.jcwzxb");
        open(listB, R.id.button_cjwtfmb, "postcard.jcwzx1b");
    }

    @Test
    public void menuScreenStartsWithItsConnectView() {
        menu screen = Robolectric.buildActivity(menu.class).setup().get();
        // Checks the text the menu screen's public connectView field holds right after setup.
        assertEquals("Connect", screen.connectView.getText().toString());
    }

    /** Clicks the button, checks which screen it started and starts that screen. */
    private Activity open(Activity from, int button, String screen) {
        from.findViewById(button).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());
        try {
            return Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
