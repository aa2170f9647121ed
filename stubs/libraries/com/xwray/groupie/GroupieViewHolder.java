package com.xwray.groupie;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for Groupie's view holder: the row view of one item. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
  public GroupieViewHolder(View itemView) {
    super(itemView);
  }

  Item item;

  /** The item this holder shows, from its last bind. */
  public Item getItem() {
    return item;
  }

  public View getRoot() {
    return itemView;
  }
}
