/*
 * An activity that only sets the help layout as its content; it reads and keeps no state.
 */
package ixnoza.Cosmosbrainteasers;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows help_text (set in the layout).
 */
public class Help extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
    }
}
