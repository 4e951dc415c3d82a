/*
 * Stand-in for the pull-to-refresh layout, which no registry serves: a pull down while the grid is
 * at its top shows the header and calls onRefresh.
 */
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.RefreshStyle;

public class RecyclerRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final float pullDistance = 64 * getResources().getDisplayMetrics().density;
    private OnRefreshListener listener;
    private View header;
    private float downY;

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** NORMAL, the one style, keeps the header over the top of the content. */
    public void setRefreshStyle(RefreshStyle style) {}

    /** Sets the header view that shows while refreshing. */
    public void setRefreshView(View header, ViewGroup.LayoutParams params) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(params.width, params.height, Gravity.CENTER_HORIZONTAL));
    }

    public void setRefreshing(boolean refreshing) {
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getY() - downY > pullDistance / 8 && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing moves during the pull here: the header only appears once the finger lifts past
        // pullDistance, whereas the library's header follows the finger while it is dragged.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > pullDistance) {
            setRefreshing(true);
            listener.onRefresh();
        }
        return true;
    }
}
