/*
 * Maps a seek bar's progress onto the alpha of the SecondActivity photo view. Only
 * onProgressChanged changes anything; the two touch callbacks just throw an NPE for a null seek
 * bar.
 */
package app.ui;

import android.widget.SeekBar;

import com.ixritro.photoeditor.tajmahalphotoblender.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SecondActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null) {
            // Alpha is (progress + 25) / 100, so progress 0 gives 0.25, 50 gives 0.75 and 75 gives
            // 1.0. The offset keeps the photo partly visible at the lowest setting.
            SecondActivity.getPhotoView(this.activity).setAlpha(((float) (progress + 25)) / 100.0f);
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

    public AlphaSeekListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }
}
