/*
 * Removes one attribute from the current diary's attribute list by index, and deletes the backing
 * file through FileHelper when the removed attribute is a FileAttribute.
 */
package app.diary.write2;

import java.util.concurrent.Callable;

import model.Attribute;
import model.DiaryEntry;
import model.FileAttribute;
import files.FileHelper;

public final class RemoveAttrCallable implements Callable<Boolean> {
    public final RemoveAttrTask task;
    public final int position;

    public RemoveAttrCallable(RemoveAttrTask task, int position) {
        this.task = task;
        this.position = position;
    }

    @Override
    public final Boolean call() {
        DiaryEntry diary = task.viewModel.diaryLiveData.getValue();
        if (diary != null) {
            // An index at or past the end is skipped, so position 3 with three attributes removes
            // nothing; the result is TRUE either way.
            if (diary.getAttrs().size() > position) {
                Attribute attribute = diary.getAttrs().remove(position);
                if (attribute instanceof FileAttribute) {
                    FileHelper.delete(((FileAttribute) attribute).getPath());
                }
            }
        }
        return Boolean.TRUE;
    }
}
