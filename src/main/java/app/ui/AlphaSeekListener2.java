/*
 * Sets the activity's effect image opacity from a seek bar by dividing progress by 100; with the
 * usual 0–100 range, progress 40 gives alpha 0.4. Touch start and stop do nothing.
 */
package app.ui;

import android.widget.SeekBar;

import com.ixritro.photoeditor.tajmahalphotoblender.EffectsActivity;

public final class AlphaSeekListener2 implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
       EffectsActivity.getEffectImage(this.activity).setAlpha((float)progress / 100.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public AlphaSeekListener2(EffectsActivity activity) {
        super();
        this.activity = activity;
    }
    public final EffectsActivity activity;
}
