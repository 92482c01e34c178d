package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/** Base of the app's screens. */
public class BaseActivity extends AppCompatActivity {

    public AppCompatDelegate getCompatDelegate() {
        return getDelegate();
    }
}
