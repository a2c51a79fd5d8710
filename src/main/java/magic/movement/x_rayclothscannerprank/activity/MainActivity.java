/*
 * Shows the main layout and nothing else; it keeps no state and reads nothing from the intent that
 * started it.
 */
package magic.movement.x_rayclothscannerprank.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import magic.movement.x_rayclothscannerprank.R;

/**
 * The main screen that Start opens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
