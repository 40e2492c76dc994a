// Stand-in for BlurView (eightbitlab BlurView is not served here): a FrameLayout drawn plainly, as a translucent
// frosted veil (the overlay colour, or white at 60%) over the content behind it, instead of a live blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final int DEFAULT_VEIL = Color.argb(153, 255, 255, 255);

    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private int overlayColor = Color.TRANSPARENT;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
        invalidate();
        return facade;
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        return setupWith(rootView, new RenderScriptBlur(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rootView == null || !blurEnabled) return;
        // Only a flat fill is drawn: the overlay colour, or DEFAULT_VEIL when that is transparent.
        // The library's BlurView paints a blur of the root view's content under the overlay, while
        // here blurRadius, autoUpdate and frameClearDrawable are never read.
        canvas.drawColor(overlayColor != Color.TRANSPARENT ? overlayColor : DEFAULT_VEIL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (algorithm != null) algorithm.destroy();
    }

    private final BlurViewFacade facade = new BlurViewFacade() {
        @Override
        public BlurViewFacade setBlurEnabled(boolean enabled) {
            blurEnabled = enabled;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
            autoUpdate = enabled;
            return this;
        }

        @Override
        public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
            frameClearDrawable = drawable;
            return this;
        }

        @Override
        public BlurViewFacade setBlurRadius(float radius) {
            blurRadius = radius;
            invalidate();
            return this;
        }

        @Override
        public BlurViewFacade setOverlayColor(int color) {
            overlayColor = color;
            invalidate();
            return this;
        }
    };
}
