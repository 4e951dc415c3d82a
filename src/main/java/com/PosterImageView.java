/*
 * Image view that sets its height from its measured width, keeping a fixed portrait proportion
 * whatever height the parent offers.
 */
package com;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Aspect ratio: height = width × 217/177.
 */
public class PosterImageView extends ImageView {

    public PosterImageView(Context context) {
        super(context);
    }

    public PosterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates. A width of 354 gives 76818 / 177 = 434; a width of 100 gives
        // 21700 / 177 = 122.
        int height = width * 217 / 177;
        setMeasuredDimension(width, height);
    }

}
