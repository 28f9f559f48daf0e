/*
 * Lists every row flagged favourite=1 in the categories table, whatever category it belongs to.
 * onCreate sets up the StartApp and Google Mobile Ads banner and interstitial ads, then prepares
 * the RecyclerView. It then calls loadFavourites, which reads the rows into FavouriteItem objects
 * and binds them through FavouriteAdapter. The list is also stored with FavouriteItem.setItems, so
 * that EnglishFragment_Favourite_Last can show one entry and step through the others by position.
 * The list reflects the database at creation time only, because loading happens once in onCreate.
 */
package welmebex.apps.aflatoonapps.mathtricks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

import main.module.base.common.AdConfig;
import main.module.base.common.Category;
import main.module.base.common.DatabaseHelper;
import main.module.base.common.FavouriteAdapter;
import main.module.base.common.FavouriteItem;

public class EnglishFragment_Favourite extends Activity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    int selectedIndex = 0;
    SQLiteDatabase database;
    private Toolbar toolbar;
    private InterstitialAd interstitialAd;
    /**
     * Created with this activity as context at field initialisation; onBackPressed, onResume and
     * onPause forward to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    ArrayList<Category> categoryList = new ArrayList<Category>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_view_favourite);
        StartAppSDK.init(this, AdConfig.STARTAPP_DEVELOPER_ID, AdConfig.STARTAPP_APP_ID, true);
        startAppAd.loadAd();
        startAppAd.showAd();
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setLogo(R.drawable.icon70);
            toolbar.setTitle(" Math Tricks ");
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(getResources().getColor(R.color.DarkGreen));
        }
        // Ad setup is wrapped so that any exception is caught, and the favourites list is still
        // loaded afterwards.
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

            // Shows the interstitial the moment it finishes loading; a load failure is ignored.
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
        // Uses the favourites layout's own RecyclerView id. The list is laid out vertically by
        // LinearLayoutManager.
        recyclerView = findViewById(R.id.my_recycler_view_fav);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Runs last because it calls setAdapter on recyclerView, which must already be assigned.
        loadFavourites();
    }

    @SuppressLint("ShowToast")
    private void loadFavourites() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        try {
            // Ensures the bundled database exists before it is opened. An IOException is printed
            // and loading carries on. The finally block closes the helper, and openDatabase
            // reopens it below.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        selectedIndex = getIntent().getIntExtra("data1", 0);
        categoryList = Category.getCategories();
        try {
            database = dbHelper.openDatabase();
            ArrayList<FavouriteItem> list = new ArrayList<FavouriteItem>();

            // Picks favourites by the flag alone, so items from any parent category appear
            // together. The flag is set and cleared by EnglishFragment_Last through
            // DatabaseHelper.
            Cursor cursor = database.rawQuery("select * from categories where favourite=1", null);
            // A cursor with no rows skips the do-while entirely, so with no favourites the adapter
            // receives an empty list.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String label = cursor.getString(cursor.getColumnIndex("categoryname"));
                    String desc = cursor.getString(cursor.getColumnIndex("content"));
                    FavouriteItem favouriteItem = new FavouriteItem();
                    favouriteItem.setId(id);
                    favouriteItem.setName(label);
                    favouriteItem.setContent(desc);
                    list.add(favouriteItem);
                } while (cursor.moveToNext());
            }
            // Closing here is possible because each row has already been copied into a
            // FavouriteItem.
            cursor.close();
            database.close();
            adapter = new FavouriteAdapter(EnglishFragment_Favourite.this, list);
            // Static hand-off to EnglishFragment_Favourite_Last, which reads the same list with
            // FavouriteItem.getItems().
            FavouriteItem.setItems(list);
            recyclerView.setAdapter(adapter);
        } catch (SQLException sqle) {
            // Query failures are rethrown as they are, ending onCreate with that exception.
            throw sqle;
        }
    }

    @Override
    public void onBackPressed() {
        // The StartApp ad sees the back press first, then this activity finishes.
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
