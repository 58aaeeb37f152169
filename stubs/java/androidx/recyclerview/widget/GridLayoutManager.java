/*
 * Extends no LayoutManager, unlike AndroidX's; o1 has an empty body.
 */
package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX GridLayoutManager: B1 sets the span count, o1 the orientation (grids here are vertical). */
public class GridLayoutManager {
    RecyclerView recyclerView;
    int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public void B1(int spanCount) {
        this.spanCount = spanCount;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public void o1(int orientation) {
    }
}
