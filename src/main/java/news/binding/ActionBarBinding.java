/*
 * Wraps an action bar layout whose root is a SimpleActionBar, keeping its logo, left button, two
 * right buttons and title as final fields. bind looks each child up by id in a fixed order inside
 * the labeled block missingId. Any absent view breaks out with id still holding the failed lookup,
 * and that id becomes the exception message. Callers pass an existing view, as NewsTabBinding.bind
 * does with its action_bar child.
 */
package news.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.news.R;
import com.dorrimex.android.news.widget.SimpleActionBar;

public final class ActionBarBinding implements ViewBinding {

  @NonNull
  public final SimpleActionBar rootView;

  @NonNull
  public final AppCompatImageView bannerLogo;

  @NonNull
  public final AppCompatImageView leftActionButton;

  @NonNull
  public final AppCompatImageView primaryRightActionButton;

  @NonNull
  public final AppCompatImageView secondaryRightActionButton;

  @NonNull
  public final TextView titleText;

  public ActionBarBinding(@NonNull SimpleActionBar rootView,
      @NonNull AppCompatImageView bannerLogo, @NonNull AppCompatImageView leftActionButton,
      @NonNull AppCompatImageView primaryRightActionButton,
      @NonNull AppCompatImageView secondaryRightActionButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerLogo = bannerLogo;
    this.leftActionButton = leftActionButton;
    this.primaryRightActionButton = primaryRightActionButton;
    this.secondaryRightActionButton = secondaryRightActionButton;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public SimpleActionBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.img_app_banner_logo;
      AppCompatImageView bannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (bannerLogo == null) {
        // Breaking here skips every later lookup; only the first absent view is reported.
        break missingId;
      }

      id = R.id.left_action_button;
      AppCompatImageView leftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (leftActionButton == null) {
        break missingId;
      }

      id = R.id.primary_right_action_button;
      AppCompatImageView primaryRightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryRightActionButton == null) {
        break missingId;
      }

      id = R.id.secondary_right_action_button;
      AppCompatImageView secondaryRightActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRightActionButton == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a SimpleActionBar, or this cast throws ClassCastException.
      return new ActionBarBinding((SimpleActionBar) rootView, bannerLogo, leftActionButton,
          primaryRightActionButton, secondaryRightActionButton, titleText);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name,
    // so a missing title reports a name ending in tv_action_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never get a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
