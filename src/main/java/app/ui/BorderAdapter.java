/*
 * Lists border frames as fixed-size tiles and gives each row a BgClickListener carrying its
 * position and drawable. The listener sends the choice to the stored callback with mode 2. The row
 * layout and sizing match BgsAdapter's, but nothing here reads lock state.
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

public final class BorderAdapter extends RecyclerView.Adapter {

    public final EffectsActivity.StickerSelectListener callback;

    public final class BorderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives BgClickListener a path from the holder to this adapter's callback.
         */
        public final BorderAdapter adapter = BorderAdapter.this;

        public BorderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * There are 16 entries. Index 0 is only a tile image, because BgClickListener replaces it with
     * a transparent drawable when picked.
     */
    public final Integer[] borderDrawables = new Integer[]{
            R.drawable.noborder, R.drawable.f1, R.drawable.f2, R.drawable.f3,
            R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8,
            R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13,
            R.drawable.f14, R.drawable.f15};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        BorderViewHolder viewHolder = (BorderViewHolder) holder;

        final int drawableId = this.borderDrawables[i];

        try {
        	View itemView = holder.itemView;
        	ImageView bgView = (ImageView) itemView.findViewById(R.id.bg);
        	ViewGroup.LayoutParams params = bgView.getLayoutParams();
        	// Sizes are pixels: 150 wide and 100 high on every device.
        	params.width = 150;

            itemView = holder.itemView;
            bgView = (ImageView) itemView.findViewById(R.id.bg);
            params = bgView.getLayoutParams();
            params.height = 100;

            itemView = holder.itemView;
            ((ImageView)itemView.findViewById(R.id.bg)).setBackgroundResource(drawableId);

            // Passing position as well as id lets the listener spot the "no border" entry at index
            // 0.
            holder.itemView.setOnClickListener(new BgClickListener(viewHolder, i, drawableId));

        } catch (Exception err) {
            (new ErrorReporter()).execute(new String[]{"BorderAdapter - MyViewHolder", err.getLocalizedMessage()});
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Reuses the background row layout, which must contain a view with id bg.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgs_adapter, parent, false);
        return new BorderViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return this.borderDrawables.length;
    }

    public BorderAdapter(Context context, EffectsActivity.StickerSelectListener listener) {
        super();
        this.callback = listener;
    }
}
