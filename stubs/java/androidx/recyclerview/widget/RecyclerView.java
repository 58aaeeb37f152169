/*
 * This stub scrolls the view itself with scrollTo. AndroidX RecyclerView does not support
 * scrollTo; it offsets its children, and its getScrollY stays 0.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX RecyclerView: a small vertical grid that binds every item (no recycling),
 * applies item decorations, scrolls by drag and tells the scroll listeners in o0. f(..) adds an
 * item decoration, p is the scroll listener (a: state changed, b: scrolled) and d_2 the adapter,
 * whose a.a() tells the list that the data changed.
 */
public class RecyclerView extends ViewGroup {
    public List<p> o0;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private d_2 adapter;
    private GridLayoutManager layoutManager;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(d_2 adapter) {
        this.adapter = adapter;
        adapter.a.recyclerView = this;
        bindAll();
    }

    public void f(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    void bindAll() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Always passes view type 0, where AndroidX asks the adapter's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    /** Measures the children as a grid of the given width, or lays them out; returns the content height. */
    private int grid(int width, boolean layout) {
        int spans = layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
        int cell = (width - getPaddingLeft() - getPaddingRight()) / spans;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i % spans == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            View child = getChildAt(i);
            Rect offsets = new Rect();
            // All decorations write into one shared Rect, so a later one overwrites an earlier
            // one's offsets. AndroidX gives each decoration a cleared Rect and adds the results
            // up.
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, child, this);
            }
            if (layout) {
                int left = getPaddingLeft() + i % spans * cell + offsets.left;
                child.layout(left, top + offsets.top, left + child.getMeasuredWidth(), top + offsets.top + child.getMeasuredHeight());
            } else {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), offsets.left + offsets.right, child.getLayoutParams().width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), offsets.top + offsets.bottom, child.getLayoutParams().height));
            }
            rowHeight = Math.max(rowHeight, offsets.top + child.getMeasuredHeight() + offsets.bottom);
        }
        return top + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = grid(width, false);
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        grid(getWidth(), true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        }
        return e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!dragging) {
                dragging = true;
                // Only states 1 and 0 are ever reported; with no fling here, AndroidX's settling
                // state 2 never occurs.
                scrollStateChanged(1);
            }
            int max = Math.max(0, contentHeight - getHeight());
            scrollTo(0, Math.min(max, Math.max(0, getScrollY() + (int) (lastY - e.getY()))));
        } else if (e.getActionMasked() != MotionEvent.ACTION_DOWN && dragging) {
            dragging = false;
            scrollStateChanged(0);
        }
        lastY = e.getY();
        return true;
    }

    private void scrollStateChanged(int state) {
        if (o0 != null) {
            for (p listener : o0) {
                listener.a(this, state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (o0 != null) {
            for (p listener : o0) {
                listener.b(this, l - oldl, t - oldt);
            }
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public int computeVerticalScrollRange() {
        return contentHeight;
    }

    public abstract static class p {
        public void a(RecyclerView recyclerView, int newState) {
        }

        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class d_2<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class AdapterDataObservable {
        RecyclerView recyclerView;

        /** notifyChanged: the list binds every item again. */
        public void a() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }
}
