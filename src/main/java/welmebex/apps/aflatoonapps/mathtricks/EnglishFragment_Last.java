/*
 * Shows one subcategory's HTML content and title, starting at index "data2" of the list that
 * EnglishFragment_2 stored in SubCategory. Next and previous buttons move the shared position
 * field within the list. A favourite button toggles the current item's flag in the database
 * through DatabaseHelper. getFavouriteState queries the database for the item at the current
 * position. Each navigation step therefore updates position first and then re-reads the state, so
 * the fav or unfav icon matches the newly shown item. The flag written here is what
 * EnglishFragment_Favourite later selects with favourite=1.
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

import main.module.base.common.AdConfig;
import main.module.base.common.DatabaseHelper;
import main.module.base.common.SubCategory;

public class EnglishFragment_Last extends Activity {

    public WebView webView;
    TextView titleView;
    ImageView nextButton, prevButton, favButton;
    int selectedIndex = 0;
    DatabaseHelper dbHelper;
    /**
     * Initialised but not consulted; the favourite state is always re-read from the database
     * through getFavouriteState.
     */
    boolean isFav = false;
    ArrayList<SubCategory> items = new ArrayList<SubCategory>();
    int position, counter = 0;
    private ClipboardManager clipboard;
    private Toolbar toolbar;
    private InterstitialAd interstitialAd;
    /**
     * Constructed with this activity; back, resume and pause events are forwarded to it below.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_view);
        StartAppSDK.init(this, AdConfig.STARTAPP_DEVELOPER_ID, AdConfig.STARTAPP_APP_ID, true);
        startAppAd.loadAd();
        startAppAd.showAd();
        // items and position must both be set before the first getFavouriteState call further
        // down, since that call indexes items at position.
        items = SubCategory.getItems();
        position = getIntent().getIntExtra("data2", 0);
        // Created with the application context and kept for the activity's lifetime; every
        // favourite lookup and toggle goes through this one helper.
        dbHelper = new DatabaseHelper(getApplicationContext());
        toolbar = findViewById(R.id.toolbarlast);
        if (toolbar != null) {
            toolbar.setLogo(R.drawable.icon70);
            toolbar.setTitle("  Math Tricks  ");
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_translucent));
        }
        // Ad creation failures are swallowed by the catch, so the favourite, navigation and
        // content setup still runs.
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

            // Shows the interstitial once it has loaded; load failures are ignored.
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
        favButton = findViewById(R.id.btnfav);
        // A value of 1 means favourite; any other value shows the unfav icon.
        if (getFavouriteState() == 1) {
            favButton.setImageResource(R.drawable.fav);
        } else {
            favButton.setImageResource(R.drawable.unfav);
        }
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on a fresh database read, not on the icon. If the item is stored
                // as 1, it is removed; otherwise it is added. The icon and toast are then switched
                // to match the new state.
                if (getFavouriteState() == 1) {
                    // The current item's id is passed as both id arguments to removeFavourite.
                    dbHelper.removeFavourite("categories", items.get(position).getId(), items.get(position).getId());
                    favButton.setImageResource(R.drawable.unfav);
                    Toast.makeText(getApplicationContext(), "Remove From Favourite List..!!", Toast.LENGTH_SHORT).show();
                } else {
                    dbHelper.addFavourite("categories", items.get(position).getId(), items.get(position).getId());
                    favButton.setImageResource(R.drawable.fav);
                    Toast.makeText(getApplicationContext(), "Added to Favourite List..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        nextButton = findViewById(R.id.btnright);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only while a later item exists. For 5 items at position 4, the
                // click only logs.
                if (position < items.size() - 1) {
                    position++;
                    // Runs after position++, so the state and icon belong to the item now being
                    // shown.
                    if (getFavouriteState() == 1) {
                        favButton.setImageResource(R.drawable.fav);
                    } else {
                        favButton.setImageResource(R.drawable.unfav);
                    }
                    webView.loadDataWithBaseURL("", items.get(position).getContent(), "text/html", "UTF-8", "");
                    titleView.setText(items.get(position).getName());
                } else {
                    Log.d("TAG", "Reached Last Record");
                }
            }
        });

        prevButton = findViewById(R.id.btnleft);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back only above index 0. The favourite icon is refreshed for the new
                // position before the content is reloaded.
                if (position > 0) {
                    position--;
                    if (getFavouriteState() == 1) {
                        favButton.setImageResource(R.drawable.fav);
                    } else {
                        favButton.setImageResource(R.drawable.unfav);
                    }
                    webView.loadDataWithBaseURL("", items.get(position).getContent(), "text/html", "UTF-8", "");
                    titleView.setText(items.get(position).getName());
                } else {
                    Log.d("TAG", "Reach First Record");
                }
            }
        });

        this.webView = findViewById(R.id.web);
        WebSettings settings = this.webView.getSettings();
        // Enables JavaScript and database storage in the WebView, so the stored HTML can use
        // scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // An empty base URL renders the stored HTML string directly. If the list is empty or
        // position is out of range, get throws IndexOutOfBoundsException.
        this.webView.loadDataWithBaseURL("", (this.items.get(position).getContent()), "text/html", "UTF-8", "");
        titleView = findViewById(R.id.txt_head);
        titleView.setText(items.get(position).getName());

    }

    /**
     * Reads the stored flag for the item at the current position, passing its id as both id
     * arguments. The result depends on the position at call time.
     */
    private int getFavouriteState() {
        return dbHelper.getFavourite("categories", items.get(position).getId(), items.get(position).getId());
    }

    @Override
    public void onBackPressed() {
        // Passes the back press to the StartApp ad first, then finishes.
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
