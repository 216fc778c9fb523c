/*
 * Runs one of two jobs chosen by kind. Kind 0 reads a write screen's argument bundle into its view
 * model. It picks NEW or VIEW mode, sets either the start time or the entry id and page, and
 * returns how many pages the pager needs. Any other kind turns a list of diary entries into one
 * full-width vertical container per entry. Each container holds an inflated export layout filled
 * with the entry's day, month and year, mood, text and attached images, turned upright from their
 * EXIF orientation.
 */
package app.diary.write;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryPageTask;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;
import com.google.android.flexbox.FlexboxLayout;

import app.ui.binding.ItemDiaryAttrBinding;

import kotlin.io.CloseableKt;

import model.Attribute;
import model.DiaryEntry;
import model.FileAttribute;

import stream.StreamUtils;

import app.ads.AppUtils;
import app.ads.DateFormatter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The fields first and second are untyped, and their meaning depends on kind, so a wrong pairing
 * fails with a ClassCastException inside call.
 */
public final class InitLoader implements Callable<Object> {
        /**
         * 0 selects the argument-loading job, and every other value selects the entry-rendering
         * job.
         */
        public final int kind;
        public final Object first;
        public final Object second;

        @Override
        public final Object call() throws Exception {
            switch (kind) {
                case 0:
                    WriteDiaryPageTask task = (WriteDiaryPageTask) this.first;
                    Bundle arguments = (Bundle) this.second;
                    WriteDiaryViewModel viewModel = task.viewModel;
                    // Defaults to NEW when no bundle is passed. With a bundle, the
                    // extrasScreenFrom string must be a WriteMode constant name, or valueOf
                    // throws.
                    String value = WriteMode.NEW.name();
                    if (arguments != null) {
                        value = arguments.getString("extrasScreenFrom");
                    }
                    viewModel.writeMode = WriteMode.valueOf(value);
                    switch (task.viewModel.writeMode) {
                        case NEW:
                            // A new entry starts at the extrasDate millis, or at the current time
                            // when there is no bundle; getLong yields 0 if the key is absent.
                            task.viewModel.startTime = arguments != null ? arguments.getLong("extrasDate") : System.currentTimeMillis();
                            // Loading is posted true in NEW mode and false in VIEW mode; postValue
                            // allows this from a worker thread.
                            task.viewModel.loading.postValue(Boolean.TRUE);
                            // A new entry needs exactly one page.
                            return 1;
                        case VIEW:
                            task.viewModel.loading.postValue(Boolean.FALSE);
                            // Without a bundle the entry id falls back to 0.
                            long id = arguments != null ? arguments.getLong("extrasId") : 0L;
                            // endTime carries the entry id here, just as LoadEntryTask stores it.
                            task.viewModel.endTime = id;
                            // The pager opens on the repository's index for this id, and the
                            // returned total page count sizes the adapter.
                            task.viewModel.currentPage = task.viewModel.repository.getPageIndex(id);
                            return task.viewModel.repository.getPageCount();
                        default:
                            break;
                    }
                    return 0;
                default:
                    Context context = (Context) this.first;
                    List<DiaryEntry> list = (List<DiaryEntry>) this.second;
                    // Raw list; the element at each index is the container built for the entry at
                    // the same index.
                    ArrayList views = new ArrayList<>();

                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    // Read once and used as the width of every entry container.
                    int screenWidth = metrics.widthPixels;

                    for (int i = 0; i < list.size(); i++) {
                        LinearLayout item = new LinearLayout(context);
                        item.setOrientation(LinearLayout.VERTICAL);
                        // Fixed width with wrapping height: on a 1080-pixel-wide screen each entry
                        // becomes a 1080-pixel column whose height follows its content.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                screenWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        item.setLayoutParams(params);

                        DiaryEntry data = list.get(i);

                        // Inflated without a parent, so the root's layout params are set
                        // explicitly before it is added to the container.
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_export_pdf, null, false);
                        // Binds the export layout by hand; the first missing child aborts with its id.
                        int missingId = R.id.editContent;
                        AppCompatEditText editContent = ViewBindings.findChildViewById(view, R.id.editContent);
                        if (editContent != null) {
                            missingId = R.id.flexItems;
                            FlexboxLayout flexItems = ViewBindings.findChildViewById(view, R.id.flexItems);
                            if (flexItems != null) {
                                missingId = R.id.line;
                                // The line view only has to exist; nothing is done with it.
                                if (ViewBindings.findChildViewById(view, R.id.line) != null) {
                                    missingId = R.id.moodView;
                                    MoodView moodView = ViewBindings.findChildViewById(view, R.id.moodView);
                                    if (moodView != null) {
                                        missingId = R.id.tvDate;
                                        TextView tvDate = ViewBindings.findChildViewById(view, R.id.tvDate);
                                        if (tvDate != null) {
                                            missingId = R.id.tvSubDate;
                                            TextView tvSubDate = ViewBindings.findChildViewById(view, R.id.tvSubDate);
                                            if (tvSubDate != null) {
                                                // The cast requires the export layout's root to be a
                                                // ConstraintLayout.
                                                View rootLayout = (ConstraintLayout) view;
                                                // Shows the day of month alone, for example 7, while
                                                // the month and year go to the second text view as
                                                // MMM yyyy.
                                                tvDate.setText(String.valueOf(data.getDate().get(Calendar.DAY_OF_MONTH)));
                                                tvSubDate.setText(DateFormatter.format(data.getDate(), "MMM yyyy"));
                                                moodView.loadMood(data.getMood(), true);
                                                editContent.setText(data.getContent().getText());
                                                // Entries with no attributes get no images, and only
                                                // FileAttribute attributes produce image items.
                                                if (AppUtils.isListNotEmpty(data.getAttrs())) {
                                                    for (Attribute file : data.getAttrs()) {
                                                        if (file instanceof FileAttribute) {
                                                            // Each image gets its own parentless item binding,
                                                            // which is added to the flex container only if a
                                                            // bitmap is decoded.
                                                            ItemDiaryAttrBinding itemBinding = ItemDiaryAttrBinding.inflate(LayoutInflater.from(context), null);

                                                            String path = ((FileAttribute) file).getPath();
                                                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");

                                                            int orientation;
                                                            // The file is opened twice, once to read the EXIF
                                                            // orientation and once to decode pixels, because
                                                            // each read consumes its stream.
                                                            InputStream exifStream = StreamUtils.openInputStream(context, path);
                                                            if (exifStream == null) {
                                                                // A file that cannot be opened counts as orientation
                                                                // 1, which later leaves the bitmap untransformed.
                                                                orientation = 1;
                                                            } else {
                                                                try {
                                                                    // A missing orientation tag yields 0, which also
                                                                    // falls to the untransformed default.
                                                                    orientation = new ExifInterface(exifStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                                                                } catch (Throwable th) {
                                                                    // closeFinally closes the stream while keeping the
                                                                    // original exception, which is then rethrown and
                                                                    // aborts the whole job.
                                                                    CloseableKt.closeFinally(exifStream, th);
                                                                    throw th;
                                                                }
                                                                CloseableKt.closeFinally(exifStream, null);
                                                            }
                                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                                            Bitmap bitmap = null;
                                                            InputStream bitmapStream = StreamUtils.openInputStream(context, path);
                                                            if (bitmapStream != null) {
                                                                try {
                                                                    // Decodes at full size with default options. Running
                                                                    // out of memory leaves bitmap null, so this image is
                                                                    // skipped instead of the export failing.
                                                                    bitmap = BitmapFactory.decodeStream(bitmapStream, null, options);
                                                                } catch (OutOfMemoryError ex) {
                                                                    bitmap = null;
                                                                } catch (Throwable th) {
                                                                    CloseableKt.closeFinally(bitmapStream, th);
                                                                    throw th;
                                                                }
                                                            }
                                                            CloseableKt.closeFinally(bitmapStream, null);
                                                            Matrix matrix = new Matrix();
                                                            // Maps EXIF orientation codes 2 to 8 to a mirror, a
                                                            // rotation or both. For example, 6 rotates 90
                                                            // degrees clockwise to show the image upright; 0, 1
                                                            // and unknown codes set matrix to null.
                                                            switch (orientation) {
                                                                case 2:
                                                                    matrix.setScale(-1.0f, 1.0f);
                                                                    break;
                                                                case 3:
                                                                    matrix.setRotate(180.0f);
                                                                    break;
                                                                case 4:
                                                                    matrix.setRotate(180.0f);
                                                                    // A half turn followed by a horizontal mirror
                                                                    // amounts to a vertical flip, EXIF code 4.
                                                                    matrix.postScale(-1.0f, 1.0f);
                                                                    break;
                                                                case 5:
                                                                    matrix.setRotate(90.0f);
                                                                    matrix.postScale(-1.0f, 1.0f);
                                                                    break;
                                                                case 6:
                                                                    matrix.setRotate(90.0f);
                                                                    break;
                                                                case 7:
                                                                    matrix.setRotate(-90.0f);
                                                                    matrix.postScale(-1.0f, 1.0f);
                                                                    break;
                                                                case 8:
                                                                    matrix.setRotate(-90.0f);
                                                                    break;
                                                                default:
                                                                    matrix = null;
                                                                    break;
                                                            }
                                                            if (matrix != null && bitmap != null) {
                                                                try {
                                                                    // The source is recycled only after the rotated copy
                                                                    // exists, so if createBitmap throws, the unrotated
                                                                    // bitmap is kept and still shown.
                                                                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                                                    bitmap.recycle();
                                                                    bitmap = rotatedBitmap;
                                                                } catch (Exception | OutOfMemoryError e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            if (bitmap != null) {
                                                                itemBinding.imageView.setImageBitmap(bitmap);
                                                                flexItems.addView(itemBinding.rootLayout);
                                                            }
                                                        }
                                                    }
                                                }

                                                int pageWidth = context.getResources().getDisplayMetrics().widthPixels;

                                                rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                                                        pageWidth,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                                                // The entry's root layout is placed inside the
                                                // full-width vertical container created for it.
                                                item.addView(rootLayout);

                                                views.add(item);
                                                // Skips the missing-view error below, which is
                                                // reached only when a lookup in the chain fails.
                                                continue;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Names the first view the chain did not find, and the exception stops
                        // rendering of every remaining entry.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    return views;
            }
        }

        /**
         * The argument order is first, second, kind, which differs from the field order.
         */
        public InitLoader(Object first, Object second, int kind) {
            this.kind = kind;
            this.first = first;
            this.second = second;
        }
    }
