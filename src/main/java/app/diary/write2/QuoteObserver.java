/*
 * Shows the quote and author posted on moodLiveData, making both text views visible before they
 * are filled.
 */
package app.diary.write2;

import android.view.View;

import androidx.lifecycle.Observer;

import model.QuoteData;
import text.TextFormatter;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

public final class QuoteObserver implements Observer {
    public final WriteDiaryFragment2 fragment;

    public QuoteObserver(WriteDiaryFragment2 writeDiaryFragment2) {
        this.fragment = writeDiaryFragment2;
    }

    @Override
    public final void onChanged(Object value) {
        QuoteData.Quote quote = (QuoteData.Quote) value;
        fragment.binding.tvQuote.setVisibility(View.VISIBLE);
        fragment.binding.tvAuthor.setVisibility(View.VISIBLE);
        // The quote is inserted into format_quote as it is, while the author line is built with
        // format_quote_athor and then passed through TextFormatter.format.
        fragment.binding.tvQuote.setText(fragment.getString(R.string.format_quote, quote.getQuote()));
        fragment.binding.tvAuthor.setText(TextFormatter.format(fragment.getString(R.string.format_quote_athor, quote.getAuthor())));
    }
}
