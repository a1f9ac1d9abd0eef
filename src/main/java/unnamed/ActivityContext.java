package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: an AppCompat activity (toolbar, fragments, view models, back dispatch). */
public abstract class ActivityContext extends AppCompatActivity {
}
