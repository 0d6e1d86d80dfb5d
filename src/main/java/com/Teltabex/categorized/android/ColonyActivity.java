/*
 * Shows one lake's description and, as a clickable line, its title, both taken from the intent
 * extras, together with a banner ad and an interstitial ad. Tapping the title opens the stored
 * link in a browser; pressing back first shows the interstitial if it has finished loading.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ColonyActivity extends AppCompatActivity {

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

        // getExtras() is called without a check, so this activity must be started with extras, as
        // SiteHolder.onClick does; a missing key gives the default string instead.
        title = getIntent().getExtras().getString(MainFragment.KEY_TITLE, "Title");
        setTitle(title);
        description = getIntent().getExtras().getString(MainFragment.KEY_DESCRIPTION, "Description");
        link = getIntent().getExtras().getString(MainFragment.KEY_LINK, "Link");

        mDescription = findViewById(R.id.site_description);
        mLink = findViewById(R.id.site_link);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.interstitial_id));

        mAdView = findViewById(R.id.banner_ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mDescription.setText(description);
        // The link view displays the title; the URL itself stays in link and is used only on
        // click.
        mLink.setText(title);
        mLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Bare domains get a scheme and "www." prefix; full URLs are used as they are
                    String url = link.startsWith("http") ? link : "http://www." + link;
                    // A catalogue link begins with "https", and so also with "http", which leaves
                    // url equal to link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app accepts the view intent; the user sees a long
                    // toast and stays on this screen.
                    Toast.makeText(ColonyActivity.this , "No application can handle this request." + " Please install a web browser.",  Toast.LENGTH_LONG).show();
                }

            }
        });

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so the interstitial shows on back only if this load has
        // completed by then.
        mInterstitialAd.loadAd(interstitialRequest);
    }

    @Override
    public void onBackPressed(){
        // The ad is shown before super.onBackPressed closes the activity; when no ad is loaded,
        // back simply closes the screen.
        this.showInterstitial();
        super.onBackPressed();
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.fragment_site;
    }
}
