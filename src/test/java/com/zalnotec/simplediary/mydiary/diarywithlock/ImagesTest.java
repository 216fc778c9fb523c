/*
 * Covers pictures on an entry: picking one from the gallery or the camera, copying it into app
 * storage, and removing it. It also covers sharing an entry with its picture through the app's
 * FileProvider, and exporting a single entry. Picker results are fed back with receiveResult,
 * files are real files in Robolectric's app folders, and the steps run through WriteTest's helpers
 * with a wait after each background step.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.diary.dao.DiaryDao;
import app.diary.write2.WriteDiaryFragment2;
import app.dialog.ConfirmDialog;
import app.dialog.ExportDialog;
import app.dialog.ImagePickerDialogFragment;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;

import model.DiaryEntry;
import model.FileAttribute;
import model.Mood;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class ImagesTest extends AppTest {

    /** A 4 x 4 PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAFUlEQVR42mNgwAaM0878B2HcAsgAAD/fCZEf9q+aAAAAAElFTkSuQmCC";

    /** Writes the 4 x 4 PNG to dir/name, making dir first. */
    static File image(File dir, String name) throws IOException {
        // mkdirs() returns false without error when the folder already exists, so the helper can
        // be called again on the same folder.
        dir.mkdirs();
        File file = new File(dir, name);
        // Files.write creates or overwrites the file with the decoded bytes.
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        return file;
    }

    static <T extends Fragment> T dialog(Fragment host, Class<T> type) {
        // The idle commits the pending transaction that shows the dialog, so findFragmentByTag can
        // find it by its simple class name.
        ShadowLooper.idleMainLooper();
        return type.cast(host.getChildFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    @Test
    public void pickedImageIsSavedWithTheEntryShownAtHomeAndRemoved() throws IOException {
        // Granted before the flow starts, so no permission request becomes part of it.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picked image sits in the cache folder, away from where the app keeps its copy, so
        // later checks can tell copy from source.
        File picked = image(App.instance.getCacheDir(), "picked.png");
        MainActivity main = startMain();
        WriteDiaryFragment write = WriteTest.openNew(main);
        WriteDiaryFragment2 page = WriteTest.page(write, 0);
        page.binding.editContent.setText("with a picture");
        page.binding.buttonPickGallery.performClick();
        dialog(page, ImagePickerDialogFragment.class).binding.buttonPickGallery.performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // A file: uri to the picked PNG comes back as the picker's data.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The copy is made in the background; one attribute row means the picture has been
        // attached.
        waitUntil(() -> page.attrAdapter.getItemCount() == 1);
        WriteTest.menu(write, R.id.menuSave);

        WriteTest.reloaded(write, page, 0);
        DiaryDao dao = repository().database.diaryDao();
        FileAttribute attr = (FileAttribute) dao.getByOffset(0).getAttrs().get(0);
        File copy = new File(attr.getPath());
        assertTrue(copy.exists());
        // The copy sits one folder below filesDir, not next to the source in the cache folder.
        assertEquals(App.instance.getFilesDir(), copy.getParentFile().getParentFile());
        // The same length as the source means the bytes were copied whole.
        assertEquals(picked.length(), copy.length());

        WriteTest.back(write);
        waitUntil(() -> currentFragment(main) instanceof HomeFragment);
        RecyclerView list = main.findViewById(R.id.rcvDiary);
        // One month header and one entry make two rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = WriteTest.layout(list).findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is the entry; its visible card holds the picture.
        assertEquals(View.VISIBLE, row.findViewById(R.id.cardView).getVisibility());

        // A tap on the picture, confirmed, takes it off; saving keeps it off.
        WriteDiaryFragment again = WriteTest.openRow(main, 1);
        WriteDiaryFragment2 shown = WriteTest.page(again, 0);
        WriteTest.menu(again, R.id.menuEdit);
        WriteTest.clickRow(shown.binding.recyclerViewAttrs, 0);
        WriteTest.confirm(shown);
        assertEquals(0, shown.attrAdapter.getItemCount());
        // The picture leaves the entry, and then its file goes, in the background; Save comes after.
        waitUntil(() -> !copy.exists());
        WriteTest.menu(again, R.id.menuSave);
        WriteTest.reloaded(again, shown, 0);
        assertTrue(dao.getByOffset(0).getAttrs().isEmpty());
        assertFalse(copy.exists());
    }

    @Test
    public void shareSendsTheTextAndTheImageUri() throws IOException {
        // The file goes under filesDir/images, so the shared uri's path ends in
        // /images/shared.png.
        File file = image(new File(App.instance.getFilesDir(), "images"), "shared.png");
        DiaryEntry entry = HomeTest.entry(Calendar.MARCH, 5, 10, "a shared day", Mood.HAPPY);
        entry.getAttrs().add(new FileAttribute(file.getPath(), 4, 4));
        repository().database.diaryDao().insert(entry);
        MainActivity main = startMain();
        WriteDiaryFragment write = WriteTest.openRow(main, 1);
        WriteTest.page(write, 0);
        WriteTest.menu(write, R.id.menuShare);

        // peek leaves the intent in place for the get on the next line.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser intent does, so
        // the test unwraps it.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("a shared day"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus .provider, so the image goes out as a content uri
        // through the app's FileProvider, not as a file path.
        assertEquals(main.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/images/shared.png"));
    }

    @Test
    public void exportOfOneEntryOffersToOpenTheFile() {
        repository().database.diaryDao().insert(HomeTest.entry(Calendar.MARCH, 5, 10, "to export", Mood.NORMAL));
        MainActivity main = startMain();
        WriteDiaryFragment write = WriteTest.openRow(main, 1);
        WriteDiaryFragment2 page = WriteTest.page(write, 0);

        // Registered before the export so the app's write to row 1 lands in this stream.
        ByteArrayOutputStream saved = ExportTest.mediaStoreRow(main);

        WriteTest.menu(write, R.id.menuExport);
        dialog(page, ExportDialog.class).binding.buttonTxt.performClick();
        // The export runs in the background; the confirm dialog shows when it ends.
        waitUntil(() -> WriteTest.confirmDialog(page) != null);
        ConfirmDialog done = WriteTest.confirmDialog(page);
        assertEquals(main.getString(R.string.open_file), done.binding.buttonConfirm.getText().toString());
        assertTrue(saved.toString(StandardCharsets.UTF_8).contains("to export"));
        ContentValues row = shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // A single entry is exported under a .txt name; the test checks the extension and not the
        // rest of the name.
        assertTrue(row.getAsString("_display_name").endsWith(".txt"));
        WriteTest.confirm(page);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent points at the same row the text went to.
        assertEquals(Uri.withAppendedPath(MediaStore.Files.getContentUri("external"), "1"), view.getData());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsAdded() throws IOException {
        // All three are granted before the flow, so no permission request becomes part of it.
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        WriteDiaryFragment2 page = WriteTest.page(WriteTest.openNew(main), 0);
        page.binding.buttonPickGallery.performClick();
        dialog(page, ImagePickerDialogFragment.class).binding.buttonTakePhoto.performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // EXTRA_OUTPUT tells the camera where to write; its authority shows the app hands out a
        // FileProvider uri.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(main.getPackageName() + ".provider", output.getAuthority());
        // The camera writes its photo where it was told to.
        image(App.instance.getCacheDir(), output.getLastPathSegment());
        // The data is null: the camera result carries no uri, because the photo is already at
        // EXTRA_OUTPUT.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitUntil(() -> page.attrAdapter.getItemCount() == 1);
        FileAttribute attr = (FileAttribute) page.itemViewModel.diaryLiveData.getValue().getAttrs().get(0);
        // The attached copy gets a .jpg name although its bytes are PNG.
        assertTrue(attr.getPath().endsWith(".jpg"));
        // A size equal to the decoded PNG shows the bytes were copied without being re-encoded.
        assertEquals(Base64.getDecoder().decode(PNG).length, new File(attr.getPath()).length());
    }
}
