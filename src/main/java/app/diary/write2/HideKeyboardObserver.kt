/*
 * Reacts to a boolean signal, ignoring its value, by hiding the soft keyboard and queuing a
 * LoadItemTask with the editor's current text. It acts only for the page whose item position
 * matches the current page.
 */
package app.diary.write2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel

class HideKeyboardObserver(val fragment: WriteDiaryFragment2) : Observer<Boolean> {

    override fun onChanged(value: Boolean?) {
        if (fragment.itemViewModel.position == fragment.writeViewModel.currentPage) {
            val editText = fragment.binding.editText
            if (editText != null) {
                // A failure to hide the keyboard is printed and does not stop the task below.
                try {
                    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val itemViewModel: ItemDiaryViewModel = fragment.itemViewModel
            itemViewModel.subscribeWithRetry(LoadItemTask(itemViewModel, fragment.binding.editText.text.toString()))
        }
    }

}
