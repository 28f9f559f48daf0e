/*
 * Walks the app screen by screen. Each helper taps a view, takes the Intent Robolectric recorded,
 * checks its target and extra, and builds the next activity from it. Expected names, ids and row
 * counts come from the bundled database. Each test expects its own fresh copy, since favourites
 * marked in one test must not appear in another. Screens fill the static lists of Category,
 * SubCategory and FavouriteItem as they open, so assertions read those lists after opening.
 */
package welmebex.apps.aflatoonapps.mathtricks;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.module.base.common.Category;
import main.module.base.common.DatabaseHelper;
import main.module.base.common.FavouriteItem;
import main.module.base.common.SubCategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs, each reached the way the app reaches it: from the launcher, by taps. */
@RunWith(RobolectricTestRunner.class)
public class MathTricksTest {

    /**
     * Fails on a wrong target before building, instead of running the wrong screen.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getChildAt counts only laid-out children, so row must be on screen; getNextStartedActivity
     * removes the Intent it returns.
     */
    private static Intent tap(Activity activity, int listId, int row) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is itself a TextView, as android.R.layout.simple_list_item_1 is a bare
            // TextView.
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static void assertPage(Activity page, String name, String html) {
        assertEquals(name, ((TextView) page.findViewById(R.id.txt_head)).getText().toString());
        // Compares the HTML last passed to loadDataWithBaseURL.
        assertEquals(html, shadowOf(page.<WebView>findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        // Back must finish the screen.
        assertTrue(activity.isFinishing());
    }

    private static EnglishFragment_2 openCategory(int index) {
        // A new launcher each time also reloads Category's list and keeps any existing database
        // copy.
        EnglishFragment launcher = Robolectric.buildActivity(EnglishFragment.class).setup().get();
        Intent intent = tap(launcher, R.id.my_recycler_view, index);
        assertEquals(index, intent.getIntExtra("data1", -1));
        return start(EnglishFragment_2.class, intent);
    }

    private static EnglishFragment_Last openTrick(int category, int row) {
        EnglishFragment_2 list = openCategory(category);
        Intent intent = tap(list, R.id.my_recycler_view2, row);
        assertEquals(row, intent.getIntExtra("data2", -1));
        return start(EnglishFragment_Last.class, intent);
    }

    private static EnglishFragment_Favourite openFavourites() {
        EnglishFragment launcher = Robolectric.buildActivity(EnglishFragment.class).setup().get();
        click(launcher, R.id.fab);
        return start(EnglishFragment_Favourite.class, shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * The resource id the drawable was created from, so the fav and unfav icons can be told apart.
     */
    private static int favIcon(Activity page) {
        return shadowOf(((ImageView) page.findViewById(R.id.btnfav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherListsTopLevelCategories() {
        EnglishFragment launcher = Robolectric.buildActivity(EnglishFragment.class).setup().get();
        // Rows come in the order loadCategories reads them; index 1 is Squares, which the tap
        // below sends as data1.
        assertEquals(Arrays.asList("Multiplication", "Squares", "Divisibility"), rows(launcher, R.id.my_recycler_view));
        assertEquals(3, Category.getCategories().size());
        assertEquals("Squares", Category.getCategories().get(1).getName());
        Intent intent = tap(launcher, R.id.my_recycler_view, 1);
        assertEquals(EnglishFragment_2.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("data1", -1));
    }

    @Test
    public void createDatabaseKeepsTheCopy() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        helper.addFavourite("categories", 5, 5);
        // The second call finds the file and returns at once, so the favourite set on id 5 above
        // survives; id 4 was never marked and reads 0.
        helper.createDatabase();
        assertEquals(1, helper.getFavourite("categories", 5, 5));
        assertEquals(0, helper.getFavourite("categories", 4, 4));
    }

    @Test
    public void trickListShowsTheChosenCategoryOnly() {
        EnglishFragment_2 list = openCategory(1);
        assertEquals(Arrays.asList("Square a number ending in 5", "Square a number near 50"), rows(list, R.id.my_recycler_view2));
        assertEquals(2, SubCategory.getItems().size());
        // The second trick under Squares has _id 8.
        assertEquals(8, SubCategory.getItems().get(1).getId());
        back(list);
    }

    @Test
    public void categoryWithoutChildrenShowsAnEmptyList() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        // Adds a fourth top-level row, index 3 in the launcher, with no rows under it.
        helper.openDatabase().execSQL("insert into categories values (99, 'Empty', '', 0, 0)");
        helper.close();
        EnglishFragment_2 list = openCategory(3);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.my_recycler_view2)).getAdapter().getItemCount());
        // The screen replaces the static list, so no rows from an earlier category remain.
        assertTrue(SubCategory.getItems().isEmpty());
    }

    @Test
    public void trickPagePagesAndStopsAtEitherEnd() {
        // Multiplication has three tricks: starting at row 1, right moves to 2, right again stays
        // on the last row, two lefts reach 0 and a third left stays there.
        EnglishFragment_Last page = openTrick(0, 1);
        // The page shows the row's stored content as is.
        assertPage(page, "Multiply by 5", SubCategory.getItems().get(1).getContent());
        assertTrue(SubCategory.getItems().get(1).getContent().startsWith("<p>Multiply by 10, then halve."));
        click(page, R.id.btnright);
        assertPage(page, "Multiply by 9", SubCategory.getItems().get(2).getContent());
        click(page, R.id.btnright);
        assertPage(page, "Multiply by 9", SubCategory.getItems().get(2).getContent());
        click(page, R.id.btnleft);
        click(page, R.id.btnleft);
        assertPage(page, "Multiply by 11", SubCategory.getItems().get(0).getContent());
        click(page, R.id.btnleft);
        assertPage(page, "Multiply by 11", SubCategory.getItems().get(0).getContent());
        back(page);
    }

    @Test
    public void favouriteButtonTogglesTheStoredValue() {
        // The first trick of Divisibility, _id 9, starts unmarked.
        EnglishFragment_Last page = openTrick(2, 0);
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(R.drawable.unfav, favIcon(page));
        click(page, R.id.btnfav);
        assertEquals(1, helper.getFavourite("categories", 9, 9));
        assertEquals(R.drawable.fav, favIcon(page));
        assertEquals("Added to Favourite List..!!", ShadowToast.getTextOfLatestToast());
        // Paging to the next row shows that row's own flag, and paging back shows id 9 marked
        // again, so the icon is looked up per row.
        click(page, R.id.btnright);
        assertEquals(R.drawable.unfav, favIcon(page));
        click(page, R.id.btnleft);
        assertEquals(R.drawable.fav, favIcon(page));
        // A newly opened page reads the flag from the database, not from the old page.
        assertEquals(R.drawable.fav, favIcon(openTrick(2, 0)));

        click(page, R.id.btnfav);
        assertEquals(0, helper.getFavourite("categories", 9, 9));
        assertEquals(R.drawable.unfav, favIcon(page));
        assertEquals("Remove From Favourite List..!!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.unfav, favIcon(openTrick(2, 0)));
    }

    @Test
    public void favouritesListAndPageShowTheMarkedTricks() {
        // Marks Multiply by 9 and Square a number ending in 5; the favourites list shows them in
        // that order, the second with _id 7.
        click(openTrick(0, 2), R.id.btnfav);
        click(openTrick(1, 0), R.id.btnfav);
        EnglishFragment_Favourite favourites = openFavourites();
        assertEquals(Arrays.asList("Multiply by 9", "Square a number ending in 5"), rows(favourites, R.id.my_recycler_view_fav));
        assertEquals(7, FavouriteItem.getItems().get(1).getId());

        Intent intent = tap(favourites, R.id.my_recycler_view_fav, 1);
        // The favourites list sends its row index as data2, which is read against FavouriteItem's
        // list.
        assertEquals(1, intent.getIntExtra("data2", -1));
        EnglishFragment_Favourite_Last page = start(EnglishFragment_Favourite_Last.class, intent);
        String first = FavouriteItem.getItems().get(0).getContent();
        String second = FavouriteItem.getItems().get(1).getContent();
        assertPage(page, "Square a number ending in 5", second);
        assertTrue(second.contains("4225"));
        // With two favourites, row 1 is the last so right stays there, and row 0 is the first so a
        // second left stays there.
        click(page, R.id.btnright);
        assertPage(page, "Square a number ending in 5", second);
        click(page, R.id.btnleft);
        assertPage(page, "Multiply by 9", first);
        click(page, R.id.btnleft);
        assertPage(page, "Multiply by 9", first);
        back(page);
        back(favourites);
    }

    @Test
    public void favouritesListIsEmptyWithoutFavourites() {
        // A fresh database has no favourites, so both the adapter and the static list are empty.
        EnglishFragment_Favourite favourites = openFavourites();
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.my_recycler_view_fav)).getAdapter().getItemCount());
        assertTrue(FavouriteItem.getItems().isEmpty());
    }
}
