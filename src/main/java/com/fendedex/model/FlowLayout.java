/*
 * Arranges children in a grid of cellsize columns. onMeasure gives each child an exact width of
 * width / cellsize and an unbounded height, then keeps the tallest measured height in cellheight.
 * onLayout reads that field to size every cell, so it relies on a measure pass having run first.
 */
package com.fendedex.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows of cellsize equal cells, as high as the highest child.
 */
public class FlowLayout extends ViewGroup {

    private int cellsize = 1;

    private int cellheight = 0;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCellsize(int cellsize) {
        this.cellsize = cellsize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellSpec = MeasureSpec.makeMeasureSpec(width / cellsize, MeasureSpec.EXACTLY);
        cellheight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellheight = Math.max(cellheight, child.getMeasuredHeight());
        }
        // Rounds the row count up: 5 children with a cellsize of 2 give (5 + 1) / 2 = 3 rows.
        int rows = (getChildCount() + cellsize - 1) / cellsize;
        setMeasuredDimension(width, resolveSize(rows * cellheight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellwidth = (r - l) / cellsize;
        for (int i = 0; i < getChildCount(); i++) {
            // Child 3 with a cellsize of 2 gets column 3 % 2 = 1 and row 3 / 2 = 1.
            int left = i % cellsize * cellwidth;
            int top = i / cellsize * cellheight;
            getChildAt(i).layout(left, top, left + cellwidth, top + cellheight);
        }
    }
}
