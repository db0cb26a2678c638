/*
 * Receives picks from the effect, border and sticker lists and applies them to the owning
 * EffectsActivity's views. A mode number passed with each drawable id chooses the target view.
 */
package app.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ixritro.photoeditor.tajmahalphotoblender.EffectsActivity;

public final class EffectsChangeListener implements EffectsActivity.StickerSelectListener {

    // mainId 1 sets the effect image, 2 the border, anything else adds a sticker
    public void changeImage(int itemId, int mainId) {
        try {
            if (mainId == 1) {
                EffectsActivity.getEffectImage(this.activity).setBackgroundResource(itemId);
            } else {
                if (mainId == 2) {
                    EffectsActivity.getBorderImage(this.activity).setBackgroundResource(itemId);
                } else {
                    // The drawable is loaded from itemId and handed, wrapped, to the activity's
                    // sticker view.
                    EffectsActivity.getStickerView(this.activity).a(new c.d.c.c(ContextCompat.getDrawable(this.activity, itemId)));
                    // Clears the shared flag and hides the sticker layout together so they stay in
                    // step after a sticker is added.
                    AppConstant.settings.setStickerLayoutShown(false);
                    EffectsActivity.getStickerLayout(this.activity).setVisibility(View.GONE);
                }
            }
        } catch (Exception err) {
            (new ErrorReporter()).execute(new String[]{"EffectsActivity - changeImage", err.getLocalizedMessage()});
        }

    }

    public EffectsChangeListener(EffectsActivity activity) {
        super();
        this.activity = activity;
    }
    public final EffectsActivity activity;
}
