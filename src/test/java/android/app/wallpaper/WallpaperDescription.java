package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a method signature;
 * the SDK 35 runtime the tests run on lacks it, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}
