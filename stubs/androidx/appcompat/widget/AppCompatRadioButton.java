// Stand-in for androidx.appcompat's AppCompatRadioButton: a RadioButton whose support button tint is the
// platform button tint. appcompat's own class takes its button from appcompat's radioButtonStyle,
// which the launcher's platform theme lacks, so it would show no button.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.RadioButton;

public class AppCompatRadioButton extends RadioButton {
    /**
     * Unlike appcompat's class, this stub has no AttributeSet constructor, so layout XML cannot
     * inflate it.
     */
    public AppCompatRadioButton(Context context) {
        super(context);
    }

    public void setSupportButtonTintList(ColorStateList tint) {
        setButtonTintList(tint);
    }
}
