package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

import app.ads.ColorTheme;

import prefs.PrefsManager;

public abstract class BaseActivity<VM extends ViewBinding> extends AppCompatActivity {
    public VM binding;

    public PrefsManager sharePref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sharePref is read here, so it must be injected before onCreate. setTheme has to run before
        // setContentView so the inflated views use the saved theme.
        int themeId = sharePref.getInt("prefThemeId", ColorTheme.PINK.themeId);
        setTheme(themeId);
        binding = createBinding();
        setContentView(binding.getRoot());
        // Subclass hook that runs once the content view is set.
        initialize();
    }

    public void initialize() {
    }

    public abstract VM createBinding();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
