/*
 * Feeds a RecyclerView with a fixed list of sticker drawables. Each row inflates sticker_adapter,
 * sizes its sticker image to a square derived from the screen width, shows the drawable as
 * background and attaches a StickerClickListener. Taps flow from that listener through the
 * holder's adapter field to the StickerSelectListener given to the constructor. Binding errors are
 * reported through ErrorReporter instead of propagating, while a null listener, parent or holder
 * throws an NPE.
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

import kotlin.jvm.internal.Intrinsics;

public final class StickerAdapter extends RecyclerView.Adapter {
    /**
     * StickerClickListener reaches this through the holder and casts it to EffectsChangeListener.
     * The object passed in must therefore also implement that type, or a tap throws
     * ClassCastException.
     */
    public final EffectsActivity.StickerSelectListener listener;
    /**
     * Adapter positions index this array directly: 40 ids in four runs of ten. Position 0 is
     * sticker_animals1 and position 39 is sticker_love10, so reordering the array changes what
     * each position shows and sends on tap.
     */
    public final Integer[] stickerIds;

    @Override
    public int getItemCount() {
        // Always 40, the length set by the constructor.
        return this.stickerIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_adapter, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "v");
            return new StickerViewHolder(inflate);
        }
        Intrinsics.throwNpe("parent");
        throw null;
    }

    /**
     * Only the listener is kept, and a null listener throws before any field is set.
     */
    public StickerAdapter(Context context, EffectsActivity.StickerSelectListener stickerSelectListener) {
        if (stickerSelectListener != null) {
            this.listener = stickerSelectListener;
            this.stickerIds = new Integer[]{Integer.valueOf(R.drawable.sticker_animals1), Integer.valueOf(R.drawable.sticker_animals2), Integer.valueOf(R.drawable.sticker_animals3), Integer.valueOf(R.drawable.sticker_animals4), Integer.valueOf(R.drawable.sticker_animals5), Integer.valueOf(R.drawable.sticker_animals6), Integer.valueOf(R.drawable.sticker_animals7), Integer.valueOf(R.drawable.sticker_animals8), Integer.valueOf(R.drawable.sticker_animals9), Integer.valueOf(R.drawable.sticker_animals10), Integer.valueOf(R.drawable.sticker_barbie1), Integer.valueOf(R.drawable.sticker_barbie2), Integer.valueOf(R.drawable.sticker_barbie3), Integer.valueOf(R.drawable.sticker_barbie4), Integer.valueOf(R.drawable.sticker_barbie5), Integer.valueOf(R.drawable.sticker_barbie6), Integer.valueOf(R.drawable.sticker_barbie7), Integer.valueOf(R.drawable.sticker_barbie8), Integer.valueOf(R.drawable.sticker_barbie9), Integer.valueOf(R.drawable.sticker_barbie10), Integer.valueOf(R.drawable.sticker_birthday1), Integer.valueOf(R.drawable.sticker_birthday2), Integer.valueOf(R.drawable.sticker_birthday3), Integer.valueOf(R.drawable.sticker_birthday4), Integer.valueOf(R.drawable.sticker_birthday5), Integer.valueOf(R.drawable.sticker_birthday6), Integer.valueOf(R.drawable.sticker_birthday7), Integer.valueOf(R.drawable.sticker_birthday8), Integer.valueOf(R.drawable.sticker_birthday9), Integer.valueOf(R.drawable.sticker_birthday10), Integer.valueOf(R.drawable.sticker_love1), Integer.valueOf(R.drawable.sticker_love2), Integer.valueOf(R.drawable.sticker_love3), Integer.valueOf(R.drawable.sticker_love4), Integer.valueOf(R.drawable.sticker_love5), Integer.valueOf(R.drawable.sticker_love6), Integer.valueOf(R.drawable.sticker_love7), Integer.valueOf(R.drawable.sticker_love8), Integer.valueOf(R.drawable.sticker_love9), Integer.valueOf(R.drawable.sticker_love10)};
            return;
        }
        Intrinsics.throwNpe("changeImage");
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder != null) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
            // The id is read outside the try, so a position outside 0 to 39 throws
            // ArrayIndexOutOfBoundsException to the caller instead of being reported.
            int stickerRes = this.stickerIds[i].intValue();
            try {
                // Each sticker cell is sized to the screen width divided by 3.2
                View view = stickerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                ImageView imageView = (ImageView) view.findViewById(ViewIds.sticker);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.sticker");
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                int n = AppConstant.settings.getScreenWidth();
                // With a 1080-pixel screen width this is 1080 / 3.2 = 337.5, cast down to 337. The
                // height below uses the same formula, so the cell is square.
                layoutParams.width = (int) (((double) n) / 3.2d);
                View view2 = stickerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                ImageView imageView2 = (ImageView) view2.findViewById(ViewIds.sticker);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.sticker");
                ViewGroup.LayoutParams layoutParams2 = imageView2.getLayoutParams();
                int n2 = AppConstant.settings.getScreenWidth();
                layoutParams2.height = (int) (((double) n2) / 3.2d);
                // The drawable is set as the view background, not its image, so it fills the
                // square box set above.
                View view3 = stickerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                ((ImageView) view3.findViewById(ViewIds.sticker)).setBackgroundResource(stickerRes);
                // A fresh listener is made on every bind, so a recycled holder always carries the
                // id of the sticker now shown in it.
                stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(stickerViewHolder, stickerRes));
            } catch (Exception e) {
                // Reports carry this fixed tag plus the exception's localized message, and the row
                // keeps whatever was applied before the failure.
                new ErrorReporter().execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
            }
        } else {
            Intrinsics.throwNpe("holder");
            throw null;
        }
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets StickerClickListener reach the enclosing adapter's listener from the holder alone.
         */
        final StickerAdapter adapter = StickerAdapter.this;

        public StickerViewHolder(View view) {
            super(view);
            // The check comes after super(view) because Java requires the super call to be the
            // first statement.
            if (view == null) {
                Intrinsics.throwNpe("itemView");
                throw null;
            }
        }
    }
}
