package main.module.base.common;

import android.content.Context;

import java.util.ArrayList;

import welmebex.apps.aflatoonapps.mathtricks.EnglishFragment_Last;

/**
 * Lists the tricks of a category; a tap opens EnglishFragment_Last at that row.
 */
public class SubCategoryAdapter extends CategoryAdapter<SubCategory> {

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> list) {
        super(context, list, EnglishFragment_Last.class, "data2");
    }
}
