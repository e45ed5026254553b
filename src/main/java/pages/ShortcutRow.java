/*
 * A horizontal row that draws its own divider along the bottom edge; its children come from the
 * caller, and showShortcut expects the second child to be a ViewGroup whose second child is a
 * TextView.
 */
package pages;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.PrefsStore;

/**
 * A gesture row: icon, then a column with the gesture's name and its shortcut's label, over a
 * divider line drawn along the bottom.
 */
public final class ShortcutRow extends LinearLayout {
    public final Paint dividerPaint = new Paint();

    public ShortcutRow(Context context, int width, int height, String secondaryColor, String dividerColor, PrefsStore prefs) {
        super(context);
        // secondaryColor and prefs are taken as GesturesPage passes them; the row needs neither.
        dividerPaint.setColor(Color.parseColor("#" + dividerColor));
        // Rows are 1/5 of the display width tall; the line is 1/72 of that, at least 1 px.
        dividerPaint.setStrokeWidth(Math.max(1, height / 72));
        // A LinearLayout skips onDraw by default; without this line the divider is never drawn.
        setWillNotDraw(false);
    }

    /** The second line of the text column: the label of the stored shortcut. */
    public final void showShortcut(String label) {
        ((TextView) ((ViewGroup) getChildAt(1)).getChildAt(1)).setText(label);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lifting the line by half its stroke keeps the whole stroke inside the view: with a 216
        // px row the stroke is 3, y is 214.5, and the line covers 213 to 216.
        float y = getHeight() - dividerPaint.getStrokeWidth() / 2;
        canvas.drawLine(0, y, getWidth(), y, dividerPaint);
    }
}
