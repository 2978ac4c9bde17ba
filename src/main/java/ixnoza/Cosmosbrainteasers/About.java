/*
 * An activity that only sets the about layout as its content; it reads and keeps no state.
 */
package ixnoza.Cosmosbrainteasers;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows about_text (set in the layout).
 */
public class About extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
