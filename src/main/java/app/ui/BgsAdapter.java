/*
 * Fills a horizontal list of background tiles from bgDrawables, marks each as locked or unlocked
 * from shared preferences, and attaches an ItemClickListener per row. Rows reach the selection
 * callback through the holder's adapter field.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixritro.photoeditor.tajmahalphotoblender.R;
import com.ixritro.photoeditor.tajmahalphotoblender.SecondActivity;

public final class BgsAdapter extends RecyclerView.Adapter {

    public final SecondActivity.BackgroundChangeListener callback;

    public final class BgsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets per-row click listeners reach this adapter's callback without holding their own
         * reference.
         */
        public final BgsAdapter adapter = BgsAdapter.this;

        public BgsViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Both arrays hold 21 ids in matching order; the item count comes from this one.
     */
    public final Integer[] bgDrawables = new Integer[]{
            R.drawable.bs1, R.drawable.bs2, R.drawable.bs3, R.drawable.bs4, R.drawable.bs5, R.drawable.bs6, R.drawable.bs7,
            R.drawable.bs8, R.drawable.bs9, R.drawable.bs10, R.drawable.bs11, R.drawable.bs12, R.drawable.bs13, R.drawable.bs14,
            R.drawable.bs15, R.drawable.bs16, R.drawable.bs17, R.drawable.bs18, R.drawable.bs19, R.drawable.bs20, R.drawable.bs21};

    public final Integer[] thumbDrawables = new Integer[]{
            R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8,
            R.drawable.b9, R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15,
            R.drawable.b16, R.drawable.b17, R.drawable.b18, R.drawable.b19, R.drawable.b20, R.drawable.b21};


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        BgsViewHolder viewHolder = (BgsViewHolder) holder;

        // Unboxes the id for position i; a position beyond 20 would throw before the try block.
        final int drawableId = this.bgDrawables[i];

        try {
        	View itemView = holder.itemView;
        	ImageView bgView = (ImageView) itemView.findViewById(R.id.bg);
        	ViewGroup.LayoutParams params = bgView.getLayoutParams();
        	// LayoutParams sizes are raw pixels, so each tile is fixed at 150 by 100 px whatever
        	// the screen density.
        	params.width = 150;

            itemView = holder.itemView;
            bgView = (ImageView) itemView.findViewById(R.id.bg);
            params = bgView.getLayoutParams();
            params.height = 100;


            itemView = holder.itemView;
            ((ImageView)itemView.findViewById(R.id.bg)).setBackgroundResource(drawableId);

            // Key is "bg" plus the position, such as "bg3". The default true means a background
            // counts as locked until something stores false for its key.
            SharedPreferences preferences = AppConstant.settings.getPrefs();

            // locked backgrounds get a lock overlay, unlocked ones a transparent one
            if (preferences.getBoolean("bg" + i, true)) {
            	itemView = holder.itemView;
            	((ImageView)itemView.findViewById(R.id.bg)).setImageResource(R.drawable.lock);
            } else {
	            itemView = holder.itemView;
	            ((ImageView)itemView.findViewById(R.id.bg)).setImageResource(R.drawable.transparent25x25);
            }

            // A new listener is set on every bind because recycled views keep the previous
            // position's listener.
            holder.itemView.setOnClickListener(new ItemClickListener(viewHolder, i));
        } catch (Exception err) {
            (new ErrorReporter()).execute(new String[]{"BgsAdapter - MyViewHolder", err.getLocalizedMessage()});
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
		// Passing false for attachToRoot lets the RecyclerView attach the row itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bgs_adapter, parent, false);
        return new BgsViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return this.bgDrawables.length;
    }

    /**
     * Only the listener is kept; the context argument is not stored.
     */
    public BgsAdapter(Context context, SecondActivity.BackgroundChangeListener listener) {
        super();
        this.callback = listener;
    }
}
