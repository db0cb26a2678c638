// Stand-in for the sticker library's sticker (kept under the shrunk name its caller uses): one
// picture, held as a Drawable, for StickerView to show.
package c.d.c;

import android.graphics.drawable.Drawable;

public class c {
    private final Drawable drawable;

    public c(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
