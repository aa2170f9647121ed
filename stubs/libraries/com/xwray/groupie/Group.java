package com.xwray.groupie;

/**
 * Stand-in for Groupie (not served by any registry here): a run of list rows, one item or several.
 */
public interface Group {
  int getItemCount();

  Item getItem(int position);

  /** Told when the rows of the group change, so that its adapter can redraw them. */
  void setChangeListener(Runnable listener);
}
