/*
 * Holds a list of items, creates one view per item for a FlowLayout, and tells its single listener
 * when the data changes.
 */
package com.dorrimex.android.common.ui;

import android.view.View;

import java.util.List;

public abstract class ItemAdapter<T> {
    public interface DataChangeListener {
        void onDataChanged();
    }

    public List<T> items;
    public DataChangeListener listener;

    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public T getItem(int index) {
        return this.items.get(index);
    }

    public abstract View createView(FlowLayout parent, int index, T item);

    public ItemAdapter(List<T> items) {
        this.items = items;
    }

    public void setOnDataChangedListener(DataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents of the existing list in place and does not notify; call
     * notifyDataChanged afterwards to rebuild the layout.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
    }

    public void notifyDataChanged() {
        if(this.listener != null) {
            this.listener.onDataChanged();
        }
    }
}
