package gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import java.util.ArrayList;

import app.diary.write2.WriteDiaryFragment2;

/**
 * Kind 1 (the only kind the code uses): shares an entry's text with its pictures (content URIs):
 * ACTION_SEND for one picture, ACTION_SEND_MULTIPLE for more.
 */
public final class GalleryObserver implements Observer<Pair<String, ArrayList<Uri>>> {
    public final WriteDiaryFragment2 fragment;
    public final int kind;

    public GalleryObserver(WriteDiaryFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Pair<String, ArrayList<Uri>> message) {
        Context context = fragment.requireContext();
        ArrayList<Uri> uris = message.second;
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, message.first);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, "Share use with: "));
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.error_share), Toast.LENGTH_SHORT).show();
        }
    }
}
