/*
 * A fixed text and author pair, which QuotesView joins for sharing and copying.
 */
package quotes;

/**
 * One quote of DataStore.quotes: its text and its author's name.
 */
public final class Quote {

    public final String text;
    public final String author;

    public Quote(String text, String author) {
        this.text = text;
        this.author = author;
    }
}
