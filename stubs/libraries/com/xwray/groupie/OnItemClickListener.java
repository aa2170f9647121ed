package com.xwray.groupie;

import android.view.View;

/** Stand-in for Groupie's click listener: told of a click on an item's row. */
public interface OnItemClickListener {
  void onItemClick(Item item, View view);
}
