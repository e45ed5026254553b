package connectivity;

/**
 * Marks the status icons widget; its timed refresh only redraws it, so nothing is called through
 * this type.
 */
public interface ConnectivityWidget {
}
