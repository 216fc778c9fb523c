/*
 * Runs one of two background jobs chosen by kind. Kind 0 reads every diary row through the
 * repository's DAO, sorted by the ExportData column and direction in the same way as the
 * date-range query but without a date filter; loadDiaries uses this path. Any other kind copies
 * the content behind a URI string into a new file from the view model's FileHelper. It then reads
 * the image's width and height and appends a FileAttribute for the file to the diary entry
 * currently held in the view model's live data. It returns that attribute.
 */
package app.diary;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.ads.QueryBuilder;
import app.diary.write2.AddAttrTask;

import files.FileHelper;

import model.DiaryEntry;
import model.ExportData;
import model.FileAttribute;

public final class DiaryTask implements Callable {
    /**
     * 0 selects the sorted diary query, and every other value selects the attachment import.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                // target and argument are cast according to kind, so a pair that does not match
                // the kind fails with ClassCastException.
                DiaryRepository repository = (DiaryRepository) target;
                ExportData exportData = (ExportData) argument;
                Objects.requireNonNull(repository);
                QueryBuilder builder = new QueryBuilder();
                builder.columns = "*";
                builder.table = "diary";
                builder.setAscending(exportData.isAsc());
                String orderColumn;
                switch (exportData.getSortType()) {
                    case DATE_CREATE:
                        orderColumn = "date";
                        break;
                    case DATE_MODIFY:
                        orderColumn = "last_update";
                        break;
                    default:
                        orderColumn = "id";
                        break;
                }
                builder.addOrderBy(orderColumn);
                return repository.database.diaryDao().queryRaw(builder.build());
            default:
                AddAttrTask task = (AddAttrTask) target;
                String path = (String) argument;
                FileHelper fileHelper = task.viewModel.fileHelper;
                Objects.requireNonNull(fileHelper);
                Uri uri = Uri.parse(path);
                String mimeType;
                // Content URIs get their type from the ContentResolver; other URIs have it guessed
                // from the file extension in the URL.
                if ("content".equals(uri.getScheme())) {
                    mimeType = fileHelper.context.getContentResolver().getType(uri);
                } else {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                }

                // Only JPEG, PNG and GIF types map to a suffix; for example "image/webp" or a null
                // type gives an empty suffix.
                String typeExtension = "";
                if (!TextUtils.isEmpty(mimeType)) {
                    if (mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                        typeExtension = ".jpg";
                    } else if (mimeType.contains("png")) {
                        typeExtension = ".png";
                    } else if (mimeType.contains("gif")) {
                        typeExtension = ".gif";
                    } else {
                        typeExtension = "";
                    }
                }

                File file = fileHelper.createFile(typeExtension);
                try (InputStream is = fileHelper.context.getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(file)) {
                    // Copies in chunks of 1024 bytes until read returns -1 at the end of the
                    // stream; try-with-resources closes both streams even if the copy throws.
                    byte[] buf = new byte[1024];
                    int ret;
                    while ((ret = is.read(buf)) > 0) {
                        os.write(buf, 0, ret);
                    }
                }

                String fileFullPath = file.getAbsolutePath();
                // Width and height stay 0 if decoding the bounds throws.
                int width = 0;
                int height = 0;
                try {
                    // Read only the image bounds, without decoding the pixels
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(fileFullPath, options);
                    width = options.outWidth;
                    height = options.outHeight;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileAttribute fileAttribute =
                        new FileAttribute(file.getPath(), width, height);
                // The attribute is added to the list returned by getAttrs of the current entry,
                // and no new value is posted to the live data here; a null entry throws
                // NullPointerException.
                DiaryEntry diaryEntry = task.viewModel.diaryLiveData.getValue();
                Objects.requireNonNull(diaryEntry, "");
                diaryEntry.getAttrs().add(fileAttribute);

                return fileAttribute;
        }
    }

    /**
     * The parameter order (target, argument, kind) differs from the field order; loadDiaries
     * passes the repository, an ExportData and kind 0.
     */
    public DiaryTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
