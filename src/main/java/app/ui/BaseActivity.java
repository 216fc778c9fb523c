package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LayoutBinding;
import app.prefs.PrefsManager;
import app.theme.ThemeManager;

public abstract class BaseActivity<VM extends LayoutBinding> extends AppCompatActivity {
    public VM viewModel;

    public PrefsManager binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is read here, so it must be assigned before onCreate. setTheme has to run before
        // setContentView so the inflated views use the saved theme.
        int themeId = binding.getInt("prefThemeId", ThemeManager.DEFAULT.themeId);
        setTheme(themeId);
        viewModel = createViewModel();
        setContentView(viewModel.getRoot());
        // Subclass hook that runs once the content view is set.
        initialize();
    }

    public void initialize() {
    }

    public abstract VM createViewModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
