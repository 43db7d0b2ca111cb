package android.app.wallpaper

/**
 * Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * its signatures, so on SDK 35 WallpaperManager cannot load without it (Robolectric issue #11520).
 */
class WallpaperDescription
