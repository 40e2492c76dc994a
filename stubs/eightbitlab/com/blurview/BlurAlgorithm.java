// Stand-in for BlurView's BlurAlgorithm (eightbitlab BlurView is not served here).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Returns a blurred copy of the bitmap. */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();
}
