/*
 * Home screen whose tiles open the themes, settings, sounds, voice demo and test screens, or call
 * rate and share helpers. onCreateView applies the saved language to the resources and registers
 * this fragment as the listener for every tile. Unless ads are removed, it also configures and
 * loads an interstitial. For themes and settings, a loaded interstitial is shown first, and adFlag
 * tells onAdClosed which screen to open afterwards. The voice tile first needs RECORD_AUDIO, and
 * the outcome of the request arrives in onRequestPermissionsResult.
 */
package com.fenranor.keyboards.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenranor.keyboards.R;
import com.fenranor.keyboards.activities.FA_SettingActivity;
import com.fenranor.keyboards.activities.FA_SoundsActivity;
import com.fenranor.keyboards.activities.FA_TestActivity;
import com.fenranor.keyboards.activities.FA_ThemesActivity;
import com.fenranor.keyboards.activities.VoiceTypingDemoActivity;
import com.fenranor.keyboards.utils.Helper;
import com.fenranor.keyboards.utils.SessionManager;

import java.util.Locale;

public class FA_HomeFragment extends Fragment implements View.OnClickListener {

    private SessionManager sessionManager;
    View view;
    /**
     * 0 (the default) opens nothing when the ad closes, 1 opens themes and 2 opens settings. It is
     * set just before each show.
     */
    int adFlag;
    /**
     * Constructed on every onCreateView whatever the remove-ads setting. When ads are removed it
     * never gets an ad unit and is never loaded.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Matched in onRequestPermissionsResult to recognise the result of this fragment's own
     * request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private final String TAG = FA_HomeFragment.class.getSimpleName();

    public FA_HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);

        sessionManager = new SessionManager(requireContext());
        // Reads the saved language code each time the view is created and applies it to this
        // fragment's resources.
        setAppLocale(sessionManager.getLanguage());

        LinearLayout ll_themes = view.findViewById(R.id.ll_themes);
        LinearLayout ll_settings = view.findViewById(R.id.ll_settings);
        LinearLayout ll_voice = view.findViewById(R.id.ll_voice);
        LinearLayout ll_sounds = view.findViewById(R.id.ll_sounds);

        RelativeLayout rl_rate_us = view.findViewById(R.id.rl_rate_us);
        RelativeLayout rl_share = view.findViewById(R.id.rl_share);
        RelativeLayout rl_test = view.findViewById(R.id.rl_test);

        ll_themes.setOnClickListener(this);
        ll_settings.setOnClickListener(this);
        ll_voice.setOnClickListener(this);
        ll_sounds.setOnClickListener(this);

        rl_rate_us.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_test.setOnClickListener(this);

        // Created before the remove-ads check, so mInterstitialAd is never null when onClick
        // reaches isLoaded.
        mInterstitialAd = new InterstitialAd(requireContext());
        if(!sessionManager.getRemoveAds())
			initInterstitial();
        return this.view;
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO);
        // True only when RECORD_AUDIO is already granted.
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // The fragment's own requestPermissions sends the result back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as on a cancelled request, is ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // Only the first entry is checked, because a single permission is requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sessionManager.setSpeechToText(true);
                startActivity(new Intent(requireContext(), VoiceTypingDemoActivity.class));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showMessageOKCancel("You need to allow access to the permission", (dialog, which) -> requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE));
            }
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * setLocale exists from API 17; older versions assign the field directly. The code is
     * lowercased, so "EN" becomes "en". languageCode must not be null.
     */
    private void setAppLocale(String languageCode) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // This configuration object is changed in place and then written back below.
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(languageCode.toLowerCase()));
        } else {
            configuration.locale = new Locale(languageCode.toLowerCase());
        }
        // Pushes the changed configuration into these Resources, so later resource lookups use the
        // new locale.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_settings:
                // Without remove-ads, a loaded interstitial takes over the navigation and the
                // screen opens from onAdClosed. If the ad is not loaded yet, the screen opens at
                // once.
                if(sessionManager.getRemoveAds()){
                    startActivity(new Intent(getContext(), FA_SettingActivity.class));
                }
                else {
                    if (mInterstitialAd.isLoaded()) {
                        adFlag = 2;
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(getContext(), FA_SettingActivity.class));
                    }
                }
                break;
            case R.id.ll_sounds:
                startActivity(new Intent(getContext(), FA_SoundsActivity.class));
                break;
            case R.id.ll_themes:
                if(sessionManager.getRemoveAds()){
                    startActivity(new Intent(getContext(), FA_ThemesActivity.class));
                }
                else {
                    if (mInterstitialAd.isLoaded()) {
                        adFlag = 1;
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(getContext(), FA_ThemesActivity.class));
                    }
                }
                break;
            case R.id.ll_voice:
                // Above LOLLIPOP_MR1 (API 22), RECORD_AUDIO must be granted at run time. Older
                // versions go straight to the demo. Every path that opens the demo sets the
                // speech-to-text flag first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (checkPermission()) {
                        sessionManager.setSpeechToText(true);
                        startActivity(new Intent(getContext(), VoiceTypingDemoActivity.class));
                    } else {
                        requestPermission();
                    }
                } else {
                    sessionManager.setSpeechToText(true);
                    startActivity(new Intent(getContext(), VoiceTypingDemoActivity.class));
                }
                break;
            case R.id.rl_rate_us:
                // Passes this app's own package name.
                Helper.rate(requireContext(), getContext().getPackageName());
                break;
            case R.id.rl_share:
                Helper.shareApp(getContext());
                break;
            case R.id.rl_test:
                startActivity(new Intent(getContext(), FA_TestActivity.class));
                break;
            default:
                break;
        }
    }

    private void initInterstitial() {
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // Runs after the user dismisses the ad and opens the screen recorded in adFlag.
                if(adFlag == 1)
                    startActivity(new Intent(getContext(), FA_ThemesActivity.class));
                else if(adFlag == 2)
                    startActivity(new Intent(getContext(), FA_SettingActivity.class));
            }
        });
        // A load is requested as soon as the listener is attached.
        requestNewInterstitial();
    }
    private void requestNewInterstitial() {
        // addTestDevice marks the given device id for test ads on this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("937B4183EF61BC06048A625BBBD4B1CF")
                .build();

        // Called only from initInterstitial, so each creation of the view requests a single load.
        mInterstitialAd.loadAd(adRequest);
    }
}
