/*
 * Holds typed references to a country row's root layout and its expand icon, flag image and name
 * text, so callers reach them without repeated id lookups. bind checks the three children in a
 * fixed order and either returns a filled instance or throws for the first absent one. getRoot
 * hands back the same root that bind was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class CountryItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final TextView name;

    public CountryItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView expandIcon,
            @NonNull ImageView flag,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.flag = flag;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a ConstraintLayout, because the success path casts it and any other
     * type throws ClassCastException.
     */
    @NonNull
    public static CountryItemBinding bind(@NonNull View rootView) {
      // The first missing child breaks out with its id, which is then reported.
      int id;
      missingId: {
        id = R.id.slc_expand_icon;
        ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
        if (expandIcon == null) {
          break missingId;
        }

        id = R.id.slc_flag;
        ImageView flag = ViewBindings.findChildViewById(rootView, id);
        if (flag == null) {
          break missingId;
        }

        id = R.id.slc_name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
          break missingId;
        }

        return new CountryItemBinding((ConstraintLayout) rootView, expandIcon, flag, name);
      }
      // getResourceName turns the numeric id into a readable package:type/entry name for the
      // message; an id unknown to the resources would throw Resources.NotFoundException here
      // instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
