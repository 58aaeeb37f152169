/*
 * Forwards a tap to the details activity, which builds WhatsApp's add-pack intent from the
 * identifier and name of the pack it holds in its stickerPack field.
 */
package app.sticker.pack.ads;

import android.view.View;

import com.wellelor.christmassticker.activity.StickerPackDetailsActivity;

/** The details screen's add button: adds the shown pack to WhatsApp. */
public class AddToWhatsAppClickListener implements View.OnClickListener {
    private final StickerPackDetailsActivity activity;

    public AddToWhatsAppClickListener(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fields are read at tap time, so the activity's stickerPack must be set before the
        // button can be pressed.
        activity.addStickerPackToWhatsApp(activity.stickerPack.identifier, activity.stickerPack.name);
    }
}
