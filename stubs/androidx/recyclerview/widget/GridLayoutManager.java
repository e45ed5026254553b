// Stand-in for androidx.recyclerview's GridLayoutManager: spanCount items a row.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }
}
