package main.module.base.common;

import java.util.ArrayList;

/**
 * A trick under a category. The static list is the one EnglishFragment_2 shows and
 * EnglishFragment_Last pages through; "data2" is an index into it.
 */
public class SubCategory extends Category {

    private static ArrayList<SubCategory> items = new ArrayList<SubCategory>();

    public static ArrayList<SubCategory> getItems() {
        return items;
    }

    public static void setItems(ArrayList<SubCategory> list) {
        items = list;
    }
}
