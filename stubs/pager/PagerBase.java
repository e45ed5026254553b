// Stand-in for androidx.viewpager.widget.ViewPager: pages of the pager's size side by side, swipe and
// setCurrentItem paging with the Scroller in `m` (static interpolator `i0`), and a page-transformer hook.
// Unlike ViewPager, setAdapter keeps the current item (clamped to the new count).
package pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;

import t1.a_2;

public class PagerBase extends ViewGroup {
    /** Called for every page as the pager scrolls; position is -1 one page left, 0 shown, 1 one page right. */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public static final Interpolator i0 = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    public Scroller m;
    private a_2 adapter;
    public PageTransformer transformer;
    private final ArrayList<Object> items = new ArrayList<>();
    private int currentItem;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean dragging;
    private final Runnable stepper = this::stepScroll;

    public PagerBase(Context context) {
        super(context);
        m = new Scroller(context, i0);
    }

    public void setAdapter(a_2 newAdapter) {
        if (adapter != null) {
            for (Object item : items) {
                adapter.a(this, item);
            }
            adapter.c();
        }
        items.clear();
        removeAllViews();
        adapter = newAdapter;
        for (int i = 0; i < adapter.b(); i++) {
            items.add(adapter.d(this, i));
        }
        adapter.c();
        currentItem = Math.max(0, Math.min(currentItem, adapter.b() - 1));
        requestLayout();
        scrollTo(currentItem * getWidth(), 0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = Math.max(0, Math.min(item, adapter.b() - 1));
        int dx = currentItem * getWidth() - getScrollX();
        m.abortAnimation();
        removeCallbacks(stepper);
        if (smoothScroll && dx != 0) {
            m.startScroll(getScrollX(), 0, dx, 0, 400);
            postOnAnimation(stepper);
        } else {
            scrollTo(currentItem * getWidth(), 0);
        }
    }

    private void stepScroll() {
        if (m.computeScrollOffset()) {
            scrollTo(m.getCurrX(), 0);
            postOnAnimation(stepper);
        }
    }

    public void setPageTransformer(PageTransformer pageTransformer) {
        transformer = pageTransformer;
        transformPages();
    }

    /** The item position of a child view, as the adapter's isViewFromObject pairs them. */
    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.e(child, items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private void transformPages() {
        if (transformer == null || getWidth() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformPage(child, (child.getLeft() - getScrollX()) / (float) getWidth());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformPages();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = positionOf(child) * width;
            child.layout(left, 0, left + width, b - t);
        }
        if (m.isFinished() && !dragging) {
            scrollTo(currentItem * width, 0);
        }
        transformPages();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScrollX = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // Horizontal drags page; vertical ones stay with the page (sliding panel, swipe gestures).
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int maxX = (adapter.b() - 1) * getWidth();
                scrollTo((int) Math.max(0, Math.min(maxX, downScrollX - dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int step = dx < -getWidth() / 4f ? 1 : dx > getWidth() / 4f ? -1 : 0;
                setCurrentItem(downScrollX / getWidth() + step, true);
                return true;
        }
        return true;
    }
}
