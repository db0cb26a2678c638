/*
 * Binds a list of photo file paths to album cards in a RecyclerView. Each bind sizes the card and
 * its image from the screen width in shared settings, loads the path with Glide and attaches four
 * AlbumItemClickListener objects tagged 0 to 3, built from the holder and the path. getPhotoUri
 * turns a path into a shareable Uri for files that exist. Any exception while binding goes to
 * ErrorReporter, and the item keeps whatever was set before the failure.
 */
package app.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixritro.photoeditor.tajmahalphotoblender.AlbumActivity;
import com.ixritro.photoeditor.tajmahalphotoblender.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlbumItemClickListener;

public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
	/*The adapter to populate the RecyclerView using photos ArrayList*/
	public final Context context;
	public final AlbumActivity.AlbumItemListener navigation;
	/**
	 * Kept as the caller's reference, so getItemCount and binding see any later change to the
	 * list; the adapter must be notified when that happens.
	 */
	public final ArrayList<String> photos;

	@Override
	public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because RecyclerView adds the item view to the parent itself.
		View v = inflater.inflate(R.layout.album_item, parent, false);
		return new AlbumViewHolder(v);
	}

	@Override
	public void onBindViewHolder(AlbumViewHolder holder, int position) {
		String path = photos.get(position);

		try {
			// Two cards fit across the screen with a margin; for a 1080 px screen, 1080 / 2.2 =
			// 490.9, truncated to 490.
			int wallwidth = AppConstant.settings.getScreenWidth();
			double w1 = (double) wallwidth / 2.2;
			int cardWidth = (int) w1;

			View itemView1 = holder.itemView;
			FrameLayout cares1 = (CardView) itemView1.findViewById(R.id.cv);
			cares1.getLayoutParams().width = cardWidth;

			View itemView2 = holder.itemView;
			FrameLayout cares2 = (CardView) itemView2.findViewById(R.id.cv);
			ViewGroup.LayoutParams carsp2 = cares2.getLayoutParams();
			// The card height is 70% of its width; for a width of 490 that is 343.
			double w2 = (double) cardWidth * 0.7;
			carsp2.height = (int) w2;

			View itemView3 = holder.itemView;
			CardView cares3 = itemView3.findViewById(R.id.cv);
			cares3.layout(0, 15, 0, 15);

			View itemView = holder.itemView;
			ImageView ares2 = (ImageView) itemView.findViewById(R.id.photo_img);
			// The image is 20 px narrower than its card and keeps the same 0.7 ratio, so a 490
			// card gets a 470 by 329 image.
			ares2.getLayoutParams().width = cardWidth - 20;

			double h1 = (double) (cardWidth - 20) * 0.7;

			View itemView4 = holder.itemView;
			ImageView ares4 = (ImageView) itemView4.findViewById(R.id.photo_img);
			ares4.getLayoutParams().height = (int) h1;
			// The application context ties the load to the app rather than to the activity.
			RequestBuilder<Drawable> builder = Glide.with(context.getApplicationContext()).load(path);

			View itemView5 = holder.itemView;
			ImageView ares5 = (ImageView) itemView5.findViewById(R.id.photo_img);

			builder.into(ares5);
			View itemView6 = holder.itemView;
			ImageView ares6 = (ImageView) itemView6.findViewById(R.id.photo_img);

			// The tags 0 to 3 go to the photo, setwall_img, share_img and delete_img views, each
			// with the same holder and path.
			ares6.setOnClickListener(new AlbumItemClickListener(0, holder, path));

			View view1 = holder.itemView;
			ImageButton cares1w2 = (ImageButton) view1.findViewById(R.id.setwall_img);
			cares1w2.setOnClickListener(new AlbumItemClickListener(1, holder, path));

			View view2 = holder.itemView;
			ImageButton cares2w2 = (ImageButton) view2.findViewById(R.id.share_img);
			cares2w2.setOnClickListener(new AlbumItemClickListener(2, holder, path));

			View view3 = holder.itemView;
			ImageButton cares3w2 = (ImageButton) view3.findViewById(R.id.delete_img);
			cares3w2.setOnClickListener(new AlbumItemClickListener(3, holder, path));
		}
		catch (Exception e) {
			new ErrorReporter().execute("AlbumAdapter - MyViewHolder",e.getLocalizedMessage());
		}
	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	public final Uri getPhotoUri(String path) {
		File imageFileToShare = new File(path);
		Uri bmpUri = null;
		if (imageFileToShare.exists()) {
			// FileProvider is used on API 23 and above (above LOLLIPOP_MR1). The authority comes
			// from a string resource and must match the provider declared for the app.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				bmpUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getString(R.string.fileprovider_authorities), imageFileToShare);
			} else {
				bmpUri = Uri.fromFile(imageFileToShare);
			}
		}
		// This is null when no file exists at the path.
		return bmpUri;

	}

	public final class AlbumViewHolder extends RecyclerView.ViewHolder {
		public final AlbumAdapter adapter = AlbumAdapter.this;

		public AlbumViewHolder(View itemView) {
			super(itemView);
		}
	}

	public AlbumAdapter(Context context, AlbumActivity.AlbumItemListener navigation, ArrayList<String> photos) {
		super();
		this.context = context;
		this.navigation = navigation;
		this.photos = photos;
	}

}
