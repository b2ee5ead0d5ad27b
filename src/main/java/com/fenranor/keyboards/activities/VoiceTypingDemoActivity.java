/*
 * Shows a voice-typing demo screen with back and privacy buttons, and loads a native content ad
 * into a placeholder frame. onCreate wires both image buttons to this activity's onClick and then
 * calls refreshAd once. refreshAd applies a test-device configuration and builds an AdLoader. When
 * a content ad arrives, the loader's callback inflates the ad layout, fills it through
 * populateContentAdView and swaps it into the frame.
 */
package com.fenranor.keyboards.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.fenranor.keyboards.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceTypingDemoActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Receives the inflated ad view. Its children are cleared before each new ad view is added, so
     * at most one ad view sits in it.
     */
    private FrameLayout nativeFrameLayout;
    ImageView iv_back,iv_policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_typing_demo);
        iv_back = findViewById(R.id.iv_back);
        iv_policy = findViewById(R.id.iv_policy);
        nativeFrameLayout = findViewById(R.id.fl_adplaceholder);

        iv_back.setOnClickListener(this);
        iv_policy.setOnClickListener(this);

	// Runs after nativeFrameLayout is looked up, because the ad callback uses that field.
	refreshAd();
    }
    /**
     * Each asset view is registered on the ad view by id before the getters below read it back, so
     * the set calls must come first. The casts rely on those ids naming TextView and ImageView
     * widgets in the ad layout.
     */
    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown. With an empty list the image view keeps whatever the
        // inflated layout gave it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some aren't guaranteed, however, and should be checked.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // INVISIBLE rather than GONE keeps the logo's space in the layout, so the other assets do
        // not shift when no logo is supplied.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }
    private void refreshAd() {
        // The test-device list is set globally on MobileAds before the loader is built, so the
        // request made below is covered by it.
        List<String> testDevices = new ArrayList<>();
        testDevices.add("7AF001D30B83A007EDCD7842931ED344");

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDevices)
                .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        // The ad unit id is read from a string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id));

        builder.forContentAd(nativeContentAd -> {
            try {
                // The view is inflated with no parent, and the frame becomes its parent at
                // addView. Any exception while inflating, filling or attaching is caught and
                // dropped, leaving the frame in whatever state it had reached.
                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                populateContentAdView(nativeContentAd, adView);

                nativeFrameLayout.removeAllViews();
                nativeFrameLayout.addView(adView);
            }catch(Exception e){
            }
        });
        // A failed load does nothing here, so the frame keeps its earlier contents.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Back ends this activity directly with finish.
        finish();
    }

	@Override
    public void onClick(View v) {
        // The back button goes through onBackPressed so both back paths finish the same way. The
        // policy button starts FA_PrivacyActivity on top and leaves this activity in the back
        // stack.
        switch (v.getId()) {
            case R.id.iv_back : onBackPressed();
                break;
            case R.id.iv_policy : startActivity(new Intent(this, FA_PrivacyActivity.class));
        }
    }
}
