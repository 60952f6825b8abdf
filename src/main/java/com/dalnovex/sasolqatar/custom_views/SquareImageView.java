/*
 * Makes an ImageView always square, with both sides equal to the height measured from the height
 * spec.
 */
package com.dalnovex.sasolqatar.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    /*
     * Set our dimensions to be the same.
     */
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        int dim = getMeasuredHeight();
        setMeasuredDimension(dim, dim);
    }
}
