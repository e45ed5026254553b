// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
// signatures, and SDK 35 has none, so WallpaperManager fails to load in tests without it. Never used.
package android.app.wallpaper;

/**
 * Final and empty, because only the class name has to resolve.
 */
public final class WallpaperDescription {
}
