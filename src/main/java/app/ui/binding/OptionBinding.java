/*
 * Option row binding that also works as a small builder: chained addItem and addTapListener calls
 * collect items and listeners into lazily created lists kept in the same two fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import app.ui.action.ItemAction;
import app.ui.action.TapListener;
import app.util.ListBuilder;

// Holds either the bound views (root layout, radio button) or two lazily created lists.
public final class OptionBinding implements ViewBinding {

    public Object first;

    public Object second;


    public OptionBinding() {}

    public OptionBinding(LinearLayout first,
                         RadioButton second) {
        this.first = first;
        this.second = second;
    }

    /**
     * On an instance built with views, second holds a RadioButton, so this cast fails; listeners
     * can only be added to an instance made with the no-argument constructor.
     */
    public final OptionBinding addTapListener(TapListener listener) {
        if (second == null) {
            second = new ListBuilder<>();
        }
        ((ListBuilder) second).add(listener);
        return this;
    }

    public final OptionBinding addItem(ItemAction actionItem) {
        getItems().add(actionItem);
        return this;
    }

    public final ListBuilder getItems() {
        if (first == null) {
            first = new ListBuilder<>();
        }
        return (ListBuilder) first;
    }

    @Override
    public final View getRoot() {
        // Valid only on an instance built with views; after getItems, first is a list and this
        // cast throws.
        return (LinearLayout) first;
    }
}
