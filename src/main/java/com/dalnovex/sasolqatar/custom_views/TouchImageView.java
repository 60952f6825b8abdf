package com.dalnovex.sasolqatar.custom_views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that the user zooms with two fingers, between its own size and four times that.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;

    public TouchImageView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                setScaleX(mScale);
                setScaleY(mScale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // While zoomed in the page keeps the touch, so the pager does not swipe away.
        getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        return true;
    }
}
