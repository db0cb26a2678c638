/*
 * Handles a tap on a background thumbnail by casting the adapter's callback to
 * BackgroundChangeHandler and passing it the stored position and that position's thumbnail
 * drawable.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(android.view.View view) {
        ((BackgroundChangeHandler) owner.adapter.callback).changeBackground(position, owner.adapter.thumbDrawables[position]);
    }

    public ItemClickListener(BgsAdapter.BgsViewHolder owner, int adapterPosition) {
        super();
        this.owner = owner;
        this.position = adapterPosition;
    }

    public final int position;
    public final BgsAdapter.BgsViewHolder owner;
}
