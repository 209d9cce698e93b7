/*
 * Holds a name and a count fixed by the constructor. There are no setters, so a changed count
 * needs a new object.
 */
package com.pelvolix.zzb.wyzzb.bean;

/**
 * A row of the wrong-question book: a category and how many questions it holds.
 */
public class WrongList {
    private String name;
    private int count;

    public WrongList(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
