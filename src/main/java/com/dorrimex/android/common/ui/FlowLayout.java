/*
 * Places child views left to right and starts a new row when the next child, with its margins,
 * would pass the inner width. onMeasure sizes the layout as the widest row by the sum of row
 * heights. onLayout repeats the same wrapping to fill rows, rowWidths and rowHeights, then
 * positions each child. Children come from an ItemAdapter: setAdapter registers this layout as its
 * listener, and rebuildViews replaces all children, wrapping each item view in a clickable
 * FrameLayout that reports clicks to the ItemClickListener.
 */
package com.dorrimex.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrimex.android.common.R;

import java.util.ArrayList;
import java.util.List;

import app.common.DimensionUtils;

public class FlowLayout extends ViewGroup implements ItemAdapter.DataChangeListener {
    public interface ItemClickListener {
        void onItemClick(View itemView, int position, FlowLayout layout);
    }

    public ItemAdapter adapter;
    public ItemClickListener itemClickListener;
    /**
     * onLayout fills these rows, with rowWidths and rowHeights at the same indices; currentRow
     * holds the row being filled and is reused during placement.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowWidths = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();
    public List<View> currentRow = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取宽度模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        //获取高度大小
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 获取高度模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 总宽度
        int totalWidth = 0;
        // 总高度
        int totalHeight = 0;
        // 当前行宽
        int currentRowWidth = 0;
        // 当前行高
        int currentRowHeight = 0;
        // Example: with 300 px of inner width and children 120, 120 and 120 px wide including
        // margins, with heights 40, 50 and 30, the first two share a 240 x 50 row and the third
        // wraps, giving width 240 and height 50 + 30 = 80.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // When the last child is gone, the check at the end of the loop is skipped, so the
                // open row is added to the totals here instead.
                if (i == childCount - 1) {
                    totalWidth = Math.max(totalWidth, currentRowWidth);
                    totalHeight += currentRowHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Layout params must be MarginLayoutParams, since this cast and the ones in onLayout
            // fail otherwise; rebuildViews gives that type by default.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            if (currentRowWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // 换行
                totalWidth = Math.max(totalWidth, currentRowWidth);
                currentRowWidth = childWidth;
                totalHeight += currentRowHeight;
                currentRowHeight = childHeight;
            } else {
                currentRowWidth += childWidth;
                currentRowHeight = Math.max(currentRowHeight, childHeight);
            }
            // The last row is never closed by a wrap, so its width and height are added when the
            // final child is reached.
            if (i == childCount - 1) {
                totalWidth = Math.max(totalWidth, currentRowWidth);
                totalHeight += currentRowHeight;
            }
        }
        // With EXACTLY the parent's size is kept; in other modes the content size plus padding is
        // used.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = totalWidth + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = totalHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        currentRow.clear();
        rowWidths.clear();
        rowHeights.clear();
        int childCount = getChildCount();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same rule as onMeasure: the current row is stored before the child that doesn't fit
            // starts a new one.
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowWidths.add(lineWidth);
                rowHeights.add(lineHeight);
                // 换行
                rows.add(currentRow);

                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineWidth = 0;
                currentRow = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(child);
        }

        // The row still open after the loop is stored, so rows holds at least one entry even with
        // no visible children.
        rowWidths.add(lineWidth);
        rowHeights.add(lineHeight);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        //循环每一行
        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            left = getPaddingLeft();
            //循环每一个元素
            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child sits at the running left edge plus its left margin; rows are
                // left-aligned and stacked, and each takes the height of its tallest child
                // including margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
        }
    }

    public ItemAdapter getAdaper() {
        return this.adapter;
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        // The adapter must not be null; registering this layout lets notifyDataChanged rebuild the
        // children.
        this.adapter.setOnDataChangedListener(this);
        rebuildViews();
    }

    @Override
    public void onDataChanged() {
        rebuildViews();
    }

    public final void rebuildViews() {
        // Every child is discarded and recreated, so state held in old item views is lost on each
        // data change.
        removeAllViews();
        ItemAdapter adapter = this.adapter;
        for(int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createView(this, i, adapter.getItem(i));
            // The item view takes its pressed state from the wrapper, which is the view that
            // receives clicks.
            view.setDuplicateParentStateEnabled(true);
            FrameLayout layout = new FrameLayout(getContext());
            layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sporty_green_dark));
            // Params set on the item view move to the wrapper; without them the wrapper gets
            // wrap_content with 8 dp margins on every side.
            if(view.getLayoutParams() != null) {
                layout.setLayoutParams(view.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = DimensionUtils.dpToPixels(8f);
                int marginV = DimensionUtils.dpToPixels(8f);
                lp.setMargins(margin, marginV, margin, marginV);
                layout.setLayoutParams(lp);
            }

            view.setClickable(false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.addView(view);
            addView(layout);
            // Each listener keeps the index the item had when the views were built and reports it
            // along with the inner item view.
            final int index = i;
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(view, index, FlowLayout.this);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
