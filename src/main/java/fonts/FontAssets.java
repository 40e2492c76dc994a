package fonts;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Loads fonts from the app's assets for the font grid.
 */
public final class FontAssets {
    private FontAssets() {
    }

    /**
     * Appends the typeface at assetPath; createFromAsset throws if the asset is missing.
     */
    public static void addFromAsset(Fragment fragment, String assetPath, ArrayList<Typeface> typefaces) {
        typefaces.add(Typeface.createFromAsset(fragment.requireContext().getAssets(), assetPath));
    }
}
