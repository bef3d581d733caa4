/*
 * Builds and shows a dialog for choosing the tracks of one ExoPlayer renderer, then writes the
 * choice back to the MappingTrackSelector. showSelectionDialog captures the renderer's track groups, which
 * groups allow adaptive multi-track selection, the disabled flag and any existing override.
 * buildView then creates control rows and one checkable row per track. Clicks on rows change only
 * the local disabled and override fields and refresh the check marks. Nothing reaches the selector
 * until the positive button runs, so Cancel discards every change. showSelectionDialog must run first, because
 * the views and listeners read the fields it sets.
 */
package player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection.Factory;

import java.util.Arrays;

import tv.chitram.mobile.R;

final class TrackSelectionDialog
        implements DialogInterface.OnClickListener, View.OnClickListener {

    private MappedTrackInfo trackInfo;
    private int rendererIndex;
    private TrackGroupArray trackGroups;
    /**
     * Per group, true when adaptive selection is offered. That needs a non-null factory, adaptive
     * support other than 0, and more than one track.
     */
    private boolean[] trackGroupEnabled;
    private boolean disabled;
    /**
     * The pending selection. Null means the selector's default choice, or nothing when disabled is
     * also set.
     */
    private SelectionOverride override;

    private final MappingTrackSelector trackSelector;
    private final Factory trackSelectionFactory;

    private CheckedTextView defaultView;
    private CheckedTextView disabledView;
    /**
     * Indexed by group then track, matching the Pair tags stored on clickable rows.
     */
    private CheckedTextView[][] trackViews;

    /**
     * The fixed factory serves single-track overrides; the random one is used when random
     * adaptation is requested.
     */
    private static final Factory fixedFactory = new FixedTrackSelection.Factory();
    private static final Factory randomFactory = new RandomTrackSelection.Factory();

    /**
     * @param trackSelector         The track selector.
     * @param trackSelectionFactory A factory for creating selections from the tracks, or null if
     *                              adaptive selections are not offered.
     */
    public TrackSelectionDialog(MappingTrackSelector trackSelector,
                                Factory trackSelectionFactory) {
        this.trackSelector = trackSelector;
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public void showSelectionDialog(Activity context, CharSequence title,
                      MappedTrackInfo trackInfo, int rendererIndex) {
        this.trackInfo = trackInfo;
        this.rendererIndex = rendererIndex;
        trackGroups = trackInfo.getTrackGroups(rendererIndex);
        trackGroupEnabled = new boolean[trackGroups.length];
        for (int i = 0; i < trackGroups.length; i++) {
            // For example, a three-track group with nonzero adaptive support and a factory is
            // adaptive. A single-track group never is.
            trackGroupEnabled[i] = trackSelectionFactory != null
                    && trackInfo.getAdaptiveSupport(rendererIndex, i, false) != 0
                    && trackGroups.get(i).length > 1;
        }
        disabled = trackSelector.getRendererDisabled(rendererIndex);
        override = trackSelector.getSelectionOverride(rendererIndex, trackGroups);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflating with the builder's context gives the rows the dialog theme. The positive
        // button routes to onClick, and Cancel only dismisses.
        builder.setTitle(title)
                .setView(buildView(builder.getContext()))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    // View building

    @SuppressLint("InflateParams")
    private View buildView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, null);
        ViewGroup root = (ViewGroup) dialogView.findViewById(R.id.root);

        // View for disabling the renderer.
        TypedArray attributeArray = context.getTheme()
                .obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        int selectableItemBackgroundResourceId = attributeArray.getResourceId(0, 0);
        attributeArray.recycle();

        disabledView = (CheckedTextView) inflater.inflate(
                android.R.layout.simple_list_item_single_choice, root, false);
        disabledView.setBackgroundResource(selectableItemBackgroundResourceId);
        disabledView.setText(R.string.selection_disabled);
        disabledView.setFocusable(true);
        disabledView.setOnClickListener(this);

        // View for clearing the override to allow the selector to use its default selection logic.
        defaultView = (CheckedTextView) inflater.inflate(
                android.R.layout.simple_list_item_single_choice, root, false);
        defaultView.setBackgroundResource(selectableItemBackgroundResourceId);
        defaultView.setText(R.string.selection_default);
        defaultView.setFocusable(true);
        defaultView.setOnClickListener(this);

        root.addView(disabledView);
        root.addView(inflater.inflate(R.layout.list_divider, root, false));
        root.addView(defaultView);

        // A divider precedes each group's first row. Adaptive groups get multiple-choice rows, and
        // the rest get single-choice rows.
        trackViews = new CheckedTextView[trackGroups.length][];
        boolean haveSupportedTracks = false;
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            boolean groupIsAdaptive = trackGroupEnabled[groupIndex];
            trackViews[groupIndex] = new CheckedTextView[group.length];
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                if (trackIndex == 0) {
                    root.addView(inflater.inflate(R.layout.list_divider, root, false));
                }
                int trackViewLayoutId = groupIsAdaptive
                        ? android.R.layout.simple_list_item_multiple_choice
                        : android.R.layout.simple_list_item_single_choice;
                CheckedTextView trackView = (CheckedTextView) inflater.inflate(trackViewLayoutId, root,
                        false);
                trackView.setBackgroundResource(selectableItemBackgroundResourceId);
                trackView.setText(TrackNames.buildTrackName(group.getFormat(trackIndex)));
                // Only tracks whose format support equals 4 (handled) get a tag and a click
                // listener. All others are shown disabled and cannot be picked.
                if (trackInfo.getTrackFormatSupport(rendererIndex, groupIndex,
                        trackIndex) == 4) {
                    trackView.setFocusable(true);
                    trackView.setTag(Pair.create(groupIndex, trackIndex));
                    trackView.setOnClickListener(this);
                    haveSupportedTracks = true;
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                trackViews[groupIndex][trackIndex] = trackView;
                root.addView(trackView);
            }
        }

        // If no track is clickable, the Default row states that the default selects nothing.
        if (!haveSupportedTracks) {
            // Indicate that the default selection will be nothing.
            defaultView.setText(R.string.selection_default_none);
        }
        updateViews();

        return dialogView;
    }

    private void updateViews() {
        disabledView.setChecked(disabled);
        // Default is checked only when the renderer is enabled and no override exists. A track row
        // is checked only when the override is for its group and contains it.
        defaultView.setChecked(!disabled && override == null);
        for (int i = 0; i < trackViews.length; i++) {
            for (int j = 0; j < trackViews[i].length; j++) {
                trackViews[i][j].setChecked(
                        override != null && override.groupIndex == i && override.containsTrack(j));
            }
        }
    }

    // DialogInterface.OnClickListener

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs only on OK: the disabled flag is written first, then the override is set or
        // cleared.
        trackSelector.setRendererDisabled(rendererIndex, disabled);
        if (override != null) {
            trackSelector.setSelectionOverride(rendererIndex, trackGroups, override);
        } else {
            trackSelector.clearSelectionOverrides(rendererIndex);
        }
    }

    // View.OnClickListener

    @Override
    public void onClick(View view) {
        if (view == disabledView) {
            disabled = true;
            override = null;
        } else if (view == defaultView) {
            disabled = false;
            override = null;
        } else if (view == null) {
            // Toggles random adaptation of the current override.
            setOverride(override.groupIndex, override.tracks, !((CheckedTextView) view).isChecked());
        } else {
            disabled = false;
            Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
            // The tag was set in buildView, so only clickable tracks reach this branch.
            int groupIndex = tag.first;
            int trackIndex = tag.second;
            // A click in a non-adaptive group, with no override, or in another group than the
            // override's, replaces the override with a one-track fixed selection. For example,
            // picking track 2 of group 1 while group 0 is overridden gives group 1 with tracks
            // {2}.
            if (!trackGroupEnabled[groupIndex] || override == null || override.groupIndex != groupIndex) {
                // Replace existing non-adaptive override (if any).
                override = new SelectionOverride(fixedFactory, groupIndex, trackIndex);
            } else {
                // Modify the existing adaptive override.
                boolean isEnabled = ((CheckedTextView) view).isChecked();
                int overrideLength = override.length;
                if (isEnabled) {
                    // Remove the track from the override.
                    if (overrideLength == 1) {
                        // The last track is being removed, so the override becomes empty.
                        override = null;
                        // Removing the only track leaves nothing selected, so the renderer is
                        // marked disabled.
                        disabled = true;
                    } else {
                        // Copies every track except trackIndex; for example, {0,2,3} minus 2 gives
                        // {0,3}.
                        int[] tracks = new int[override.length - 1];
                        int tracksIndex = 0;
                        for (int i = 0; i < tracks.length + 1; i++) {
                            int overrideTrack = override.tracks[i];
                            if (overrideTrack != trackIndex) {
                                tracks[tracksIndex] = overrideTrack;
                                tracksIndex++;
                            }
                        }
                        setOverride(groupIndex, tracks, false);
                    }
                } else {
                    // Add the track to the override.
                    int[] tracks = Arrays.copyOf(override.tracks, override.tracks.length + 1);
                    tracks[tracks.length - 1] = trackIndex;
                    setOverride(groupIndex, tracks, false);
                }
            }
        }
        updateViews();
    }

    private void setOverride(int group, int[] tracks, boolean enableRandomAdaptation) {
        // A single track always uses the fixed factory. Several tracks use the random factory when
        // random adaptation is asked for, and the constructor's factory otherwise.
        Factory factory = tracks.length == 1 ? fixedFactory
                : enableRandomAdaptation ? randomFactory : trackSelectionFactory;
        override = new SelectionOverride(factory, group, tracks);
    }

}
