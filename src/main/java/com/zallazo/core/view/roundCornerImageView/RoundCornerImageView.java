/*
 * Clips the image view's drawing to a rounded rectangle the size of the view, rebuilding the clip
 * path in each onDraw so a size change takes effect on the next draw.
 */
package com.zallazo.core.view.roundCornerImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose corners are cut round, 6dp.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 6;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted from dp to pixels once; at xhdpi (density 2) the 6dp radius
        // becomes 12px.
        mRadius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving before the clip and restoring after keeps the clip from reaching anything drawn
        // later on the same canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
