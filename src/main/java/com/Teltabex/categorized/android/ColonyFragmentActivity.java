/*
 * Shows the same detail layout as ColonyActivity from the same three intent extras, with a banner
 * ad, a clickable title that opens the stored link, and an interstitial ad. The interstitial
 * starts loading in onCreate, before the banner. Showing it is left to an ad listener attached on
 * back press.
 */
package com.Teltabex.categorized.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ColonyFragmentActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    private String title;
    private String description;
    private String link;

    private TextView mDescription;
    private TextView mLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        // Extras must be present, since getExtras() is used unchecked. Unlike ColonyActivity, this
        // activity shows the title only in mLink and does not set it as the window title.
        title = getIntent().getExtras().getString(MainFragment.KEY_TITLE, "Title");
        description = getIntent().getExtras().getString(MainFragment.KEY_DESCRIPTION, "Description");
        link = getIntent().getExtras().getString(MainFragment.KEY_LINK, "Link");

        mDescription = findViewById(R.id.site_description);
        mLink = findViewById(R.id.site_link);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.interstitial_id));
        AdRequest adRequestInter = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInter);

        mAdView = findViewById(R.id.banner_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mDescription.setText(description);
        mLink.setText(title);
        mLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Bare domains get a scheme and "www." prefix; full URLs are used as they are
                    String url = link.startsWith("http") ? link : "http://www." + link;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Caught when no app can open the URL; the activity stays open and shows a
                    // long toast.
                    Toast.makeText(ColonyFragmentActivity.this , "No application can handle this request." + " Please install a web browser.",  Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void onBackPressed(){
        // The back action runs first. A listener is then set so that showInterstitial is called
        // from a later onAdLoaded callback rather than from here.
        super.onBackPressed();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    private void showInterstitial() {
        // isLoaded guards show, so nothing happens when the load has not completed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.fragment_site;
    }
}
