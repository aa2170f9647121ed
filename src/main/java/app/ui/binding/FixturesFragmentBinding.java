/*
 * Wraps the fixtures screen layout, a LinearLayout root with one RecyclerView. inflate builds the
 * view tree from the fixtures layout resource and passes it to bind. bind finds the list and wraps
 * both in a new instance, so either entry point ends in the same missing-view check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class FixturesFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvFixtures;

    public FixturesFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView rvFixtures) {
        this.rootView = rootView;
        this.rvFixtures = rvFixtures;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FixturesFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false even when a parent is given, so the parent still supplies
        // layout params for the root but the view is added by hand below.
        View root = inflater.inflate(R.layout.fragment_fixtures, parent, false);
        // With attachToParent true the parent must be non-null, or addView fails with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FixturesFragmentBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.rv_fixtures;
            RecyclerView rvFixtures = ViewBindings.findChildViewById(rootView, id);
            if (rvFixtures == null) {
                break missingId;
            }

            return new FixturesFragmentBinding((LinearLayout) rootView, rvFixtures);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
