/*
 * Re-renders the SecondActivity photo whenever a seek bar moves. It passes the cached bitmap and
 * the blur seek bar's current progress to AppConstant.roundCornerBitmap; the touch callbacks only
 * reject a null seek bar.
 */
package app.ui;

import android.widget.SeekBar;

import com.ixritro.photoeditor.tajmahalphotoblender.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null) {
            // The progress argument is not used; the level is read from getBlurSeekBar. Each
            // change starts again from the cached bitmap, so successive moves do not stack on the
            // image already shown.
            SecondActivity.getPhotoView(this.activity).setImageBitmap(new AppConstant().roundCornerBitmap(AppConstant.settings.getCachedBitmap(), SecondActivity.getBlurSeekBar(this.activity).getProgress()));
        } else {
            Intrinsics.throwNpe("seekBar");
            throw null;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.throwNpe("seekBar");
            throw null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            Intrinsics.throwNpe("seekBar");
            throw null;
        }
    }

    public FilterSeekListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }
}
