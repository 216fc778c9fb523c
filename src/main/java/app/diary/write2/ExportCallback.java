/*
 * Receives the outcome of a file export: the Uri of a written file is posted to the item view
 * model's imageLiveData, and a failure shows a short error toast.
 */
package app.diary.write2;

import android.net.Uri;
import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.ads.FileExporter;

public final class ExportCallback implements FileExporter.ExportCallback {
    public final ItemDiaryViewModel viewModel;

    public ExportCallback(ItemDiaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onExported(Uri file) {
        viewModel.imageLiveData.setValue(file);
    }

    @Override
    public final void onExportError() {
        // The same message the export screen shows when a file cannot be written.
        Toast.makeText(App.instance, R.string.unknow_error, Toast.LENGTH_SHORT).show();
    }
}
