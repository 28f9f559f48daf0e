/*
 * Shows the subcategories of one top-level category, picked by an index passed in the launching
 * intent under "data1". onCreate sets up the StartApp and Google Mobile Ads banner and
 * interstitial ads. It then prepares the RecyclerView and calls loadCategories. loadCategories
 * makes sure the bundled database exists and resolves the parent id through
 * Category.getCategories(). It reads every child row into SubCategory objects and hands them to
 * SubCategoryAdapter. The same list is also published through SubCategory.setItems, so that
 * EnglishFragment_Last can page through it by position.
 */
package welmebex.apps.aflatoonapps.mathtricks;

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
import main.module.base.common.SubCategory;
import main.module.base.common.SubCategoryAdapter;

public class EnglishFragment_2 extends Activity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    int selectedIndex = 0;
    SQLiteDatabase database;
    private Toolbar toolbar;
    private InterstitialAd interstitialAd;
    /**
     * Built at field initialisation with this activity as context; the back, resume and pause
     * callbacks below forward to it so it follows the activity lifecycle.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    ArrayList<Category> categoryList = new ArrayList<Category>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_view_second);
        StartAppSDK.init(this, AdConfig.STARTAPP_DEVELOPER_ID, AdConfig.STARTAPP_APP_ID, true);
        startAppAd.loadAd();
        startAppAd.showAd();
        toolbar = findViewById(R.id.toolbarsecond);
        if (toolbar != null) {
            toolbar.setLogo(R.drawable.icon70);
            toolbar.setTitle("  Math Tricks ");
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setBackgroundColor(getResources().getColor(R.color.black_translucent));
        }
        // All banner and interstitial setup sits in one try block, so an exception there, such as
        // a missing adView container, is caught and the list below is still built.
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

            // The interstitial is shown as soon as its load completes; a failed load leaves the
            // screen unchanged.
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
        recyclerView = findViewById(R.id.my_recycler_view2);
        // Lets RecyclerView skip re-measuring itself when the adapter contents change, because
        // item changes do not alter the list's own size.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Must run after recyclerView and its layout manager are assigned, because loadCategories
        // finishes by calling setAdapter on it.
        loadCategories();
    }

    private void loadCategories() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        try {
            // Copies the bundled database into place if needed. An IOException is only printed and
            // loading continues. The helper is closed here and reopened by openDatabase below.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            dbHelper.close();
        }
        // Index into Category.getCategories(), defaulting to 0. For example, data1 = 2 selects the
        // third category and uses its id as pid. An index outside the list makes get throw
        // IndexOutOfBoundsException.
        selectedIndex = getIntent().getIntExtra("data1", 0);
        categoryList = Category.getCategories();
        int pid = categoryList.get(selectedIndex).getId();
        try {
            database = dbHelper.openDatabase();
            ArrayList<SubCategory> list = new ArrayList<SubCategory>();
            // Selects every row whose parentcategoryid matches pid. The id is compared as quoted
            // text, for example parentcategoryid = '7'.
            Cursor cursor = database.rawQuery("select * from categories where parentcategoryid = '" + pid + "'", null);
            // The count check guards the do-while, which would otherwise read from a cursor with
            // no rows. With zero matches the adapter gets an empty list.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String label = cursor.getString(cursor.getColumnIndex("categoryname"));
                    String desc = cursor.getString(cursor.getColumnIndex("content"));
                    SubCategory subCategory = new SubCategory();
                    subCategory.setId(id);
                    subCategory.setName(label);
                    subCategory.setContent(desc);
                    list.add(subCategory);
                } while (cursor.moveToNext());
            }
            // The cursor and database are closed before the adapter is built. This works because
            // every row has already been copied into SubCategory objects.
            cursor.close();
            database.close();
            adapter = new SubCategoryAdapter(EnglishFragment_2.this, list);
            // Shares the list statically; EnglishFragment_Last reads it back with
            // SubCategory.getItems() and indexes it with its own "data2" position.
            SubCategory.setItems(list);
            recyclerView.setAdapter(adapter);
        } catch (SQLException sqle) {
            // SQL errors are rethrown unchanged, so a failing query stops onCreate.
            throw sqle;
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the StartApp ad handle the back press first, then closes this screen.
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
