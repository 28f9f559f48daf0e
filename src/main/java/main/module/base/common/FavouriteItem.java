package main.module.base.common;

import java.util.ArrayList;

/**
 * A trick marked as a favourite. The static list is the one EnglishFragment_Favourite shows and
 * EnglishFragment_Favourite_Last pages through; "data2" is an index into it.
 */
public class FavouriteItem extends Category {

    private static ArrayList<FavouriteItem> items = new ArrayList<FavouriteItem>();

    public static ArrayList<FavouriteItem> getItems() {
        return items;
    }

    public static void setItems(ArrayList<FavouriteItem> list) {
        items = list;
    }
}
