/*
 * Parses contents.json from the assets once, on first use, and keeps the packs in memory for the
 * process. query serves three Uri shapes through the matcher: every pack's metadata row, one
 * pack's row, or one pack's stickers as file name and comma-joined emojis. openAssetFile opens a
 * file from the asset folder named after the pack. getType reports list or item types for the
 * tables and png or webp for files, and every write throws.
 */
package app.sticker.pack.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Serves the packs of assets/contents.json to this app and to WhatsApp: metadata (all packs or one),
 * a pack's stickers and the files in each pack's asset folder.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Sent with each add request and each whitelist query, so it is how WhatsApp finds this
     * provider.
     */
    public static final String AUTHORITY = "com.wellelor.christmassticker.stickercontentprovider";
    /**
     * The stickers table's columns, in the order query fills each sticker row.
     */
    public static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    /** contents.json keys of StickerPack.COLUMNS; the two store links are given once for all packs. */
    private static final String[] JSON_KEYS = {"identifier", "name", "publisher", "tray_image_file",
            "android_play_store_link", "ios_app_store_link", "publisher_email", "publisher_website",
            "privacy_policy_website", "license_agreement_website", "image_data_version", "avoid_cache",
            "animated_sticker_pack"};

    /**
     * Codes the matcher returns for the four Uri shapes; UriMatcher.NO_MATCH, -1, is none of them.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET);
    }

    /**
     * Null until the first stickerPacks() call; read and set only inside that synchronized method.
     */
    private List<StickerPack> stickerPacks;

    @Override
    public boolean onCreate() {
        // Parsing waits for the first query, so creating the provider does no asset reading.
        return true;
    }

    /**
     * Synchronized because queries from other apps can arrive on several binder threads at once;
     * without it two callers could parse at the same time.
     */
    private synchronized List<StickerPack> stickerPacks() {
        if (stickerPacks == null) {
            try (InputStream in = getContext().getAssets().open("contents.json")) {
                // The \A delimiter matches only the start of input, so next() returns the whole
                // file as one token.
                JSONObject contents = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                JSONArray packs = contents.getJSONArray("sticker_packs");
                stickerPacks = new ArrayList<>();
                for (int i = 0; i < packs.length(); i++) {
                    JSONObject json = packs.getJSONObject(i);
                    String[] values = new String[JSON_KEYS.length];
                    for (int k = 0; k < values.length; k++) {
                        // Indexes 4 and 5, the two store links, are read from the top level of
                        // contents.json, and the rest from the pack object. A missing key gives
                        // optString's default instead of throwing.
                        values[k] = (k == 4 || k == 5 ? contents : json).optString(JSON_KEYS[k]);
                    }
                    // The flags are JSON booleans, so they are rewritten as the "1"/"0" that the
                    // StickerPack constructor expects. A missing key gives false, which becomes
                    // "0".
                    values[11] = json.optBoolean(JSON_KEYS[11]) ? "1" : "0";
                    values[12] = json.optBoolean(JSON_KEYS[12]) ? "1" : "0";
                    StickerPack pack = new StickerPack(values);
                    // getJSONArray throws when a pack has no stickers key, which aborts the whole
                    // parse.
                    JSONArray stickers = json.getJSONArray("stickers");
                    for (int j = 0; j < stickers.length(); j++) {
                        JSONObject sticker = stickers.getJSONObject(j);
                        List<String> emojis = new ArrayList<>();
                        JSONArray emojiArray = sticker.optJSONArray("emojis");
                        // A sticker with no emojis array gets an empty list, never null.
                        for (int k = 0; emojiArray != null && k < emojiArray.length(); k++) {
                            emojis.add(emojiArray.getString(k));
                        }
                        // Every sticker needs image_file; getString throws when it is missing.
                        pack.stickers.add(new Sticker(sticker.getString("image_file"), emojis));
                    }
                    stickerPacks.add(pack);
                }
            } catch (IOException | JSONException e) {
                // Read and parse errors become an unchecked exception, which reaches whoever
                // called query.
                throw new IllegalStateException("could not read contents.json", e);
            }
        }
        return stickerPacks;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        // Asset Uris match the matcher but are refused here, because they are served only as files
        // by openAssetFile.
        if (match != METADATA && match != METADATA_SINGLE_PACK && match != STICKERS) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Sticker rows use the two sticker columns; both metadata shapes share
        // StickerPack.COLUMNS.
        MatrixCursor cursor = new MatrixCursor(match == STICKERS ? STICKER_COLUMNS : StickerPack.COLUMNS);
        for (StickerPack pack : stickerPacks()) {
            if (match == METADATA) {
                cursor.addRow(pack.row());
            } else if (pack.identifier.equals(uri.getLastPathSegment())) {
                if (match == METADATA_SINGLE_PACK) {
                    cursor.addRow(pack.row());
                } else {
                    for (Sticker sticker : pack.stickers) {
                        // Emojis are joined with commas, and fetchStickerPacks splits them on the
                        // same character; a list of two emojis becomes one string with a comma
                        // between them.
                        cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                    }
                }
            }
        }
        // Lets observers of this Uri be notified; the provider itself never sends a change.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        if (MATCHER.match(uri) != STICKERS_ASSET) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        try {
            // openFd works only for assets stored uncompressed; a compressed asset throws
            // IOException, which is reported as FileNotFoundException.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            throw new FileNotFoundException("No asset for " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKERS_ASSET:
                // Only the file name is checked: a name ending in .png is image/png, and any other
                // is reported as image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every write throws, since the data comes only from the bundled JSON.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
