package android.app.wallpaper;

/**
 * Host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * methods, and android-all 35 lacks it, so WallpaperManager could not even load under sdk=35.
 * Only its name is needed; the app never uses it.
 */
public final class WallpaperDescription {
}
