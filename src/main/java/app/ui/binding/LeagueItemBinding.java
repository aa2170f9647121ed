/*
 * Binds a league row made of a ConstraintLayout root, an expand icon and a name text. bind
 * resolves the icon first and then the name, and builds the instance only when both exist.
 * Otherwise it throws with the name of whichever id failed first.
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

public final class LeagueItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final TextView leagueName;

    public LeagueItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView expandIcon,
            @NonNull TextView leagueName) {
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.leagueName = leagueName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueItemBinding bind(@NonNull View rootView) {
      // The first missing child breaks out with its id, which is then reported.
      int id;
      missingId: {
        // The same slc_expand_icon and slc_league_name ids are also looked up by the league header
        // binding, so renaming them in resources affects both classes.
        id = R.id.slc_expand_icon;
        ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
        if (expandIcon == null) {
          break missingId;
        }

        id = R.id.slc_league_name;
        TextView leagueName = ViewBindings.findChildViewById(rootView, id);
        if (leagueName == null) {
          break missingId;
        }

        return new LeagueItemBinding((ConstraintLayout) rootView, expandIcon, leagueName);
      }
      // The message carries the full resource name of the first absent id; for example, the league
      // name id when the icon was present but the name was not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
