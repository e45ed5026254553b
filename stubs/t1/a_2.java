// Stand-in for androidx.viewpager's PagerAdapter (obfuscated t1.a): a destroyItem, b getCount, c finishUpdate,
// d instantiateItem, e isViewFromObject.
package t1;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    public abstract void a(ViewGroup container, Object object);

    public abstract int b();

    public abstract void c();

    public abstract Object d(ViewGroup container, int position);

    public abstract boolean e(View view, Object object);
}
