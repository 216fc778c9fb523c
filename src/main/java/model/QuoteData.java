/*
 * Maps the quotes JSON: quotes is a list of Quote, and each Quote is a quote text with its author.
 */
package model;

import java.util.List;

/**
 * The quotes file shipped in assets/json/quotes.json: {"quotes": [{"quote": "…", "author": "…"}]}.
 */
public class QuoteData {
    public List<Quote> quotes;

    public static class Quote {
        public String quote;
        public String author;

        public String getQuote() {
            return quote;
        }

        public String getAuthor() {
            return author;
        }
    }
}
