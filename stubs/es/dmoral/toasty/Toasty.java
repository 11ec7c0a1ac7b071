// Stand-in for es.dmoral.toasty.Toasty (com.github.GrenderG:Toasty, not on Maven Central):
// the normal(...) overloads the app calls and Toasty.Config, over android.widget.Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class Toasty {
    private static boolean tintIcon = true;
    private static boolean allowQueue = true;
    private static Toast lastToast = null;

    private Toasty() {
    }

    public static Toast normal(Context context, @StringRes int message) {
        return normal(context, context.getString(message), Toast.LENGTH_SHORT, null);
    }

    public static Toast normal(Context context, @StringRes int message, int duration) {
        return normal(context, context.getString(message), duration, null);
    }

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT, null);
    }

    /**
     * A plain text Toast; with an icon its view shows the icon left of the text.
     */
    public static Toast normal(Context context, CharSequence message, int duration, Drawable icon) {
        // A plain platform toast is used, and with an icon a bare row of icon and text, rather
        // than Toasty's own styled layout and background frame.
        Toast toast = Toast.makeText(context, message, duration);
        if (icon != null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            ImageView iconView = new ImageView(context);
            TextView textView = new TextView(context);
            textView.setText(message);
            if (tintIcon) {
                icon = icon.mutate();
                icon.setTint(textView.getCurrentTextColor());
            }
            iconView.setImageDrawable(icon);
            layout.addView(iconView);
            layout.addView(textView);
            toast.setView(layout);
        }
        // Without a queue a new toast replaces the one still showing.
        if (!allowQueue) {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = toast;
        }
        return toast;
    }

    /**
     * Only tintIcon and allowQueue are kept here, while the library's Config also sets text
     * colour, typeface, text size and more.
     */
    public static class Config {
        private boolean tintIcon = Toasty.tintIcon;
        private boolean allowQueue = Toasty.allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.tintIcon = tintIcon;
            Toasty.allowQueue = allowQueue;
        }
    }
}
