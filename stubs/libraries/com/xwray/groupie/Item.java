package com.xwray.groupie;

import android.view.View;

/** Stand-in for Groupie's item: one row, with its layout, its holder and how it binds. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
  public abstract int layoutResId();

  public abstract void bind(VH viewHolder, int position);

  @SuppressWarnings("unchecked")
  public VH createViewHolder(View itemView) {
    return (VH) new GroupieViewHolder(itemView);
  }

  public void unbind(VH viewHolder) {
  }

  @Override
  public int getItemCount() {
    return 1;
  }

  @Override
  public Item getItem(int position) {
    if (position != 0) {
      throw new IndexOutOfBoundsException("an item holds one row, not row " + position);
    }
    return this;
  }

  @Override
  public void setChangeListener(Runnable listener) {
  }
}
