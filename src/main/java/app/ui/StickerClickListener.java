/*
 * Passes a tap on a sticker cell to the owning adapter's listener, cast to EffectsChangeListener,
 * calling changeImage with the sticker's drawable id and the constant 3.
 */
package app.ui;

import android.view.View;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;
    public final int stickerRes;

    @Override
    public final void onClick(View view) {
        ((EffectsChangeListener) this.holder.adapter.listener).changeImage(this.stickerRes, 3);
    }

    public StickerClickListener(StickerAdapter.StickerViewHolder stickerViewHolder, int i) {
        this.holder = stickerViewHolder;
        this.stickerRes = i;
    }
}
