/*
 * Holds typed references to the views of the country-code dialog layout so callers need no view
 * lookups. inflate creates the layout, adds it to the parent when asked, and hands it to bind,
 * which finds each required child by id and builds the binding, or throws with the name of the
 * first id it could not find.
 */
package countrycode.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rilixtech.widget.countrycodepicker.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryCodeDialogBinding implements ViewBinding {
  public final AppCompatImageView closeButton;

  /**
   * Refers to the same view as root, because bind casts the root view for both.
   */
  public final ConstraintLayout contentLayout;

  public final View divider;

  @NonNull
  public final ConstraintLayout root;

  public final FrameLayout titleBarLayout;

  public final TextView noResultText;

  public final ListView countryList;

  public final EditText searchEdit;

  public final TextView titleText;

  public CountryCodeDialogBinding(ConstraintLayout root1,
      AppCompatImageView closeButton, ConstraintLayout contentLayout, View divider,
      FrameLayout titleBarLayout, TextView noResultText, ListView countryList, EditText searchEdit,
      TextView titleText) {
    this.root = root1;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.titleBarLayout = titleBarLayout;
    this.noResultText = noResultText;
    this.countryList = countryList;
    this.searchEdit = searchEdit;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountryCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and is added to the parent by hand when
    // attachToParent is true, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_country_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below,
    // skipping construction.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // close button first.
      id = R.id.btn_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      FrameLayout titleBarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      TextView noResultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.rv_country_list;
      ListView countryList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.search_edt;
      EditText searchEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CountryCodeDialogBinding((ConstraintLayout) rootView, closeButton, contentLayout,
          divider, titleBarLayout, noResultText, countryList, searchEdit, titleText);
    }
    // Turns the id into its full resource name, ending for example in id/divider, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
