/*
 * Feeds a horizontal list of five overlay drawables. Each row shows its drawable as a background,
 * and a click passes that drawable's id to the listener's changeImage. The adapter keeps no
 * selection state, so the listener handles every click on its own.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixritro.photoeditor.tajmahalphotoblender.EffectsActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.R;

/**
 * Lists the overlay effects and hands each click to the listener as target 1, the effect image.
 */
public final class OverlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final EffectsActivity.StickerSelectListener callback;

    public final Integer[] overlayDrawables = new Integer[]{
            R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3, R.drawable.overlay4, R.drawable.overlay5};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Position maps straight into the array, so position 0 gives overlay1. The id is captured
        // so that this row's click handler keeps its own drawable.
        final int drawableId = this.overlayDrawables[i];
        ((ImageView) holder.itemView.findViewById(R.id.bg)).setBackgroundResource(drawableId);
        // The listener arrives typed as the empty StickerSelectListener and is cast to
        // EffectsChangeListener on every click.
        holder.itemView.setOnClickListener(v -> ((EffectsChangeListener) this.callback).changeImage(drawableId, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgs_adapter, parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass. Each bind looks the
        // ImageView up again by id.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getItemCount() {
        return this.overlayDrawables.length;
    }

    public OverlayAdapter(Context context, EffectsActivity.StickerSelectListener listener) {
        this.callback = listener;
    }
}
