// Stand-in for the crop screen library: shows the picture at "image-path" with Save and Cancel.
// It does not crop: Save writes the whole picture back to "image-path" as JPEG (scaled down to
// fit the screen when "scale" is true); "aspectX"/"aspectY" are accepted and ignored (free aspect).
package com.ixritro.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.ixritro.photoeditor.tajmahalphotoblender.R;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {
    private String path;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        path = getIntent().getStringExtra("image-path");
        bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) { // nothing readable to crop
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void save() {
        Bitmap out = bitmap;
        DisplayMetrics screen = getResources().getDisplayMetrics();
        if (getIntent().getBooleanExtra("scale", false)
                && (out.getWidth() > screen.widthPixels || out.getHeight() > screen.heightPixels)) {
            float f = Math.min(screen.widthPixels / (float) out.getWidth(), screen.heightPixels / (float) out.getHeight());
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(out.getWidth() * f)),
                    Math.max(1, Math.round(out.getHeight() * f)), true);
        }
        try (FileOutputStream stream = new FileOutputStream(path)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", path));
        finish();
    }
}
