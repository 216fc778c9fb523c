/*
 * Spinner-style adapter over the passcode_question string array, loaded once when the adapter is
 * built. The closed view uses item_repeat_pre and the dropdown uses item_repeat. Both reuse a
 * recycled view when given one and write the question into tvPreview.
 */
package app.norvodex;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

public final class QuestionAdapter extends BaseAdapter {

    /**
     * Count, items and ids are all taken from this array, so changing it changes what the adapter
     * reports.
     */
    public String[] questions;

    public QuestionAdapter(Context context) {
        Resources resources = context.getResources();
        questions = resources.getStringArray(R.array.passcode_question);
    }

    @Override
    public final int getCount() {
        return questions.length;
    }

    @Override
    public final Object getItem(int position) {
        // A position outside the array throws ArrayIndexOutOfBoundsException.
        return questions[position];
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so position 2 has id 2.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when none is recycled. A recycled view is rebound with the
        // text for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_repeat_pre, parent, false);
        }
        // Both layouts need a TextView with id tvPreview, or setText fails on null.
        TextView textView = convertView.findViewById(R.id.tvPreview);
        textView.setText(questions[position]);
        return convertView;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_repeat, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tvPreview);
        textView.setText(questions[position]);
        return convertView;
    }

}
