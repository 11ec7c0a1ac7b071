// Stand-in for androidx.databinding.adapters.Converters (androidx.databinding:databinding-adapters),
// which is not served here.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

import androidx.databinding.BindingConversion;

public class Converters {

    @BindingConversion
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
