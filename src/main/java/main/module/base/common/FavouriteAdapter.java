package main.module.base.common;

import android.content.Context;

import java.util.ArrayList;

import welmebex.apps.aflatoonapps.mathtricks.EnglishFragment_Favourite_Last;

/**
 * Lists the favourites; a tap opens EnglishFragment_Favourite_Last at that row.
 */
public class FavouriteAdapter extends CategoryAdapter<FavouriteItem> {

    public FavouriteAdapter(Context context, ArrayList<FavouriteItem> list) {
        super(context, list, EnglishFragment_Favourite_Last.class, "data2");
    }
}
