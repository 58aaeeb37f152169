/*
 * Binds each pack of a list to a row view: its texts, its tray image read through the sticker
 * provider, and an added mark taken from isWhitelisted. Taps go to the StickerPackListener given
 * at construction. The list is read on every bind and every count, so a change to it shows only
 * when the rows are bound again.
 */
package app.sticker.pack.stickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellelor.christmassticker.R;

import java.util.List;

/** The list screen's cells: tray, name, publisher and an added mark; a tap opens the pack. */
public class StickerPackListAdapter extends RecyclerView.d_2<StickerPackListAdapter.PackViewHolder> {
    /**
     * Public and not copied, so changes made by the owner appear at the next bind.
     */
    public List<StickerPack> stickerPacks;
    private final StickerPackListener listener;

    public StickerPackListAdapter(List<StickerPack> stickerPacks, StickerPackListener listener) {
        this.stickerPacks = stickerPacks;
        this.listener = listener;
    }

    @Override
    public PackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_pack_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PackViewHolder holder, int position) {
        StickerPack stickerPack = stickerPacks.get(position);
        holder.name.setText(stickerPack.name);
        holder.publisher.setText(stickerPack.publisher);
        // showImage opens and decodes the tray file during binding, on the thread that binds. A
        // failure shows sticker_error.
        StickerPreviewAdapter.showImage(holder.tray, StickerPackLoader.getStickerAssetUri(stickerPack.identifier, stickerPack.trayImageFile), R.drawable.sticker_error);
        // GONE, not INVISIBLE, so a pack that is not added leaves no space for the mark.
        holder.added.setVisibility(stickerPack.isWhitelisted ? View.VISIBLE : View.GONE);
        // A new listener is made on each bind and captures this position's pack, so a recycled
        // holder never opens the pack it showed before.
        holder.itemView.setOnClickListener(v -> listener.onStickerPackClicked(stickerPack));
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    public interface StickerPackListener {
        void onStickerPackClicked(StickerPack stickerPack);
    }

    /**
     * Looks up the four views once per inflated row, so binding does no findViewById.
     */
    static class PackViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView publisher;
        final ImageView tray;
        final View added;

        PackViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.pack_name);
            publisher = itemView.findViewById(R.id.author);
            tray = itemView.findViewById(R.id.tray_image);
            // Kept as a plain View because only its visibility changes.
            added = itemView.findViewById(R.id.already_added_text);
        }
    }
}
