package app.ui;

import android.view.View;

/**
 * navigation is cast to AppClickListener2 on click. A listener of another class throws
 * ClassCastException.
 */
public final class AppClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		((AppClickListener2) viewHolder.adapter.navigation).onAppClick(appInfo);
	}

	public AppClickListener(Apps1Adapter.AppViewHolder viewHolder, AppInfo appInfo) {
		this.viewHolder = viewHolder;
		this.appInfo = appInfo;
	}

	public final Apps1Adapter.AppViewHolder viewHolder;
	public final AppInfo appInfo;

}
