/*
 * Adds eight empty parts as children in a fixed order, hands them out through getters, and listens
 * for clicks on four of them. Next and previous move the index in quotePrefs and call
 * refreshPager; nothing is sent for them. Share and copy read the quote at quotePrefs' current
 * index in DataStore.quotes. The message is the quote text, a line break, then "- " and the
 * author.
 */
package quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechnewest.launcher.Launcher;

import util.DataStore;

/**
 * The quotes page's views, which LauncherPagerAdapter lays out and fills with the current quote.
 * Next and previous move the stored index and rebuild the pages; share and copy send the quote.
 */
public final class QuotesView extends RelativeLayout implements View.OnClickListener {

    public final RelativeLayout quoteHeading, authorImage, quoteData, authorName;
    public final RelativeLayout shareButton, previousButton, nextButton, copyButton;

    public QuotesView(Context context) {
        super(context);
        quoteHeading = addPart(context);
        authorImage = addPart(context);
        quoteData = addPart(context);
        authorName = addPart(context);
        shareButton = addPart(context);
        previousButton = addPart(context);
        nextButton = addPart(context);
        copyButton = addPart(context);
        shareButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    public RelativeLayout addPart(Context context) {
        RelativeLayout part = new RelativeLayout(context);
        addView(part);
        return part;
    }

    /**
     * Makes the parts fresh again before a rebuilt page fills them and places them with setX and
     * setY, which measure from a part's laid-out position (a fresh part has none).
     */
    public void clearLayout() {
        // Every child comes from addPart, so the cast holds; a child of any other type would fail
        // here.
        for (int i = 0; i < getChildCount(); i++) {
            ((RelativeLayout) getChildAt(i)).removeAllViews();
            // Zeroing the bounds sets left and top to 0, so setX and setY, which add a translation
            // to those, place a part from the view's corner.
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton || view == previousButton) {
            if (view == nextButton) {
                Launcher.instance.pageBuilder.quotePrefs.next();
            } else {
                Launcher.instance.pageBuilder.quotePrefs.previous();
            }
            Launcher.instance.refreshPager();
            return;
        }
        // The element is cast, so DataStore.quotes must hold a Quote at the index stored in
        // quotePrefs.
        Quote quote = (Quote) DataStore.quotes.get(Launcher.instance.pageBuilder.quotePrefs.getCurrentIndex());
        String text = quote.text + "\n- " + quote.author;
        // The only click left after share is copy, which puts the text on the clipboard under the
        // label "quote".
        if (view == shareButton) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            // With a null title, the chooser lets the user pick which app receives the plain text.
            getContext().startActivity(Intent.createChooser(send, null));
        } else {
            ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("quote", text));
        }
    }

    /**
     * Returns this view itself, the full-screen container of all eight parts.
     */
    public RelativeLayout getQuotesFullScreenBV() {
        return this;
    }

    public RelativeLayout getQuoteHeadingBV() {
        return quoteHeading;
    }

    public RelativeLayout getAuthorImageBV() {
        return authorImage;
    }

    public RelativeLayout getQuoteDataBV() {
        return quoteData;
    }

    public RelativeLayout getAuthorNameBV() {
        return authorName;
    }

    public RelativeLayout getShareButtonBV() {
        return shareButton;
    }

    public RelativeLayout getPreviousButtonBV() {
        return previousButton;
    }

    public RelativeLayout getNextButtonBV() {
        return nextButton;
    }

    public RelativeLayout getCopyButtonBV() {
        return copyButton;
    }
}
