/*
 * Static helpers for Android drawables: stacking one drawable centered over another, preparing a
 * drawable for tinting, adding a checked entry to a state array, setting an outline from a path,
 * and building a color filter for a drawable's current state. The methods share no state and can
 * be called in any order. stackDrawable, tintDrawable and setOutlinePath branch on
 * Build.VERSION.SDK_INT so one call works across platform levels.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Arrays;

public final class DrawableUtils {

    /**
     * When one argument is null the other is returned as is; otherwise drawable2 becomes layer 1,
     * drawn over drawable, sized and centered as computed below.
     */
    public static Drawable stackDrawable(Drawable drawable, Drawable drawable2) {
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});
        // The top layer keeps its size if it fits, else it is scaled down to fit inside the bottom layer.
        int intrinsicWidth = (drawable2.getIntrinsicWidth() == -1 || drawable2.getIntrinsicHeight() == -1) ? drawable.getIntrinsicWidth() : (drawable2.getIntrinsicWidth() > drawable.getIntrinsicWidth() || drawable2.getIntrinsicHeight() > drawable.getIntrinsicHeight()) ? ((float) drawable2.getIntrinsicWidth()) / ((float) drawable2.getIntrinsicHeight()) >= ((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight()) ? drawable.getIntrinsicWidth() : (int) (drawable.getIntrinsicHeight() * (((float) drawable2.getIntrinsicWidth()) / ((float) drawable2.getIntrinsicHeight()))) : drawable2.getIntrinsicWidth();
        // Example: a 96x48 top over a 48x48 bottom is too wide, and its ratio 2 is at least 1, so
        // it gets width 48 and height 48/2 = 24. A 48x96 top has ratio 0.5, so it gets height 48
        // and width 24. A top that reports -1 for either side takes the bottom's full size.
        int intrinsicHeight = (drawable2.getIntrinsicWidth() == -1 || drawable2.getIntrinsicHeight() == -1) ? drawable.getIntrinsicHeight() : (drawable2.getIntrinsicWidth() > drawable.getIntrinsicWidth() || drawable2.getIntrinsicHeight() > drawable.getIntrinsicHeight()) ? ((float) drawable2.getIntrinsicWidth()) / ((float) drawable2.getIntrinsicHeight()) >= ((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight()) ? (int) (drawable.getIntrinsicWidth() / (((float) drawable2.getIntrinsicWidth()) / ((float) drawable2.getIntrinsicHeight()))) : drawable.getIntrinsicHeight() : drawable2.getIntrinsicHeight();
        // From API 23 the layer size is set directly with gravity 17. Older levels inset the top
        // layer by half the leftover space on each side, so a 24px top in a 48px bottom gets 12 on
        // every edge.
        if (Build.VERSION.SDK_INT >= 23) {
            layerDrawable.setLayerSize(1, intrinsicWidth, intrinsicHeight);
            layerDrawable.setLayerGravity(1, 17);
        } else {
            int intrinsicWidth2 = (drawable.getIntrinsicWidth() - intrinsicWidth) / 2;
            int intrinsicHeight2 = (drawable.getIntrinsicHeight() - intrinsicHeight) / 2;
            layerDrawable.setLayerInset(1, intrinsicWidth2, intrinsicHeight2, intrinsicWidth2, intrinsicHeight2);
        }
        return layerDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // The last flag is true only below API 23, and only then is a drawable with no color list
        // mutated before it is returned.
        return applyTint(drawable, colorStateList, mode, Build.VERSION.SDK_INT < 23);
    }

    private static Drawable applyTint(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode, boolean z) {
        if (drawable == null) {
            return null;
        }
        if (colorStateList != null) {
            Drawable drawableMutate = DrawableCompat.r(drawable).mutate();
            if (mode != null) {
                DrawableCompat.setTintMode(drawableMutate, mode);
            }
            return drawableMutate;
        }
        if (!z) {
            return drawable;
        }
        drawable.mutate();
        return drawable;
    }

    // Replaces the first 0 slot with state_checked, or appends it if there is none.
    public static int[] addCheckedState(int[] iArr) {
        int i = 0;
        while (true) {
            if (i >= iArr.length) {
                // With neither a match nor a zero slot, {a, b} becomes {a, b, state_checked}, and
                // an empty input gives a one-element array.
                int[] iArrCopyOf = Arrays.copyOf(iArr, iArr.length + 1);
                iArrCopyOf[iArr.length] = android.R.attr.state_checked;
                return iArrCopyOf;
            }
            int i2 = iArr[i];
            // An array that already holds 16842912 is returned as the same instance. The other
            // paths build a new array and leave the input untouched.
            if (i2 == 16842912) {
                return iArr;
            }
            if (i2 == 0) {
                int[] iArr2 = (int[]) iArr.clone();
                iArr2[i] = android.R.attr.state_checked;
                return iArr2;
            }
            i++;
        }
    }

    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
            return;
        }
        // API 29 tries the convex setter and swallows IllegalArgumentException, which leaves the
        // outline unchanged. Below 29 a non-convex path is skipped without any call.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
                return;
            } catch (IllegalArgumentException unused) {
                return;
            }
        }
        if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        // Takes the color for the drawable's current state, or 0 when the list has no entry for
        // it.
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }
}
