/*
 * RecyclerView whose top fading edge strength is always zero, so only the bottom edge can show a
 * fade.
 */
package com.wellelor.christmassticker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    /**
     * Only the AttributeSet constructor exists, so the view can be inflated from layout XML but
     * not built from a Context alone.
     */
    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero removes the top fade whatever the scroll position. The bottom fade still depends on
     * fading edges being enabled on the view.
     */
    @Override
    public float getTopFadingEdgeStrength() {
        return 0;
    }
}
