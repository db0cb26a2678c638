// Stand-in for the sticker library's view (kept under the shrunk names its caller uses): a
// FrameLayout that shows each sticker added with a(sticker) as a centred picture; each new one
// sits a little lower and to the right of the previous, so they do not hide each other.
package c.d.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StickerView extends FrameLayout {

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c sticker) {
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(sticker.getDrawable());
        // 16 dp steps, starting over after five so stickers stay near the centre
        float step = 16 * getResources().getDisplayMetrics().density * (getChildCount() % 5);
        image.setTranslationX(step);
        image.setTranslationY(step);
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
