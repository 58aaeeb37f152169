/*
 * Loads the packs the way WhatsApp sees them, by querying this app's own sticker provider instead
 * of parsing contents.json, and asks each installed WhatsApp whether it already holds a pack.
 * Provider Uris are built in one place so their paths match the provider's matcher. isInstalled is
 * shared by the whitelist check and the add flow.
 */
package app.sticker.pack.stickers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's own helpers: packs through the sticker provider, and what WhatsApp says of them. */
public class StickerPackLoader {
    /** WhatsApp and WhatsApp Business. */
    public static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    /** Loads every pack, with its stickers, through the sticker provider, as WhatsApp reads them. */
    public static ArrayList<StickerPack> fetchStickerPacks(Context context) {
        ContentResolver resolver = context.getContentResolver();
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        // One query returns all metadata rows, then one stickers query is made per pack;
        // try-with-resources closes both cursors.
        try (Cursor packs = resolver.query(uri("metadata"), null, null, null, null)) {
            while (packs.moveToNext()) {
                StickerPack stickerPack = new StickerPack(packs);
                try (Cursor stickers = resolver.query(uri("stickers", stickerPack.identifier), null, null, null, null)) {
                    while (stickers.moveToNext()) {
                        String emojis = stickers.getString(stickers.getColumnIndexOrThrow(StickerContentProvider.STICKER_COLUMNS[1]));
                        // An empty emoji string splits into an empty array, giving an empty list.
                        // The new ArrayList is needed because the list from Arrays.asList cannot
                        // grow.
                        stickerPack.stickers.add(new Sticker(stickers.getString(stickers.getColumnIndexOrThrow(StickerContentProvider.STICKER_COLUMNS[0])),
                                new ArrayList<>(Arrays.asList(TextUtils.split(emojis, ",")))));
                    }
                }
                stickerPacks.add(stickerPack);
            }
        }
        return stickerPacks;
    }

    /** The sticker provider's Uri of a file in a pack's folder. */
    public static Uri getStickerAssetUri(String identifier, String file) {
        // Example: identifier pack1 and file tray.png give the path stickers_asset/pack1/tray.png
        // under this app's authority, which openAssetFile maps to the asset pack1/tray.png.
        return uri("stickers_asset", identifier, file);
    }

    /** Whether every installed WhatsApp has the pack; false when none is installed. */
    public static boolean isWhitelisted(Context context, String identifier) {
        // Records whether any WhatsApp was found, so none installed gives false rather than true.
        boolean installed = false;
        for (String whatsAppPackage : WHATSAPP_PACKAGES) {
            if (isInstalled(context, whatsAppPackage)) {
                installed = true;
                // Each WhatsApp package has its own check provider; the query names this app's
                // authority and the pack's identifier.
                Uri uri = new Uri.Builder().scheme("content").authority(whatsAppPackage + ".provider.sticker_whitelist_check")
                        .appendPath("is_whitelisted").appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                        .appendQueryParameter("identifier", identifier).build();
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    // A null cursor, an empty cursor, or a result other than 1 from any installed
                    // app makes the whole answer false at once.
                    if (cursor == null || !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndexOrThrow("result")) != 1) {
                        return false;
                    }
                }
            }
        }
        return installed;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // A disabled app counts as not installed.
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package means not installed, not an error.
            return false;
        }
    }

    /**
     * Each argument becomes one encoded segment after this app's authority.
     */
    private static Uri uri(String... path) {
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(StickerContentProvider.AUTHORITY);
        for (String segment : path) {
            builder.appendPath(segment);
        }
        return builder.build();
    }
}
