// Stand-in for the strings library's splitter: the separator a text is split on.
package app.core.util;

public final class TextSplitter {

    public final char separator;

    public TextSplitter(char separator) {
        this.separator = separator;
    }
}
