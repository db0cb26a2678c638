package app.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(android.view.View view) {
        ((BackgroundChanger) owner.this$0.callback).changeBackground(position, owner.this$0.thumbDrawables[position]);
    }

    public ItemClickListener(BgsAdapter.BgsViewHolder owner, int adapterPosition) {
        super();
        this.owner = owner;
        this.position = adapterPosition;
    }

    public final int position;
    public final BgsAdapter.BgsViewHolder owner;
}
