/*
 * Rows are the header's, then each child's while expanded; any change fires one bare Runnable,
 * unlike Groupie's ranged GroupDataObserver calls.
 */
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Groupie's expandable group: a header group, and its children while expanded. */
public class ExpandableGroup implements Group {
  private final Group parent;
  private final List<Group> children = new ArrayList<>();
  private boolean expanded;
  private Runnable changeListener;

  public ExpandableGroup(Group parent) {
    this(parent, false);
  }

  public ExpandableGroup(Group parent, boolean isExpanded) {
    this.parent = parent;
    this.expanded = isExpanded;
    if (parent instanceof ExpandableItem) {
      ((ExpandableItem) parent).setExpandableGroup(this);
    }
  }

  public void add(Group group) {
    children.add(group);
    group.setChangeListener(this::notifyChanged);
    // Fires even when collapsed; Groupie reports inserts only when expanded.
    notifyChanged();
  }

  public void addAll(Collection<? extends Group> groups) {
    for (Group group : groups) {
      add(group);
    }
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean isExpanded) {
    if (expanded != isExpanded) {
      expanded = isExpanded;
      notifyChanged();
    }
  }

  public void onToggleExpanded() {
    setExpanded(!expanded);
  }

  @Override
  public int getItemCount() {
    int count = parent.getItemCount();
    if (expanded) {
      for (Group child : children) {
        count += child.getItemCount();
      }
    }
    return count;
  }

  @Override
  public Item getItem(int position) {
    if (position < parent.getItemCount()) {
      return parent.getItem(position);
    }
    int index = position - parent.getItemCount();
    for (Group child : children) {
      if (index < child.getItemCount()) {
        return child.getItem(index);
      }
      index -= child.getItemCount();
    }
    throw new IndexOutOfBoundsException("no row " + position);
  }

  @Override
  public void setChangeListener(Runnable listener) {
    changeListener = listener;
  }

  private void notifyChanged() {
    if (changeListener != null) {
      changeListener.run();
    }
  }
}
