package main.module.base.common;

import java.util.ArrayList;

/**
 * One row of the categories table. The static list holds the top-level categories that the
 * launcher shows; "data1" is an index into it.
 */
public class Category {

    private static ArrayList<Category> categories = new ArrayList<Category>();

    private int id;
    private String name;
    private String content;

    public static ArrayList<Category> getCategories() {
        return categories;
    }

    public static void setCategories(ArrayList<Category> list) {
        categories = list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
