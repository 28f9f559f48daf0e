/*
 * Builds the launcher screen. loadCategories copies the database if needed, reads the top-level
 * rows and stores them in Category's static list. That same list backs the adapter, so the index
 * sent as data1 points into Category.getCategories(). The round button only starts the favourites
 * screen.
 */
package welmebex.apps.aflatoonapps.mathtricks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import main.module.base.common.Category;
import main.module.base.common.CategoryAdapter;
import main.module.base.common.DatabaseHelper;

/**
 * The launcher: copies the bundled database into place and lists the top-level categories.
 * Tapping one opens EnglishFragment_2 with its index as "data1"; the round button opens the
 * favourites.
 */
public class EnglishFragment extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycle_view);
        RecyclerView recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryAdapter<Category>(this, loadCategories(), EnglishFragment_2.class, "data1"));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setDrawableIcon(getResources().getDrawable(R.drawable.fav));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnglishFragment.this, EnglishFragment_Favourite.class));
            }
        });
    }

    /** Reads the rows whose parentcategoryid is 0 and publishes them through Category.getCategories(). */
    private ArrayList<Category> loadCategories() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        try {
            // Must run before openDatabase, which opens only the copied file; on later starts the
            // copy already exists and is kept, so saved favourites survive.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ArrayList<Category> list = new ArrayList<Category>();
        // Without an ORDER BY the rows, and so each category's data1 index, come in the order
        // SQLite returns them.
        Cursor cursor = dbHelper.openDatabase().rawQuery("select * from categories where parentcategoryid = 0", null);
        while (cursor.moveToNext()) {
            Category category = new Category();
            // Columns are looked up by name because select * fixes no position for them here.
            category.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            category.setName(cursor.getString(cursor.getColumnIndex("categoryname")));
            category.setContent(cursor.getString(cursor.getColumnIndex("content")));
            list.add(category);
        }
        // The cursor is closed before the helper closes the database it reads from.
        cursor.close();
        dbHelper.close();
        // Published before returning so the next screen can resolve its data1 index against this
        // list.
        Category.setCategories(list);
        return list;
    }
}
