/*
 * Holds typed references to the report screen: an action bar, four reason radio buttons, a comment
 * field, a divider, a main container, a title and a send text. inflate builds the layout and hands
 * its root to bind. bind checks ten children one after another and stops at the first missing one,
 * throwing with its resource name. Callers get views only through the public final fields.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.widget.ActionBar;
import com.dorrimex.android.common.widget.BioEditText;
import com.dorrimex.android.profile.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so any other root type
   * throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  /**
   * A TextView found under agree_send.
   */
  @NonNull
  public final TextView agreeSend;

  /**
   * The custom BioEditText found under ed_comment, so the view with that id must be that class.
   */
  @NonNull
  public final BioEditText commentEditText;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Found under the id other; together with the three radio buttons below, it makes up the four
   * choices bound here.
   */
  @NonNull
  public final RadioButton otherRadio;

  @NonNull
  public final RadioButton otherHarassmentRadio;

  @NonNull
  public final RadioButton sexualHarassmentRadio;

  @NonNull
  public final RadioButton spamAdvertisingRadio;

  /**
   * Found under the id tv_title.
   */
  @NonNull
  public final TextView titleText;

  public ActivityReportBinding(@NonNull RelativeLayout rootView, @NonNull ActionBar actionBar,
      @NonNull TextView agreeSend, @NonNull BioEditText commentEditText, @NonNull View line,
      @NonNull LinearLayout mainLayout, @NonNull RadioButton otherRadio,
      @NonNull RadioButton otherHarassmentRadio, @NonNull RadioButton sexualHarassmentRadio,
      @NonNull RadioButton spamAdvertisingRadio, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.agreeSend = agreeSend;
    this.commentEditText = commentEditText;
    this.line = line;
    this.mainLayout = mainLayout;
    this.otherRadio = otherRadio;
    this.otherHarassmentRadio = otherHarassmentRadio;
    this.sexualHarassmentRadio = sexualHarassmentRadio;
    this.spamAdvertisingRadio = spamAdvertisingRadio;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root manually when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pf_activity_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, from action_bar through tv_title; if several views are
      // missing, the message names the earliest, for example action_bar over tv_title.
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.agree_send;
      TextView agreeSend = ViewBindings.findChildViewById(rootView, id);
      if (agreeSend == null) {
        break missingId;
      }

      id = R.id.ed_comment;
      BioEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The four radio lookups use ids that differ from the field names only by dropping the Radio
      // suffix.
      id = R.id.other;
      RadioButton otherRadio = ViewBindings.findChildViewById(rootView, id);
      if (otherRadio == null) {
        break missingId;
      }

      id = R.id.other_harassment;
      RadioButton otherHarassmentRadio = ViewBindings.findChildViewById(rootView, id);
      if (otherHarassmentRadio == null) {
        break missingId;
      }

      id = R.id.sexual_harassment;
      RadioButton sexualHarassmentRadio = ViewBindings.findChildViewById(rootView, id);
      if (sexualHarassmentRadio == null) {
        break missingId;
      }

      id = R.id.spam_advertising;
      RadioButton spamAdvertisingRadio = ViewBindings.findChildViewById(rootView, id);
      if (spamAdvertisingRadio == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every field of the returned binding is
      // non-null.
      return new ActivityReportBinding((RelativeLayout) rootView, actionBar, agreeSend,
          commentEditText, line, mainLayout, otherRadio, otherHarassmentRadio, sexualHarassmentRadio,
          spamAdvertisingRadio, titleText);
    }
    // Resolves the last assigned id, which is the one that failed, to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
