/*
 * Checks one pack against fixed limits and stops at the first broken rule. It checks the text
 * fields first, then the identifier's characters, the sticker count, the tray file, and each
 * sticker's file name, emoji count and file. File sizes are measured by reading each file through
 * the sticker provider, so they test the bytes a reader of that provider receives.
 */
package app.sticker.pack.stickers;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/** WhatsApp's rules for a sticker pack; a broken rule throws IllegalStateException naming the pack. */
public class StickerPackValidator {
    private static final int MAX_TEXT_LENGTH = 128;
    private static final int MIN_STICKERS = 3;
    private static final int MAX_STICKERS = 30;
    private static final int MAX_EMOJIS = 3;
    private static final int TRAY_MAX_KB = 50;
    private static final int STICKER_MAX_KB = 100;

    public static void validate(Context context, StickerPack stickerPack) throws IllegalStateException {
        // Null, empty, or longer than 128 characters fails; all four fields share one message.
        for (String text : new String[]{stickerPack.identifier, stickerPack.name, stickerPack.publisher, stickerPack.trayImageFile}) {
            if (TextUtils.isEmpty(text) || text.length() > MAX_TEXT_LENGTH) {
                throw error(stickerPack, "identifier, name, publisher and tray image are required, at most "
                        + MAX_TEXT_LENGTH + " characters");
            }
        }
        // Runs after the length check, so identifier is not null here. Example: "xmas_pack 1"
        // passes, and "xmas/pack" fails on the slash.
        if (!stickerPack.identifier.matches("[a-zA-Z0-9_\\-. ]+")) {
            throw error(stickerPack, "the identifier may hold only letters, digits, '_', '-', '.' and spaces");
        }
        // The range 3 to 30 is inclusive, so 2 or 31 stickers fail.
        if (stickerPack.stickers.size() < MIN_STICKERS || stickerPack.stickers.size() > MAX_STICKERS) {
            throw error(stickerPack, "a pack holds " + MIN_STICKERS + " to " + MAX_STICKERS + " stickers, not "
                    + stickerPack.stickers.size());
        }
        // The tray image is limited to 50 KB, and each sticker to 100 KB.
        checkFile(context, stickerPack, stickerPack.trayImageFile, TRAY_MAX_KB);
        for (Sticker sticker : stickerPack.stickers) {
            if (TextUtils.isEmpty(sticker.imageFileName)) {
                throw error(stickerPack, "a sticker has no file");
            }
            // More than 3 emojis fails; an empty list passes.
            if (sticker.emojis.size() > MAX_EMOJIS) {
                throw error(stickerPack, sticker.imageFileName + " has more than " + MAX_EMOJIS + " emojis");
            }
            checkFile(context, stickerPack, sticker.imageFileName, STICKER_MAX_KB);
        }
    }

    /** Reads the file through the sticker provider and checks its size. */
    private static void checkFile(Context context, StickerPack stickerPack, String file, int maxKb) {
        long size = 0;
        try (InputStream in = context.getContentResolver().openInputStream(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, file))) {
            byte[] buffer = new byte[8192];
            // Counts bytes by reading to the end; read returns -1 at the end of the stream, which
            // stops the loop.
            for (int read; (read = in.read(buffer)) > 0; ) {
                size += read;
            }
        } catch (IOException e) {
            // A missing asset comes from the provider as FileNotFoundException, which is an
            // IOException, and is reported as a broken rule.
            throw error(stickerPack, "cannot open " + file);
        }
        // maxKb * 1024L is computed as a long. For 100 KB the limit is 102400 bytes: 102400 passes
        // and 102401 fails.
        if (size > maxKb * 1024L) {
            throw error(stickerPack, file + " is larger than " + maxKb + " KB");
        }
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw error(...) and the
     * compiler sees that the branch ends.
     */
    private static IllegalStateException error(StickerPack stickerPack, String rule) {
        return new IllegalStateException("sticker pack " + stickerPack.identifier + ": " + rule);
    }
}
