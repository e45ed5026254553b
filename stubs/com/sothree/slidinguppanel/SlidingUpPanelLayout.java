// Stand-in for the sliding-up panel library (com.sothree.slidinguppanel.SlidingUpPanelLayout): the
// first child gets the height above the collapsed panel; the second child shows its top
// panelHeight pixels at the bottom and slides up over the first by drag or setPanelState, telling
// the listeners in H the offset (0 collapsed, 1 expanded).
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import m6.c_2;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);
    }

    public final List<PanelSlideListener> H = new ArrayList<>();
    public int panelHeight;
    public int shadowHeight;
    public float slideOffset;
    public c_2 state = c_2.COLLAPSED;
    public float downY;
    public float downOffset;
    public boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /** Kept for the library's call; the stand-in draws no shadow. */
    public void setShadowHeight(int height) {
        shadowHeight = height;
    }

    public c_2 getPanelState() {
        return state;
    }

    public void setPanelState(c_2 newState) {
        state = newState;
        if (newState != c_2.DRAGGING) {
            setSlideOffset(newState == c_2.EXPANDED ? 1f : 0f);
        }
    }

    /** How far the second child moves between collapsed and expanded. */
    public int slideRange() {
        return getChildCount() < 2 ? 0 : Math.max(0, getChildAt(1).getMeasuredHeight() - panelHeight);
    }

    public void setSlideOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            panel.setTranslationY((1f - slideOffset) * slideRange());
            for (PanelSlideListener listener : new ArrayList<>(H)) {
                listener.onPanelSlide(panel, slideOffset);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getLayoutParams().height >= 0 ? child.getLayoutParams().height
                    : i == 0 ? height - panelHeight : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    /** The second child is laid out expanded; its translation keeps all but panelHeight below. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = i == 0 ? 0 : height - child.getMeasuredHeight();
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            getChildAt(1).setTranslationY((1f - slideOffset) * slideRange());
        }
    }

    /**
     * A vertical drag that starts on the visible part of the panel moves it; once expanded, only a
     * downward drag while nothing in the panel is scrolled down from its top.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View panel = getChildAt(1);
            dragging = event.getY() >= panel.getTop() + panel.getTranslationY();
            downY = event.getY();
            downOffset = slideOffset;
            return false;
        }
        float dy = event.getY() - downY;
        if (!dragging || event.getActionMasked() != MotionEvent.ACTION_MOVE
                || Math.abs(dy) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return false;
        }
        return state != c_2.EXPANDED || (dy > 0 && !scrolledDown(getChildAt(1)));
    }

    public static boolean scrolledDown(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrolledDown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging || slideRange() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                state = c_2.DRAGGING;
                setSlideOffset(downOffset + (downY - event.getY()) / slideRange());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setPanelState(slideOffset > 0.5f ? c_2.EXPANDED : c_2.COLLAPSED);
                return true;
            default:
                return true;
        }
    }
}
