/*
 * Drives the export screen as a user would: it reaches the screen from the home toolbar, picks
 * range and order through their dialogs, and presses an export button. The saved file is read back
 * from a stream registered for the first MediaStore row. Its MediaStore values come from the
 * content resolver's recorded inserts, and the end state from the "open file" confirm or a toast.
 * Four entries straddle day and month boundaries, so the range tests show which hours count as
 * inside a day.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.dao.DiaryDao;
import app.dialog.ChangeDateRangeDialog;
import app.dialog.ChangeOrderDialog;
import app.dialog.ConfirmDialog;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.DateRangeItem;
import model.Mood;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings → export: TXT and PDF of a date range, in the chosen order, saved to Documents/SimpleDiary. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest extends AppTest {

    /**
     * Written between two entries and not after the last one, as the expected strings show.
     */
    static final String SEPARATOR = "------------------------------------------\n";
    /**
     * Each expected block is the date line, a blank line, then the text; the four constants match
     * what insertEntries() writes.
     */
    static final String NOV_30 = "Mon 30 Nov 2026  10:00 PM\n\nautumn walk\n";
    static final String DEC_1 = "Tue 01 Dec 2026  12:00 AM\n\nmorning tea\n";
    static final String DEC_5 = "Sat 05 Dec 2026  11:00 PM\n\nevening rain\n";
    static final String DEC_6 = "Sun 06 Dec 2026  01:00 AM\n\nnight owl\n";

    MainActivity main;
    ExportFragment export;

    /**
     * Hours 22, 0, 23 and 1 put an entry just outside and just inside each end of the custom range
     * tested below.
     */
    static void insertEntries(DiaryDao dao) {
        dao.insert(HomeTest.entry(Calendar.NOVEMBER, 30, 22, "autumn walk", Mood.HAPPY));
        dao.insert(HomeTest.entry(Calendar.DECEMBER, 1, 0, "morning tea", Mood.NORMAL));
        dao.insert(HomeTest.entry(Calendar.DECEMBER, 5, 23, "evening rain", Mood.SAD));
        dao.insert(HomeTest.entry(Calendar.DECEMBER, 6, 1, "night owl", Mood.HAPPY));
    }

    /** Home → settings → export, as a user gets there. */
    void openExport() {
        // After the menu action the settings fragment is the current destination, so buttonExport
        // is looked up in it.
        main = startMain();
        ((MaterialToolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuSettings, 0);
        ShadowLooper.idleMainLooper();
        currentFragment(main).requireView().findViewById(R.id.buttonExport).performClick();
        ShadowLooper.idleMainLooper();
        export = (ExportFragment) currentFragment(main);
    }

    /**
     * Robolectric has no MediaStore: the row the app inserts comes back as .../file/1, and what the
     * app copies into it goes to the stream returned here.
     */
    static ByteArrayOutputStream mediaStoreRow(Context context) {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(context.getContentResolver())
                .registerOutputStream(Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "1"), saved);
        return saved;
    }

    void click(int id) {
        export.requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    String label(int id) {
        return ((TextView) export.requireView().findViewById(id)).getText().toString();
    }

    Fragment dialog(String tag) {
        return export.getChildFragmentManager().findFragmentByTag(tag);
    }

    void chooseRange(DateRangeItem range) {
        click(R.id.buttonDateRange);
        // The dialog is found by this tag; it is already added because click() idles the looper.
        RecyclerView list = ((ChangeDateRangeDialog) dialog("ChangeDateRangeDialog")).binding.recyclerView;
        // A 4000-pixel tall layout makes every row exist, so findViewByPosition returns a view for
        // each row.
        list.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 540, 4000);
        // Relies on the dialog's rows being in DateRangeItem order, so the enum ordinal is the row
        // position.
        list.getLayoutManager().findViewByPosition(range.ordinal()).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(range.title, label(R.id.tvDateRange));
    }

    void pickDate(int row, int month, int day) {
        click(row);
        // The picker is the newest dialog after clicking the row; updateDate sets year, month and
        // day before OK applies them.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the "open file" confirm; returns the MediaStore values the file was saved under. */
    ContentValues awaitSaved() {
        // The confirm appears once the background export finishes, hence a wait rather than a
        // single idle.
        waitUntil(() -> dialog("ConfirmDialog") != null);
        ConfirmDialog confirm = (ConfirmDialog) dialog("ConfirmDialog");
        assertEquals(export.getString(R.string.open_file), confirm.binding.buttonConfirm.getText().toString());
        // get(0) is the exported file's row; each test calls awaitSaved() after its first export.
        ContentValues row = shadowOf(export.requireContext().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Documents/SimpleDiary", row.getAsString("relative_path"));
        return row;
    }

    void clickAndAwaitToast(int id, int message) {
        // Counting toasts from before the click keeps an earlier toast with the same text from
        // satisfying the wait.
        int before = ShadowToast.shownToastCount();
        click(id);
        String text = export.getString(message);
        waitUntil(() -> ShadowToast.shownToastCount() > before && text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void txtOfAllHoldsEveryEntryInTheChosenOrderAndOpens() {
        insertEntries(repository().database.diaryDao());
        openExport();
        ByteArrayOutputStream saved = mediaStoreRow(export.requireContext());
        chooseRange(DateRangeItem.ALL);
        assertEquals(export.getString(R.string.newest), label(R.id.tvOrder));
        // Opens the order dialog; its Oldest button switches the label from the default Newest
        // checked above.
        click(R.id.buttonOrder);
        ((ChangeOrderDialog) dialog("ChangeOrderDialog")).binding.buttonOldest.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(export.getString(R.string.oldest), label(R.id.tvOrder));

        click(R.id.buttonExportTxT);
        ContentValues row = awaitSaved();
        assertEquals("diaries.txt", row.getAsString("_display_name"));
        assertEquals("text/plain", row.getAsString("mime_type"));
        // Oldest first: NOV_30 leads and DEC_6 closes, with one separator between each pair and
        // none after the end.
        assertEquals(NOV_30 + SEPARATOR + DEC_1 + SEPARATOR + DEC_5 + SEPARATOR + DEC_6,
                saved.toString(StandardCharsets.UTF_8));

        ((ConfirmDialog) dialog("ConfirmDialog")).binding.buttonConfirm.performClick();
        // Confirming opens the saved row, the same .../1 uri the file was written to.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "1"), open.getData());
    }

    @Test
    public void customRangeTakesWholeDaysAndLeavesOutTheRest() {
        insertEntries(repository().database.diaryDao());
        openExport();
        ByteArrayOutputStream saved = mediaStoreRow(export.requireContext());
        // The custom date rows stay hidden until CUSTOM is chosen.
        assertFalse(export.requireView().findViewById(R.id.customRange).isShown());
        chooseRange(DateRangeItem.CUSTOM);
        assertTrue(export.requireView().findViewById(R.id.customRange).isShown());
        pickDate(R.id.buttonStartDate, Calendar.DECEMBER, 1);
        pickDate(R.id.buttonEndDate, Calendar.DECEMBER, 5);
        // Labels use a day/short-month/year pattern, so the picked days read back in that form.
        assertEquals("01/Dec/2026", label(R.id.tvStartDate));
        assertEquals("05/Dec/2026", label(R.id.tvEndDate));

        click(R.id.buttonExportTxT);
        awaitSaved();
        // Newest first, the default: midnight of the first day and 11 pm of the last are in.
        assertEquals(DEC_5 + SEPARATOR + DEC_1, saved.toString(StandardCharsets.UTF_8));
    }

    @Test
    public void emptyRangeReportsEmptyDiaryForTxtAndPdf() {
        // No entries are inserted, so whatever range is selected holds nothing.
        openExport();
        clickAndAwaitToast(R.id.buttonExportTxT, R.string.empty_diary);

        // PDF needs this call first: without it the PDF button opens the premium screen, as
        // pdfWithoutPurchaseOpensThePremiumScreen shows.
        m2.d_2.deliverPurchaseForTest("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime");
        clickAndAwaitToast(R.id.buttonExportPDF, R.string.empty_diary);
        // Neither empty export reaches MediaStore: no row is inserted.
        assertTrue(shadowOf(export.requireContext().getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void aRowThatCannotBeOpenedOrWrittenReportsAnErrorForTxtAndPdf() {
        insertEntries(repository().database.diaryDao());
        openExport();
        // MediaStore refuses the inserted rows.
        for (int row = 1; row <= 2; row++) {
            shadowOf(export.requireContext().getContentResolver()).registerOutputStreamSupplier(
                    Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "" + row), () -> {
                        throw new SecurityException("no access");
                    });
        }
        chooseRange(DateRangeItem.ALL);
        clickAndAwaitToast(R.id.buttonExportTxT, R.string.unknow_error);

        m2.d_2.deliverPurchaseForTest("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime");
        clickAndAwaitToast(R.id.buttonExportPDF, R.string.unknow_error);

        // The next row opens, but the storage is full.
        shadowOf(export.requireContext().getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "3"), new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("no space left");
                    }
                });
        clickAndAwaitToast(R.id.buttonExportTxT, R.string.unknow_error);
        // No open-file offer follows a failed write.
        assertNull(dialog("ConfirmDialog"));
        // Three rows were inserted, one per attempt, though none received a complete file.
        assertEquals(3, shadowOf(export.requireContext().getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void pdfWithoutPurchaseOpensThePremiumScreen() {
        insertEntries(repository().database.diaryDao());
        openExport();
        chooseRange(DateRangeItem.ALL);
        // With no purchase delivered, PDF export starts PremiumActivity instead of writing
        // anything.
        click(R.id.buttonExportPDF);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shadowOf(export.requireContext().getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void pdfWithPurchaseHasOnePagePerEntry() {
        insertEntries(repository().database.diaryDao());
        openExport();
        ByteArrayOutputStream saved = mediaStoreRow(export.requireContext());
        m2.d_2.deliverPurchaseForTest("com.zalnotec.simplediary.mydiary.diarywithlock_lifetime");
        chooseRange(DateRangeItem.ALL);
        click(R.id.buttonExportPDF);
        ContentValues row = awaitSaved();
        assertEquals("diaries.pdf", row.getAsString("_display_name"));
        assertEquals("application/pdf", row.getAsString("mime_type"));

        // ISO-8859-1 maps every byte to one char, so the binary PDF bytes survive the conversion
        // to a string.
        String pdf = saved.toString(StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        // The \b keeps "/Type /Pages", the page tree node, from being counted as a page.
        Matcher page = Pattern.compile("/Type /Page\\b").matcher(pdf);
        int pages = 0;
        while (page.find()) {
            pages++;
        }
        assertEquals(4, pages);
        // The page tree's /Count 4 agrees with the four page objects, one per entry.
        assertTrue(pdf.contains("/Count 4"));
    }
}
