/*
 * Handles a tap on one border thumbnail by passing a drawable id with mode 2 to the adapter's
 * callback, which for an EffectsChangeListener sets the border image.
 */
package app.ui;

import android.view.View;

import com.ixritro.photoeditor.tajmahalphotoblender.R;

public final class BgClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View x) {
        // the first entry removes the border
        if (this.position == 0) {
            ((EffectsChangeListener) this.holder.adapter.callback).changeImage(R.drawable.transparent25x25, 2);
        } else {
            ((EffectsChangeListener) this.holder.adapter.callback).changeImage(this.drawableId, 2);
        }
    }

    public BgClickListener(BorderAdapter.BorderViewHolder holder, int position, int drawableId) {
        super();
        this.holder = holder;
        // Only position 0 is treated specially; every other position uses drawableId as given.
        this.position = position;
        this.drawableId = drawableId;
    }
    public final BorderAdapter.BorderViewHolder holder;
    public final int position;
    public final int drawableId;
}
