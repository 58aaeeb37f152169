/*
 * Shows every sticker of one pack as a square image cell. The cell size and padding are fixed at
 * construction and applied to each inflated view, and each bind reads the sticker's file through
 * the sticker provider. showImage is also used for the list screen's tray images, and it falls
 * back to the error drawable whenever opening or decoding yields nothing.
 */
package app.sticker.pack.stickers;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellelor.christmassticker.R;

import java.io.IOException;
import java.io.InputStream;

/** The details screen's sticker cells, of one size and padding; the error drawable when an image fails. */
public class StickerPreviewAdapter extends RecyclerView.d_2<RecyclerView.ViewHolder> {
    private final LayoutInflater layoutInflater;
    private final int errorResource;
    private final int cellSize;
    private final int cellPadding;
    private final StickerPack stickerPack;

    public StickerPreviewAdapter(LayoutInflater layoutInflater, int errorResource, int cellSize, int cellPadding, StickerPack stickerPack) {
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.stickerPack = stickerPack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be an ImageView, because both the cast and the holder rely on it.
        ImageView image = (ImageView) layoutInflater.inflate(R.layout.sticker_image_item, parent, false);
        // Changes the layout params from inflate in place, before the view is attached.
        image.getLayoutParams().width = cellSize;
        image.getLayoutParams().height = cellSize;
        image.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        // ViewHolder is abstract, so an empty anonymous subclass is made; the image itself is the
        // itemView.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes the pack's stickers list, which also sizes getItemCount, so both always
        // refer to the same list.
        showImage((ImageView) holder.itemView, StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.stickers.get(position).imageFileName), errorResource);
    }

    /** Shows the image at the Uri, or the error drawable when it can't be read or decoded. */
    static void showImage(ImageView image, Uri uri, int errorResource) {
        // Stays null when the file cannot be opened or decoded, which selects the error drawable
        // below.
        Drawable drawable = null;
        try (InputStream in = image.getContext().getContentResolver().openInputStream(uri)) {
            // createFromStream returns null for data it cannot decode; the file name is passed as
            // the source name.
            drawable = Drawable.createFromStream(in, uri.getLastPathSegment());
        } catch (IOException e) {
            // Open failures are logged, not thrown, so one bad file never stops the other cells
            // from binding.
            Log.w("StickerPreviewAdapter", "cannot open " + uri, e);
        }
        if (drawable == null) {
            image.setImageResource(errorResource);
        } else {
            image.setImageDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per sticker, so an empty pack shows no cells.
        return stickerPack.stickers.size();
    }
}
