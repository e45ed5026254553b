// Stand-in for androidx.recyclerview's LinearLayoutManager: one item a row; c1 (obfuscated setOrientation)
// sets the direction rows follow each other.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public int orientation = RecyclerView.VERTICAL;
    public int spanCount = 1;

    public void c1(int orientation) {
        this.orientation = orientation;
    }
}
