/*
 * Its click does nothing, but setting it makes the view clickable, so the view consumes taps.
 */
package helpers;

import android.view.View;

/** Makes a view take taps so that they do not reach the views under it. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
