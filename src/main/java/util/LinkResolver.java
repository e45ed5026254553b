/*
 * An identity pass-through: the same reference comes back, null included.
 */
package util;

/**
 * The links are stored ready to open: resolve hands one back as it is and decodes nothing.
 */
public final class LinkResolver {

    public static String resolve(String link) {
        return link;
    }
}
