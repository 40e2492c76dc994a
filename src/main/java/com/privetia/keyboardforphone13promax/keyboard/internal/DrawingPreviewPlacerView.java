/*
 * Keeps the keyboard view's origin, which setKeyboardViewGeometry sets, for use while drawing. The
 * constructor clears the will-not-draw flag so that the framework calls onDraw on this layout.
 */
package com.privetia.keyboardforphone13promax.keyboard.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.privetia.keyboardforphone13promax.latin.common.CoordinateUtils;

public final class DrawingPreviewPlacerView extends RelativeLayout {
    /**
     * Origin stored as an x,y pair and written only by setKeyboardViewGeometry.
     */
    private final int[] mKeyboardViewOrigin = CoordinateUtils.newInstance();

    public DrawingPreviewPlacerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
    }

    public void setKeyboardViewGeometry(final int[] originCoords) {
        CoordinateUtils.copy(mKeyboardViewOrigin, originCoords);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Moves the canvas to the keyboard view origin and back; nothing is drawn in between.
        final int x = CoordinateUtils.x(mKeyboardViewOrigin);
        final int y = CoordinateUtils.y(mKeyboardViewOrigin);
        canvas.translate(x, y);
        canvas.translate(-x, -y);
    }
}
