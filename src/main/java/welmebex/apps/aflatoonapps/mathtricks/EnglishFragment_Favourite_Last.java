/*
 * Shows one favourite's HTML content in a WebView, with its name as the header. The starting entry
 * comes from the list that EnglishFragment_Favourite stored in FavouriteItem, at the index passed
 * as "data2". The next and previous buttons move the shared position field one step within the
 * list's bounds and reload the title and content for the new entry. The click listeners use
 * webView and titleView, which are assigned later in onCreate. This works because the listeners
 * only run on a click, after onCreate has returned.
 */
package welmebex.apps.aflatoonapps.mathtricks;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

import main.module.base.common.AdConfig;
import main.module.base.common.FavouriteItem;

public class EnglishFragment_Favourite_Last extends Activity {

    public WebView webView;
    TextView titleView;
    ImageView nextButton, prevButton;
    int selectedIndex = 0;
    ArrayList<FavouriteItem> favouriteList = new ArrayList<FavouriteItem>();
    /**
     * Only counter has an initialiser; position starts at the field default 0 and is then set from
     * the intent.
     */
    int position, counter = 0;
    private ClipboardManager clipboard;
    private Toolbar toolbar;
    private InterstitialAd interstitialAd;
    /**
     * Tied to this activity at construction; the lifecycle methods below forward back, resume and
     * pause to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_view_favourite);
        StartAppSDK.init(this, AdConfig.STARTAPP_DEVELOPER_ID, AdConfig.STARTAPP_APP_ID, true);
        startAppAd.loadAd();
        startAppAd.showAd();
        position = getIntent().getIntExtra("data2", 0);
        // The same list object that EnglishFragment_Favourite passed to FavouriteItem.setItems.
        favouriteList = FavouriteItem.getItems();
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setLogo(R.drawable.icon70);
            toolbar.setTitle(" Math Tricks ");
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setBackgroundColor(getResources().getColor(R.color.DarkGreen));
        }
        // Any exception while building the ads is caught here, so the content views below are
        // still set up.
        try {

            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(AdConfig.BANNER_AD_UNIT_ID);

            RelativeLayout layout = findViewById(R.id.adView);
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AdConfig.INTERSTITIAL_AD_UNIT_ID);
            interstitialAd.loadAd(adRequest);

            // The interstitial is displayed as soon as it has loaded; nothing happens if loading
            // fails.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });

        } catch (Exception exception) {
        }
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        nextButton = findViewById(R.id.btnright);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances only while a later entry exists. With 3 favourites and position 2, the
                // click just logs and the view stays on the last entry.
                if (position < favouriteList.size() - 1) {
                    position++;
                    titleView.setText(favouriteList.get(position).getName());
                    // An empty base URL loads the HTML string directly as UTF-8 text/html. Content
                    // is therefore rendered from the stored string, not fetched from a URL.
                    webView.loadDataWithBaseURL("", (favouriteList.get(position).getContent()), "text/html", "UTF-8", "");
                } else {
                    Log.d("TAG", "Reached Last Record");
                }
            }
        });

        prevButton = findViewById(R.id.btnleft);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back only above index 0; at the first entry the click only logs.
                if (position > 0) {
                    position--;
                    titleView.setText(favouriteList.get(position).getName());
                    webView.loadDataWithBaseURL("", (favouriteList.get(position).getContent()), "text/html", "UTF-8", "");
                } else {
                    Log.d("TAG", "Reach First Record");
                }
            }
        });

        this.webView = findViewById(R.id.web);
        WebSettings settings = this.webView.getSettings();
        // JavaScript and database storage are enabled so the stored HTML can run scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // Initial render at the intent's position. An empty favourites list makes get throw
        // IndexOutOfBoundsException here.
        this.webView.loadDataWithBaseURL("", (this.favouriteList.get(position).getContent()), "text/html", "UTF-8", "");
        titleView = findViewById(R.id.txt_head);
        titleView.setText(favouriteList.get(position).getName());

    }

    @Override
    public void onBackPressed() {
        // Forwards the back press to the StartApp ad, then finishes this screen.
        startAppAd.onBackPressed();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
}
