/*
 * Binds the spinner popup body: a FrameLayout root, exposed a second time as contentFrame, that
 * contains a RecyclerView list. inflate creates the layout detached and may add it to parent. bind
 * needs only the recyclerView id.
 */
package ui.powerspinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.skydoves.powerspinner.R;

public final class BodyBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout contentFrame;

  public final RecyclerView recyclerView;

  public BodyBinding(FrameLayout rootView, FrameLayout contentFrame, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BodyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_body_power_spinner_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BodyBinding.bind(root);
  }

  public static BodyBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before the id check.
      FrameLayout contentFrame = (FrameLayout) rootView;
      id = R.id.recyclerView;
      // View.findViewById also tests rootView itself, unlike the child-only search used by the
      // other bindings.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BodyBinding((FrameLayout) rootView, contentFrame, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
