/*
 * Declares readStorage, the one call that every storage slot widget answers.
 */
package storage;

/**
 * The slot widget the registry and the timed refresh (app.widget.WidgetRefreshTask) call.
 */
public interface StorageWidget {
    void readStorage();
}
