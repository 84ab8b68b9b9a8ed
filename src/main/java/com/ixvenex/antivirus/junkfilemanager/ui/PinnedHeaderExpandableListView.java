/*
 * Keeps a copy of the first visible group's header drawn over the top of an ExpandableListView.
 * The header view is not a child of the list, so the list measures, lays out, draws and hit-tests
 * it by hand. Every scroll rebinds it to the group at the top and shifts it up while the next
 * group's row pushes in. A touch that starts on the header is taken away from the list until it
 * ends. On release it either clicks the deepest clickable child under the finger or toggles the
 * pinned group.
 */
package com.ixvenex.antivirus.junkfilemanager.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import junkui.ConnectionChecker;

/**
 * An ExpandableListView that keeps the header of the first visible group pinned at its top. The
 * owner supplies the header view and binds it to a group; the next group's header pushes the
 * pinned one up as it scrolls in. Taps on the pinned header go to its clickable child views (the
 * group's check box); a tap elsewhere on it collapses or expands that group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /** The group the pinned header currently shows. */
    public int pinnedGroupState = -1;
    /**
     * Supplies the header view and binds it to a group; null turns pinning off.
     */
    private ConnectionChecker headerUpdateListener;
    private View header;
    private int headerWidth;
    private int headerHeight;
    /**
     * Set on ACTION_DOWN over the header, to a clickable child or the header itself; null when the
     * gesture began elsewhere.
     */
    private View touchTarget;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scrolling; another setOnScrollListener call would replace
        // this and the header would stop following.
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(ConnectionChecker listener) {
        this.headerUpdateListener = listener;
        // With no header, measuring, layout, drawing and touch handling all skip it.
        if (listener == null) {
            this.header = null;
            this.headerWidth = 0;
            this.headerHeight = 0;
            return;
        }
        this.header = listener.getPinnedHeader();
        refreshHeader();
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.header == null) {
            return;
        }
        // Not being a child, the header gets no measure pass from the list, so it is measured here
        // with the list's specs.
        measureChild(this.header, widthMeasureSpec, heightMeasureSpec);
        this.headerWidth = this.header.getMeasuredWidth();
        this.headerHeight = this.header.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.header == null) {
            return;
        }
        // Keeps the top that refreshHeader set, possibly negative while pushed up, and applies
        // only the new size.
        int top = this.header.getTop();
        this.header.layout(0, top, this.headerWidth, top + this.headerHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.header != null && this.pinnedGroupState >= 0) {
            // Drawn after the rows so it covers them; with no pinned group (-1) nothing is drawn.
            drawChild(canvas, this.header, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.header == null || this.pinnedGroupState < 0) {
            return super.dispatchTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The header's bounds are in list coordinates like the event's, and its top may be
        // negative while it is pushed up.
        boolean onHeader = y >= this.header.getTop() && y <= this.header.getBottom();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!onHeader) {
                    this.touchTarget = null;
                    break;
                }
                // The header is laid out from x 0, so only y is moved into its coordinates.
                this.touchTarget = findClickable(this.header, x, y - this.header.getTop());
                if (this.touchTarget == null) {
                    this.touchTarget = this.header;
                }
                // Consuming DOWN keeps the list from starting a press or scroll under the header.
                return true;
            case MotionEvent.ACTION_UP:
                View target = this.touchTarget;
                this.touchTarget = null;
                if (target == null) {
                    break;
                }
                // A release off the header still ends the gesture and is consumed, but clicks
                // nothing.
                if (onHeader) {
                    if (target != this.header) {
                        target.performClick();
                    } else if (isGroupExpanded(this.pinnedGroupState)) {
                        // A release outside any clickable child toggles the pinned group.
                        collapseGroup(this.pinnedGroupState);
                    } else {
                        expandGroup(this.pinnedGroupState);
                    }
                }
                return true;
            // The list never saw this gesture's DOWN, so the cancel is kept from it too.
            case MotionEvent.ACTION_CANCEL:
                if (this.touchTarget != null) {
                    this.touchTarget = null;
                    return true;
                }
                break;
            default:
                // Moves during a header gesture are consumed so the list does not scroll under the
                // finger.
                if (this.touchTarget != null) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** The deepest clickable view under (x, y), in the coordinates of view; null if none. */
    private static View findClickable(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searching from the last child down lets the topmost of overlapping children win; a
            // hit child with nothing clickable in it lets the search go on to the ones below.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    /**
     * Binds the header to the first visible group, measures it again at the list's width (its texts
     * change with the group) and moves it up by the part of the next group's
     * header that has already scrolled under it.
     */
    private void refreshHeader() {
        if (this.header == null || this.headerUpdateListener == null || getExpandableListAdapter() == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // The group is -1 when the first visible row is neither a group nor a child row, which
        // unpins the header.
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        this.pinnedGroupState = group;
        if (group >= 0) {
            this.headerUpdateListener.bindGroupView(this.header, group);
            // measureChild combines these specs with the header's layout params, so the list's
            // size acts as the limit the header is measured against.
            measureChild(this.header, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            this.headerWidth = this.header.getMeasuredWidth();
            this.headerHeight = this.header.getMeasuredHeight();
        }
        // For example, a header 60 high with the next group's row at top 40 gives top = -20,
        // sliding the header up 20 pixels; once that row is at 60 or lower, top stays 0.
        int top = 0;
        if (group >= 0 && group + 1 < getExpandableListAdapter().getGroupCount()) {
            int nextGroupPos = getFlatListPosition(getPackedPositionForGroup(group + 1));
            // getChildAt counts visible rows, hence the subtraction; a next group beyond the
            // visible rows gives null and the header stays at 0.
            View nextGroupView = getChildAt(nextGroupPos - firstVisiblePos);
            if (nextGroupView != null && nextGroupView.getTop() < this.headerHeight) {
                top = nextGroupView.getTop() - this.headerHeight;
            }
        }
        this.header.layout(0, top, this.headerWidth, top + this.headerHeight);
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list unpins the header, so drawing and touch handling skip it.
        if (totalItemCount > 0) {
            refreshHeader();
        } else {
            this.pinnedGroupState = -1;
            invalidate();
        }
    }
}
