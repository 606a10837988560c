/*
 * Immutable holder for one quote with its author and an integer id, set once in the constructor
 * and read back through getters.
 */
package com.lorrilio.imagestatus.model;

public class RecentQuote {
    private final int id;
    private final String quote;
    private final String author;

    public RecentQuote(int id, String quote, String author) {
        this.id = id;
        this.quote = quote;
        this.author = author;
    }

    public int getId() {
        return id;
    }

    public String getQuote() {
        return quote;
    }

    public String getAuthor() {
        return author;
    }
}
