/*
 * Dialog for picking video tracks for a DefaultTrackSelector. newInstance reads the selector's
 * mapped track info and parameters. initTrackFragments then makes one page fragment for each
 * renderer that has track groups and is of type 2, stored by renderer index, with its type kept in
 * a parallel list. Each page's TrackSelectionView writes user changes back into its fragment's
 * isDisabled and overrides. OK runs the positive listener, which builds new selector parameters
 * from those fields, then dismisses. The dismiss listener runs on every dismissal.
 */
package app.trackselection.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.news.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.util.Assertions;

/**
 * A fragment to show a track selection dialog.
 */
public final class TrackSelectionDialogFragment extends DialogFragment {

    /**
     * Track selection view wrapper class for one renderer, shown as a page
     * of the parent {@link TrackSelectionDialogFragment}
     */
    public static final class TrackSelectionFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {
        public MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        public int rendererIndex;
        public boolean allowAdaptiveSelections;
        public boolean allowMultipleOverrides;
        public boolean isDisabled;
        /**
         * Holds at most one override after initialize. Later it is whatever list the view reports.
         */
        public List<DefaultTrackSelector.SelectionOverride> overrides;


        /**
         * Called once by the parent {@link TrackSelectionDialogFragment} when the fragment is
         * created.
         *
         * @param mappedTrackInfo The {@link MappingTrackSelector.MappedTrackInfo}.
         * @param rendererIndex The renderer index this fragment displays the tracks for.
         * @param allowAdaptiveSelections Allows to select multiple tracks to enable adaptive selection.
         * @param allowMultipleOverrides Whether tracks from multiple track groups are allowed to be selected.
         */
        public void initialize(
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                int rendererIndex,
                boolean isDisabled,
                DefaultTrackSelector.SelectionOverride override,
                boolean allowAdaptiveSelections,
                boolean allowMultipleOverrides) {
            this.mappedTrackInfo = mappedTrackInfo;
            this.rendererIndex = rendererIndex;
            this.isDisabled = isDisabled;
            // A null override becomes an empty list, so readers never see null.
            this.overrides = override == null ? Collections.emptyList() : Collections.singletonList(override);
            this.allowAdaptiveSelections = allowAdaptiveSelections;
            this.allowMultipleOverrides = allowMultipleOverrides;
        }

        /**
         * Retained so the selection state survives activity re-creation.
         */
        public TrackSelectionFragment() {
            // Retain instance across activity re-creation.
            setRetainInstance(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
            TrackSelectionView trackSelectionView = view.findViewById(R.id.exo_track_selection_view);
            // The view's disable option is hidden.
            trackSelectionView.setShowDisableOption(false);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            // Passing this as listener routes each user change into onTrackSelectionChanged.
            trackSelectionView.init(mappedTrackInfo, rendererIndex, isDisabled, overrides, null, this);
            return view;
        }

        // TrackSelectionListener

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<DefaultTrackSelector.SelectionOverride> overrides) {
            // These two fields are what the parent reads when OK is pressed.
            this.isDisabled = isDisabled;
            this.overrides = overrides;
        }
    }

    /**
     * Inner class so it can read the parent's trackFragments and trackTypes.
     */
    public final class TrackTypePagerAdapter extends FragmentPagerAdapter {

        public TrackTypePagerAdapter(FragmentManager fm) {

            // Only the visible page is moved to the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return trackFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Works because trackTypes and the array's value order line up by position, as set up
            // in initTrackFragments.
            return resolveTrackTitle(getResources(), trackTypes.get(position));
        }

        @Override
        public Fragment getItem(int position) {
            // SparseArray values are ordered by key. For example, with pages for renderers 0 and
            // 2, position 0 gives renderer 0 and position 1 gives renderer 2.
            return trackFragments.valueAt(position);
        }
    }

    public int titleResId;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnDismissListener dismissListener;

    // Fragments indexed by renderer index.
    public final SparseArray<TrackSelectionFragment> trackFragments;
    /**
     * Renderer type of each page, in page order.
     */
    public final ArrayList<Integer> trackTypes;

    /**
     * Creates a dialog for a given {@link DefaultTrackSelector}, whose current selection is
     * used to populate the dialog.
     *
     * @param trackSelector The {@link DefaultTrackSelector}.
     * @return The created dialog.
     */
    public static TrackSelectionDialogFragment newInstance(
            DefaultTrackSelector trackSelector,
            DialogInterface.OnDismissListener onDismissListener) {
        // Throws if the selector has no mapped tracks yet. hasOverridableTracks returns false in
        // that case, so callers can check it first.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        TrackSelectionDialogFragment dialogFragment = new TrackSelectionDialogFragment();
        DefaultTrackSelector.Parameters trackSelectorParameters = trackSelector.getParameters();
        dialogFragment.initTrackFragments(R.string.sns_videos,
                mappedTrackInfo,
                trackSelectorParameters,
                /* allowAdaptiveSelections= */true,
                /* allowMultipleOverrides= */ false,
                /* onClickListener= */ (dialog, which) -> {
                    // Starts from the parameters captured when the dialog was created, not from
                    // whatever the selector holds at click time.
                    DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelectorParameters.buildUpon();
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        // Runs for every renderer, including ones without a page. For those,
                        // isTrackEnabled returns false and any earlier override is cleared. So a
                        // renderer without a page ends up enabled with no override.
                        parametersBuilder.clearSelectionOverrides(i).setRendererDisabled(i, dialogFragment.isTrackEnabled(i));
                        List<DefaultTrackSelector.SelectionOverride> overrides = dialogFragment.getTrackOverrides(i);
                        if (!overrides.isEmpty()) {
                            // Only the first override is applied, which matches
                            // allowMultipleOverrides being false.
                            parametersBuilder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), overrides.get(0));
                        }
                    }
                    trackSelector.setParameters(parametersBuilder);
                },
                onDismissListener);
        return dialogFragment;
    }

    /**
     * Returns whether a track selection dialog will have content to display if initialized with the
     * specified {@link DefaultTrackSelector} in its current state.
     */
    public static boolean hasOverridableTracks(DefaultTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        // Null mapped info means no tracks are mapped yet, so there is nothing to show.
        return mappedTrackInfo != null && hasAnyOverridableGroup(mappedTrackInfo);
    }

    public static boolean hasAnyOverridableGroup(MappingTrackSelector.MappedTrackInfo mappedTrackInfo) {
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (isGroupOverridable(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGroupOverridable(MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
                                             int rendererIndex) {
        // A renderer qualifies only when it has at least one track group and is of type 2. A
        // type-2 renderer with no groups is skipped.
        return mappedTrackInfo.getTrackGroups(rendererIndex).length != 0
                && isVideoTrackType(mappedTrackInfo.getRendererType(rendererIndex));
    }

    // Only the video track type (2) is offered for selection.
    public static boolean isVideoTrackType(int trackType) {
        return trackType == 2;
    }

    /**
     * Handles types 1, 2 and 3 and throws for any other type. Only type-2 pages are built, so the
     * pager only reaches the first case.
     */
    public static String resolveTrackTitle(Resources resources, int trackType) {
        switch (trackType) {
            case 2:
                return resources.getString(R.string.exo_track_selection_title_video);
            case 1:
                return resources.getString(R.string.exo_track_selection_title_audio);
            case 3:
                return resources.getString(R.string.exo_track_selection_title_text);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Creates a track selection dialog.
     */
    public TrackSelectionDialogFragment() {
        // Both collections start empty and are filled only by initTrackFragments, so that must run
        // before the view is created.
        trackFragments = new SparseArray<>();
        trackTypes = new ArrayList<>();
        // Retain instance across activity re-creation.
        setRetainInstance(true);
    }

    /**
     * Initialization for a {@link TrackSelectionDialogFragment}.
     *
     * @param titleId          The title of the dialog.
     * @param currentMappedTrackInfo The current {@link MappingTrackSelector.MappedTrackInfo}.
     * @param currentParameters The current selection.
     * @param allowAdaptiveSelections Whether adaptive selections (consisting of more than one track) can
     *                                be made.
     * @param allowMultipleOverrides Whether tracks from multiple track groups can be selected.
     */
    public final void initTrackFragments(
            int titleId,
            MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo,
            DefaultTrackSelector.Parameters currentParameters,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides,
            DialogInterface.OnClickListener onClickListener,
            DialogInterface.OnDismissListener onDismissListener) {
        titleResId = titleId;
        positiveListener = onClickListener;
        dismissListener = onDismissListener;

        // Renderer indices are added in ascending order, which keeps trackTypes in step with the
        // array's key-sorted values.
        for (int i = 0; i < currentMappedTrackInfo.getRendererCount(); i++) {
            if (isGroupOverridable(currentMappedTrackInfo, i)) {
                int trackType = currentMappedTrackInfo.getRendererType(i);
                TrackGroupArray trackGroups = currentMappedTrackInfo.getTrackGroups(i);
                TrackSelectionFragment trackSelectionFragment = new TrackSelectionFragment();
                trackSelectionFragment.initialize(
                        currentMappedTrackInfo,
                        i,
                        currentParameters.getRendererDisabled(i),
                        currentParameters.getSelectionOverride(i, trackGroups),
                        allowAdaptiveSelections,
                        allowMultipleOverrides);
                trackFragments.put(i, trackSelectionFragment);
                trackTypes.add(trackType);
            }
        }
    }

    /**
     * Returns whether the renderer is disabled.
     *
     * @param rendererIndex The renderer index.
     * @return Whether the renderer is disabled.
     */
    public boolean isTrackEnabled(int rendererIndex) {
        // True only when the renderer has a page and that page's isDisabled flag is set. A
        // renderer with no page gives false.
        TrackSelectionFragment trackSelectionFragment = trackFragments.get(rendererIndex);
        return trackSelectionFragment != null && trackSelectionFragment.isDisabled;
    }

    /**
     * Returns the current selection overrides for the given renderer index.
     *
     * @param rendererIndex The renderer index.
     * @return The {@link DefaultTrackSelector.SelectionOverride} for the renderer.
     */
    public List<DefaultTrackSelector.SelectionOverride> getTrackOverrides(int rendererIndex) {
        TrackSelectionFragment trackSelectionFragment = trackFragments.get(rendererIndex);
        // A renderer with no page gives an empty list. Otherwise it gives the page's current list,
        // which may be the one the view reported.
        return trackSelectionFragment == null ? Collections.emptyList() : trackSelectionFragment.overrides;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
        dialog.setTitle(titleResId);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);

        viewPager.setAdapter(new TrackTypePagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // With zero or one page the tab strip is hidden.
        tabLayout.setVisibility(trackFragments.size() <= 1 ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(this::onCancelClicked);
        okButton.setOnClickListener(this::onOkClicked);
        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // dismissListener comes from newInstance and must be non-null, or this line throws.
        dismissListener.onDismiss(dialogInterface);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onOkClicked(View view) {
        // The listener runs before dismiss, so it reads the pages' selections while the dialog is
        // still up.
        positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        dismiss();
    }
}
