package com.xwray.groupie;

/** Stand-in for Groupie's expandable item: the header row that is handed the group it opens. */
public interface ExpandableItem {
  void setExpandableGroup(ExpandableGroup onToggleListener);
}
