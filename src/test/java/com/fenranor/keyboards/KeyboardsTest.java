/*
 * Robolectric tests that drive the app from FA_MainActivity and check the screens, intents, saved
 * settings and ad views that its taps produce. Each test starts the activity through start(),
 * clicks views by id and reads results through shadows: the application's queue of started
 * intents, the activity's permission requests, and the session preferences file that
 * SessionManager also uses. Work the app posts to the main looper, such as fragment commits and ad
 * callbacks, runs only when a test idles that looper, so the order of clicks, idles and asserts is
 * part of what each test checks.
 */
package com.fenranor.keyboards;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenranor.keyboards.activities.*;
import com.fenranor.keyboards.fragments.*;

import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class KeyboardsTest {
    private static final String MARKET = "market://details?id=com.fenranor.keyboards";
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.fenranor.keyboards";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * getNextStartedActivity takes the oldest started intent off this queue, or gives null when no
     * intent is left.
     */
    private final ShadowApplication host = shadowOf(app);
    /**
     * Same file name as SessionManager, and mode 0 is MODE_PRIVATE, so values put here are the
     * ones the app reads.
     */
    private final SharedPreferences session = app.getSharedPreferences("session", 0);

    /** Starts the launcher, then runs the main looper, as a device would. */
    private FA_MainActivity start() {
        FA_MainActivity activity = Robolectric.setupActivity(FA_MainActivity.class);
        // Runs the messages the activity posted while it started, so they are done before any
        // assert.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsHomeMenuInSavedLanguage() {
        // commit() writes at once, so the value is stored before the activity that reads it is
        // built.
        session.edit().putString("language", "FR").commit();
        FA_MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FA_HomeFragment);
        // Locale lowers language codes, so the saved FR comes back as fr.
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void tabsSwitchFragments() {
        FA_MainActivity activity = start();
        // The order ends on home, so each click changes the fragment; if home came first, its
        // check would pass even when the click did nothing.
        int[] tabs = {R.id.tv_more_apps, R.id.tv_feedback, R.id.tv_home};
        Class<?>[] fragments = {FA_MoreAppsFragment.class, FA_FeedbackFragment.class, FA_HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The replace commit runs on the main looper, so the check must wait for this idle.
            shadowOf(getMainLooper()).idle();
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    @Test
    public void themesAndSettingsOpenAfterInterstitialUnlessAdsRemoved() {
        int[] tiles = {R.id.ll_themes, R.id.ll_settings};
        String[] screens = {FA_ThemesActivity.class.getName(), FA_SettingActivity.class.getName()};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile gets a fresh activity; the null check that follows requires that the click
            // itself starts nothing.
            start().findViewById(tiles[i]).performClick();
            assertNull(host.getNextStartedActivity());
            // The screen may only appear once posted work has run, which is where
            // InterstitialAd.show delivers onAdClosed.
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i], host.getNextStartedActivity().getComponent().getClassName());
        }
        // With remove_ads true, the same clicks must start each screen at once, since no idle
        // comes between a click and its assert.
        session.edit().putBoolean("remove_ads", true).commit();
        FA_MainActivity activity = start();
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i], host.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void soundsAndTestOpenTheirScreens() {
        FA_MainActivity activity = start();
        activity.findViewById(R.id.ll_sounds).performClick();
        // No idle comes first, so these screens must start straight from the click.
        assertEquals(FA_SoundsActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rl_test).performClick();
        assertEquals(FA_TestActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voiceTypingAsksForMicrophoneThenOpens() {
        FA_MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // The person's answer to the permission request.
        IntConsumer answer = result -> shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{RECORD_AUDIO})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));

        // answer returns the permission result through receiveResult with the extras of Android's
        // permission request flow; -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        activity.findViewById(R.id.ll_voice).performClick();
        assertArrayEquals(new String[]{RECORD_AUDIO}, shadow.getLastRequestedPermission().requestedPermissions);
        // Set before the denial arrives, so the app may explain the request, which the dialog
        // check below requires it to do.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(RECORD_AUDIO, true);
        answer.accept(-1);
        // The denial's answer already took the request intent off the queue, so anything left here
        // would be a screen the denial opened.
        assertNull(shadow.getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to the permission", shadowOf(dialog).getMessage());
        // The positive button must ask for the same permission again, which the next check
        // confirms once the looper has run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertArrayEquals(new String[]{RECORD_AUDIO}, shadow.getLastRequestedPermission().requestedPermissions);
        // This answer takes the second request intent off the queue; the grant must store
        // speech_to_text as true, the key setSpeechToText writes, and open the demo screen.
        answer.accept(0);
        assertTrue(session.getBoolean("speech_to_text", false));
        assertEquals(VoiceTypingDemoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsOpensStorePageThenWebPage() {
        FA_MainActivity activity = start();
        // With no activities registered, Robolectric records the market intent as started, so the
        // first click stays on the store app branch.
        activity.findViewById(R.id.rl_rate_us).performClick();
        assertEquals(MARKET, host.getNextStartedActivity().getDataString());

        // No store app, only a browser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), new ResolveInfo());
        // With checks on, startActivity throws ActivityNotFoundException for intents that nothing
        // resolves, here the market URI, so Helper.rate falls back to the web page.
        host.checkActivities(true);
        activity.findViewById(R.id.rl_rate_us).performClick();
        assertEquals(STORE, host.getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensChooserWithAppLink() {
        start().findViewById(R.id.rl_share).performClick();
        Intent chooser = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and its text must be the web
        // link built from the app's own package name.
        assertEquals(STORE, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsTilesRateTheirPackages() {
        FA_MainActivity activity = start();
        activity.findViewById(R.id.tv_more_apps).performClick();
        // The replace must run before the tiles of the more-apps fragment can be found.
        shadowOf(getMainLooper()).idle();
        int[] tiles = {R.id.rl_ad1, R.id.rl_ad2, R.id.rl_ad3};
        String[] packages = {"zawgyi", "myanmar", "thai"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(MARKET + "." + packages[i], host.getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void voiceTypingScreenOpensWithMicrophoneGrantedAndShowsAd() {
        // Granted up front, so the click goes straight to the screen with no request to answer.
        host.grantPermissions(RECORD_AUDIO);
        start().findViewById(R.id.ll_voice).performClick();
        assertTrue(session.getBoolean("speech_to_text", false));
        // Robolectric only records the started intent, so the test builds the screen from that
        // intent itself.
        Activity screen = Robolectric.buildActivity(VoiceTypingDemoActivity.class, host.getNextStartedActivity()).setup().get();
        // AdLoader.loadAd posts its callback, so the ad views can be filled only after this idle.
        shadowOf(getMainLooper()).idle();

        View ad = screen.findViewById(R.id.fl_adplaceholder);
        int[] views = {R.id.contentad_headline, R.id.contentad_body, R.id.contentad_call_to_action, R.id.contentad_advertiser};
        // These are the fixed texts NativeContentAd returns, and the body appends the unit id: for
        // unit X the body reads A test ad for X.
        String[] texts = {"Test ad", "A test ad for " + screen.getString(R.string.native_ad_unit_id), "Open", "Test advertiser"};
        for (int i = 0; i < views.length; i++)
            assertEquals(texts[i], ((TextView) ad.findViewById(views[i])).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.contentad_logo).getVisibility());

        // The policy icon must open FA_PrivacyActivity, and back must finish this screen rather
        // than start another.
        screen.findViewById(R.id.iv_policy).performClick();
        assertEquals(FA_PrivacyActivity.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
