package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Groupie's adapter: shows the rows of its groups in order, one view type per item
 * layout, and redraws when a group changes (an expandable group opened or closed).
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
  private final List<Group> groups = new ArrayList<>();
  private final Map<Integer, Item> itemsByLayout = new HashMap<>();
  private OnItemClickListener onItemClickListener;

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public void add(Group group) {
    group.setChangeListener(this::notifyDataSetChanged);
    groups.add(group);
    notifyDataSetChanged();
  }

  public void addAll(Collection<? extends Group> newGroups) {
    for (Group group : newGroups) {
      group.setChangeListener(this::notifyDataSetChanged);
      groups.add(group);
    }
    notifyDataSetChanged();
  }

  /**
   * Redraws every row; the library's update computes a DiffUtil diff and animates only the rows
   * that changed.
   */
  public void update(Collection<? extends Group> newGroups) {
    groups.clear();
    addAll(newGroups);
  }

  public void clear() {
    groups.clear();
    notifyDataSetChanged();
  }

  public Item getItem(int position) {
    int index = position;
    for (Group group : groups) {
      if (index < group.getItemCount()) {
        return group.getItem(index);
      }
      index -= group.getItemCount();
    }
    throw new IndexOutOfBoundsException("no row " + position);
  }

  @Override
  public int getItemCount() {
    int count = 0;
    for (Group group : groups) {
      count += group.getItemCount();
    }
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    Item item = getItem(position);
    itemsByLayout.put(item.layoutResId(), item);
    return item.layoutResId();
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    return (VH) itemsByLayout.get(viewType).createViewHolder(view);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(@NonNull VH holder, int position) {
    Item item = getItem(position);
    holder.item = item;
    item.bind(holder, position);
    if (onItemClickListener != null) {
      OnItemClickListener listener = onItemClickListener;
      holder.itemView.setOnClickListener(v -> listener.onItemClick(item, v));
    }
  }
}
