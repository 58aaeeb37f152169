/*
 * Holds one pack's metadata, its stickers and whether WhatsApp already has it. The metadata
 * travels as a 13-entry string array in the order of COLUMNS: the provider builds one from JSON,
 * row() turns a pack back into a cursor row, the Cursor constructor reads a row, and the Parcel
 * form reuses the same array. The two flags are "1" or "0" in every form.
 */
package app.sticker.pack.stickers;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A sticker pack as contents.json describes it and the sticker provider serves it. */
public class StickerPack implements Parcelable {
    /** The provider's metadata columns, as WhatsApp reads them, in the order of row(). */
    public static final String[] COLUMNS = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"};

    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String androidPlayStoreLink;
    public String iosAppStoreLink;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    /**
     * Kept as a boolean here but written as "1"/"0" in rows and arrays.
     */
    public boolean avoidCache;
    public boolean animatedStickerPack;
    /**
     * Filled after construction: by the provider from JSON, by fetchStickerPacks from the stickers
     * table, or from a Parcel.
     */
    public List<Sticker> stickers = new ArrayList<>();
    /**
     * Not in COLUMNS, so provider rows never carry it and both array constructors leave it false;
     * only the Parcel form carries it.
     */
    public boolean isWhitelisted;

    /** Takes the values of COLUMNS in their order, the flags as "1" or "0". */
    public StickerPack(String[] values) {
        // The array must hold at least 13 entries in COLUMNS order; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        identifier = values[0];
        name = values[1];
        publisher = values[2];
        trayImageFile = values[3];
        androidPlayStoreLink = values[4];
        iosAppStoreLink = values[5];
        publisherEmail = values[6];
        publisherWebsite = values[7];
        privacyPolicyWebsite = values[8];
        licenseAgreementWebsite = values[9];
        imageDataVersion = values[10];
        // Any value other than exactly "1", including null, gives false.
        avoidCache = "1".equals(values[11]);
        animatedStickerPack = "1".equals(values[12]);
    }

    /** Reads a metadata row of the sticker provider. */
    public StickerPack(Cursor cursor) {
        // Columns are found by name, so the row's column order does not matter, but a missing
        // column throws IllegalArgumentException.
        this(read(cursor));
    }

    private static String[] read(Cursor cursor) {
        String[] values = new String[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            values[i] = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[i]));
        }
        return values;
    }

    /** The metadata row that the sticker provider serves, in the order of COLUMNS. */
    public String[] row() {
        // Must list the fields in the same order as COLUMNS and the constructor's indexes, or
        // values would land in the wrong columns.
        return new String[]{identifier, name, publisher, trayImageFile, androidPlayStoreLink, iosAppStoreLink,
                publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion,
                avoidCache ? "1" : "0", animatedStickerPack ? "1" : "0"};
    }

    protected StickerPack(Parcel in) {
        // Reads in writeToParcel's order: the row array, then the stickers, then the whitelist
        // byte.
        this(in.createStringArray());
        // Replaces the empty list created by the field initialiser.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        isWhitelisted = in.readByte() != 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(row());
        dest.writeTypedList(stickers);
        // The flag is written as one byte, 1 or 0, because the row array does not hold it.
        dest.writeByte((byte) (isWhitelisted ? 1 : 0));
    }
}
