/*
 * A flexbox layout manager that wraps chips into rows or columns; its child gravity aligns whole
 * rows, whereas ChipsLayoutManager's child gravity aligns chips vertically within a row.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

/**
 * Stand-in for ChipsLayoutManager: lays chips out in rows that wrap, through flexbox's layout
 * manager.
 */
public class ChipsLayoutManager extends FlexboxLayoutManager {
  /** Rows of chips (the other orientation, 2, stacks them in columns). */
  public static final int HORIZONTAL = 1;

  ChipsLayoutManager(Context context) {
    super(context, FlexDirection.ROW, FlexWrap.WRAP);
  }

  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  /** Builds the layout manager from the gravity of its chips and the direction of its rows. */
  public static final class Builder {
    private final ChipsLayoutManager manager;

    Builder(Context context) {
      manager = new ChipsLayoutManager(context);
    }

    public Builder setChildGravity(int gravity) {
      manager.setJustifyContent((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
          ? JustifyContent.CENTER : JustifyContent.FLEX_START);
      return this;
    }

    /** Flexbox's layout manager scrolls with its list, so this setting has nothing to change. */
    public Builder setScrollingEnabled(boolean enabled) {
      return this;
    }

    public Builder setOrientation(int orientation) {
      manager.setFlexDirection(orientation == HORIZONTAL ? FlexDirection.ROW : FlexDirection.COLUMN);
      return this;
    }

    public ChipsLayoutManager build() {
      return manager;
    }
  }
}
