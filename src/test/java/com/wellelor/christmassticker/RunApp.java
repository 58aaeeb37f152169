/*
 * Walks the app from the splash onward against an HTTP server that answers from stubs/server/data.
 * For each screen it prints every visible text, including the dialogs shown since the previous
 * screen, and saves a PNG. It follows AppDriver.openNext until a screen starts nothing, except on
 * the pack list, where it taps the first pack once. It asserts nothing, so the run fails only on
 * an exception.
 */
package com.wellelor.christmassticker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.wellelor.christmassticker.activity.StickerPackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.List;

import adsconfig.AdsConfigServer;

/**
 * Starts the app as a phone would, with the ads-config stand-in answering from stubs/server/data:
 * mvn -q test -Dtest=RunApp. Prints each screen it reaches and writes its PNG under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    /**
     * Counts how many of Robolectric's shown dialogs have already been printed, so each screen
     * prints only the dialogs that appeared since the last one.
     */
    private int dialogsPrinted;

    @Test
    public void launch() throws Exception {
        // The server runs on the port from ads.base.url, the one the app's config request uses.
        HttpServer server = AdsConfigServer.start(URI.create(System.getProperty("ads.base.url")).getPort(),
                new File("stubs/server/data"));
        try {
            Activity screen = AppDriver.startSplash();
            while (screen != null) {
                print(screen);
                Activity next = AppDriver.openNext(screen);
                // The list starts nothing on its own, so the first pack is tapped. Any other
                // screen that starts nothing ends the loop.
                if (next == null && screen instanceof StickerPackListActivity) {
                    // a tap on the first pack
                    ((ViewGroup) screen.findViewById(R.id.sticker_pack_list)).getChildAt(0).performClick();
                    next = AppDriver.openNext(screen);
                }
                screen = next;
            }
        } finally {
            // The server is stopped with no delay even when the walk throws, so the port is free
            // for the next run.
            server.stop(0);
        }
    }

    private void print(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " | title: "
                + (activity.getActionBar() == null ? "<none>" : activity.getActionBar().getTitle()));
        View decor = activity.getWindow().getDecorView();
        dump(decor, "  ");
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(dialogsPrinted, dialogs.size())) {
            // Dialogs that were already dismissed are skipped in the new slice but are still
            // counted by the line below.
            if (dialog.isShowing()) {
                System.out.println("  dialog:");
                dump(dialog.getWindow().getDecorView(), "    ");
            }
        }
        dialogsPrinted = dialogs.size();
        // The bitmap takes the decor's laid-out size, which the qualifiers set to a 360x640 dp
        // screen at xhdpi, about 720x1280 px. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Each file is named by activity class, so a screen reached twice overwrites its PNG.
        // screenshot.dir must be set; otherwise getParentFile below is null.
        File png = new File(System.getProperty("screenshot.dir"), activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + png);
    }

    private static void dump(View view, String indent) {
        // Skips a hidden view and its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews with text are printed. Every line uses the same indent, so the output
        // stays flat however deep the view sits.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Recurses into each child of a ViewGroup; for any other view the loop condition fails at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dump(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
