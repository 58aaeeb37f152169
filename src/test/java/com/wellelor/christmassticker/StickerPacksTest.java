/*
 * Tests the sticker side of the app with the network marked down before each test. It covers the
 * offline start from the splash to the pack list, the details screen and its scroll divider, and
 * adding a pack. It also covers the validator's rules and the two outcomes of the splash's fetch
 * task. A fake whitelist provider and an installed package named com.whatsapp.w4b let the
 * added-state checks and the add intent run without WhatsApp.
 */
package com.wellelor.christmassticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellelor.christmassticker.activity.SplashActivity;
import com.wellelor.christmassticker.activity.StickerPackDetailsActivity;
import com.wellelor.christmassticker.activity.StickerPackListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import app.sticker.pack.stickers.Sticker;
import app.sticker.pack.stickers.StickerContentProvider;
import app.sticker.pack.stickers.StickerPack;
import app.sticker.pack.stickers.StickerPackLoader;
import app.sticker.pack.stickers.StickerPackValidator;

/** The offline start, the pack list, the details, adding to WhatsApp and the sticker provider. */
@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void offline() {
        // With Wi-Fi and mobile down, the list below is expected to have an empty banner slot.
        AppDriver.offline();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineStartListsThePacksAndOpensTheDetails() throws Exception {
        // The splash starts the list here because it loaded more than one pack.
        StickerPackListActivity list = (StickerPackListActivity) AppDriver.openNext(AppDriver.startSplash());
        ViewGroup grid = list.findViewById(R.id.sticker_pack_list);
        // Two packs are expected; child 1 is the second one, Winter Wonderland.
        assertEquals(2, grid.getChildCount());
        assertEquals("Winter Wonderland", text(grid.getChildAt(1), R.id.pack_name));
        assertEquals("Wellelor", text(grid.getChildAt(1), R.id.author));
        // No WhatsApp package is installed in this test, so no pack is marked as added.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.already_added_text).getVisibility());
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.linearAdsBanner)).getChildCount());

        grid.getChildAt(1).performClick();
        StickerPackDetailsActivity details = (StickerPackDetailsActivity) AppDriver.openNext(list);
        assertEquals("Winter Wonderland", text(details.getWindow().getDecorView(), R.id.pack_name));
        // The size text is the sticker count: 3 for this pack, which is the validator's minimum.
        assertEquals("3 Stickers", text(details.getWindow().getDecorView(), R.id.pack_size));
        assertEquals(3, details.stickerList.getChildCount());
        // The divider is hidden while the sticker list is at its top. scrollBy reaches
        // View.scrollTo, whose onScrollChanged notifies the list's scroll listeners, and the
        // divider then shows.
        assertEquals(View.INVISIBLE, details.divider.getVisibility());
        details.stickerList.scrollBy(0, 10);
        assertEquals(View.VISIBLE, details.divider.getVisibility());

        details.addToWhatsappButton.performClick();
        // With no WhatsApp package installed, the add button only shows a toast.
        assertEquals(context.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onePackOpensItsDetailsAndAFailedLoadClosesTheSplash() throws Exception {
        // The activity is built but not set up, so no fetch runs. The inner task is created with
        // splash.new and fed a hand-made result.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // The pair is (error, packs). One pack and no error make the splash finish and start the
        // details screen directly.
        splash.new FetchStickerPacksTask(splash).onPostExecute(new Pair<>(null, new ArrayList<>(StickerPackLoader.fetchStickerPacks(context).subList(0, 1))));
        assertTrue(splash.isFinishing());
        Activity details = AppDriver.openNext(splash);
        ActionBar bar = details.getActionBar();
        assertEquals(context.getString(R.string.title_activity_sticker_pack_details_single_pack), bar.getTitle());
        // The single-pack details screen has the DISPLAY_HOME_AS_UP bit cleared.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        splash = Robolectric.buildActivity(SplashActivity.class).get();
        // An error with null packs is shown as a toast; nothing is started and the splash still
        // finishes.
        splash.new FetchStickerPacksTask(splash).onPostExecute(new Pair<>("could not find any packs", null));
        assertEquals("could not find any packs", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    /**
     * Takes pack 0 from the loader, applies one change, and requires validate to throw
     * IllegalStateException. The message must start with "sticker pack " plus the identifier read
     * after the change, so for the first case it starts with "sticker pack a/b", and it must
     * contain the given fragment.
     */
    private void assertBroken(Consumer<StickerPack> breakIt, String message) {
        StickerPack pack = StickerPackLoader.fetchStickerPacks(context).get(0);
        breakIt.accept(pack);
        try {
            StickerPackValidator.validate(context, pack);
            // fail throws an AssertionError, which the IllegalStateException catch does not catch,
            // so a pack that still validates fails the test.
            fail("valid: " + message);
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("sticker pack " + pack.identifier) && e.getMessage().contains(message));
        }
    }

    @Test
    public void validatorRejectsAPackThatBreaksARule() {
        // The unchanged pack must pass, so each failure below comes from its single change.
        StickerPackValidator.validate(context, StickerPackLoader.fetchStickerPacks(context).get(0));
        assertBroken(pack -> pack.identifier = "a/b", "identifier may hold");
        assertBroken(pack -> pack.publisher = "", "required");
        // new char[129] holds 129 NULs, each replaced by x, which is one character over the 128
        // limit on the name.
        assertBroken(pack -> pack.name = new String(new char[129]).replace('\0', 'x'), "at most 128");
        // Removing one of the 3 stickers leaves 2, below the minimum.
        assertBroken(pack -> pack.stickers.remove(0), "3 to 30 stickers");
        // Adding two emojis goes past 3 only if the first sticker already has at least 2.
        assertBroken(pack -> pack.stickers.get(0).emojis.addAll(Arrays.asList("a", "b")), "more than 3 emojis");
        // Replaces the first sticker with a file name the validator cannot open.
        assertBroken(pack -> pack.stickers.set(0, new Sticker("missing.webp", new ArrayList<>())), "cannot open missing.webp");
    }

    /** WhatsApp's whitelist provider: only pack 1 of this app is added. */
    public static class WhatsAppProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One column, result, with one row: 1 only when the identifier is 1 and the authority
            // is StickerContentProvider.AUTHORITY, otherwise 0. So pack 1 reads as added and pack
            // 2 as not.
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{"1".equals(uri.getQueryParameter("identifier"))
                    && StickerContentProvider.AUTHORITY.equals(uri.getQueryParameter("authority")) ? 1 : 0});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports a successful create; the write methods below do nothing and return null or
            // 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void installedWhatsAppMarksAddedPacksAndGetsTheOthers() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        // com.whatsapp.w4b is the only WhatsApp package installed, and the add intent below names
        // it.
        whatsApp.packageName = "com.whatsapp.w4b";
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        // Registers the fake provider under the whitelist authority for that package.
        Robolectric.setupContentProvider(WhatsAppProvider.class, "com.whatsapp.w4b.provider.sticker_whitelist_check");

        StickerPackListActivity list = (StickerPackListActivity) AppDriver.openNext(AppDriver.startSplash());
        ViewGroup grid = list.findViewById(R.id.sticker_pack_list);
        // Matching the fake provider, pack 1 shows its added label and pack 2 does not.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.already_added_text).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.already_added_text).getVisibility());

        grid.getChildAt(0).performClick();
        StickerPackDetailsActivity added = (StickerPackDetailsActivity) AppDriver.openNext(list);
        // For a pack that is already added, the details hide the add button and show the added
        // text.
        assertEquals(View.GONE, added.addToWhatsappButton.getVisibility());
        assertEquals(View.VISIBLE, added.alreadyAddedText.getVisibility());

        grid.getChildAt(1).performClick();
        StickerPackDetailsActivity details = (StickerPackDetailsActivity) AppDriver.openNext(list);
        assertEquals(View.VISIBLE, details.addToWhatsappButton.getVisibility());
        details.addToWhatsappButton.performClick();
        // The add is started for a result, so it is read through getNextStartedActivityForResult.
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals("com.whatsapp.w4b", intent.getPackage());
        // The extras carry pack id 2, this app's provider authority and the pack name.
        assertEquals("2", intent.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.AUTHORITY, intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Winter Wonderland", intent.getStringExtra("sticker_pack_name"));
    }
}
