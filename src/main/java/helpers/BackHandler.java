/*
 * Declares two callbacks, onBackPressed and onExit, that each return a boolean.
 */
package helpers;

/**
 * A page that takes the back key before the launcher closes it.
 */
public interface BackHandler {

    boolean onBackPressed();

    boolean onExit();
}
