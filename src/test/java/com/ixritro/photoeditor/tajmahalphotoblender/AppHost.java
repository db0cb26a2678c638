package com.ixritro.photoeditor.tajmahalphotoblender;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.feed.FeedServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part, as the start command runs it: launches the app by its launcher intent with the
 * stand-in feed server up, lets the splash open the menu, and writes target/main-menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(80);
        server.start();
        try {
            Activity main = AppFlow.openMenu();
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idle();
            }
            View screen = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/main-menu.png");
        } finally {
            server.stop();
        }
    }
}
