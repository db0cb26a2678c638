/*
 * Fills the Apps section from the app list in shared settings. Each card and its icon are sized
 * from the screen width, with smaller fractions on wide screens, and the icon is loaded with Glide
 * and given the shared animation. Each item is bound to an AppClickListener holding its AppInfo.
 * Binding errors go to ErrorReporter.
 */
package app.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixritro.photoeditor.tajmahalphotoblender.MainActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.R;

/**
 * Lists apps from shared settings. Item count and binding both read settings.getAppList(), so that
 * list must stay in step with notifications.
 */
public final class Apps1Adapter extends RecyclerView.Adapter<Apps1Adapter.AppViewHolder> {
	/*This is the adapter for Recycler View that holds the data for Apps section*/

	@Override
	public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
		return new AppViewHolder(v);
	}

	@Override
	public void onBindViewHolder(AppViewHolder holder, int position) {
		// This lookup runs before the try block, so an index outside the list throws here and is
		// not passed to ErrorReporter.
		AppInfo app = AppConstant.settings.getAppList().get(position);
		int wallwidth;
		int smaller;
		int cardWidth;
		int size;
		try {
			// Four cards fit across a normal screen and six on a wide one. For a 1080 px screen
			// the width is 270; a 1600 px wide screen gives 266.
			int wallfull = AppConstant.settings.getScreenWidth();
			double w3 = (double) wallfull / 4.0;
			wallwidth = (int) (w3);

			if (AppConstant.settings.isWideScreen()) {
				double dw2 = (double) AppConstant.settings.getScreenWidth();
				double dwf2 = dw2 / 6.0;
				wallwidth = (int) dwf2;
			}
			smaller = wallwidth;
			cardWidth = smaller;

			View itemView1 = holder.itemView;
			FrameLayout cares1 = (CardView) itemView1.findViewById(R.id.cv);
			cares1.getLayoutParams().width = cardWidth;

			View itemView2 = holder.itemView;
			FrameLayout cares2 = (CardView) itemView2.findViewById(R.id.cv);
			ViewGroup.LayoutParams carsp2 = cares2.getLayoutParams();
			// The card is taller than it is wide. A width of 270 gives 270 × 1.32 = 356.4, so 356.
			double w2 = (double) cardWidth * 1.32;
			carsp2.height = (int)(w2);

			double basisIcon=(double)AppConstant.settings.getScreenWidth();
			// The icon is square, with side screen/4.8 or, on wide screens, screen/6.8. For 1080
			// that is 225, and for 1600 wide it is 235.
			size = (int) (basisIcon/ 4.8);
			if (AppConstant.settings.isWideScreen()) {
				double dBasisIcon = (double)AppConstant.settings.getScreenWidth();
				double dSize = dBasisIcon/6.8;
				size = (int) dSize;
			}

			View itemView3 = holder.itemView;
			ImageView icon3 = (ImageView) itemView3.findViewById(R.id.icon);
			icon3.getLayoutParams().width = size;

			View itemView4 = holder.itemView;
			ImageView icon4 = (ImageView) itemView4.findViewById(R.id.icon);
			ViewGroup.LayoutParams size4 = icon4.getLayoutParams();
			size4.height = size;

			View itemView5 = holder.itemView;
			ImageView icon5 = (ImageView) itemView5.findViewById(R.id.icon);
			icon5.setAnimation(AppConstant.settings.getAnimation());

			// The icon string is passed straight to Glide as the model to load.
			RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext()).load(app.icon);
			View itemView7 = holder.itemView;
			ImageView icon7 = (ImageView) itemView7.findViewById(R.id.icon);
			builder.into((icon7));

			View itemView8 = holder.itemView;
			TextView appname = (TextView) itemView8.findViewById(R.id.appname);
			appname.setText(app.name);

			// The whole item view is clickable, not just the icon.
			holder.itemView.setOnClickListener(new AppClickListener(holder, app));

		} catch (Exception e) {
			new ErrorReporter().execute("Apps1Adapter - MyViewHolder", e.getLocalizedMessage());
		}
	}

	@Override
	public int getItemCount() {
		// This reads the same settings list as onBindViewHolder, so positions stay valid only
		// while the list and the notifications agree.
		return AppConstant.settings.getAppList().size();
	}

	public final class AppViewHolder extends RecyclerView.ViewHolder {
		// enclosing adapter, read by AppClickListener
		public final Apps1Adapter adapter = Apps1Adapter.this;

		public AppViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * navigation must be an AppClickListener2, because AppClickListener casts it.
	 */
	public Apps1Adapter(Context context, MainActivity.AppSelectListener navigation) {
		this.context = context;
		this.navigation = navigation;
	}

	/*context of the caller activity and the callback for the selected app*/
	public final Context context;
	public final MainActivity.AppSelectListener navigation;
}
