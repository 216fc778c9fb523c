package app.diary.write2;

import androidx.lifecycle.Observer;

import app.ui.binding.MoodDisplayBinding;
import model.QuoteData;
import text.TextFormatter;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * Fills the quote and author views from each QuoteData.Quote that is emitted.
 */
public final class QuoteObserver implements Observer {
    public final WriteDiaryFragment2 fragment;

    public QuoteObserver(WriteDiaryFragment2 writeDiaryFragment2) {
        this.fragment = writeDiaryFragment2;
    }

    @Override
    public final void onChanged(Object value) {
        WriteDiaryFragment2 writeDiaryFragment2 = this.fragment;
        QuoteData.Quote quote = (QuoteData.Quote) value;
        ((MoodDisplayBinding) writeDiaryFragment2.binding).tvQuote.setVisibility(0);
        ((MoodDisplayBinding) writeDiaryFragment2.binding).tvAuthor.setVisibility(0);
        ((MoodDisplayBinding) writeDiaryFragment2.binding).tvQuote.setText(writeDiaryFragment2.getString(R.string.format_quote, quote.getQuote()));
        ((MoodDisplayBinding) writeDiaryFragment2.binding).tvAuthor.setText(TextFormatter.format(writeDiaryFragment2.getString(R.string.format_quote_athor, quote.getAuthor())));
    }
}
