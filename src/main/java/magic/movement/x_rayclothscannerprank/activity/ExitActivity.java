/*
 * Confirmation screen whose two buttons share one click handler; every click closes the screen,
 * and the caller learns the choice only from the result code.
 */
package magic.movement.x_rayclothscannerprank.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import magic.movement.x_rayclothscannerprank.R;

/**
 * Asks whether to exit. Yes returns RESULT_OK, which makes Splash finish.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnYes).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The no button sets no result, so the caller gets the default RESULT_CANCELED, the same
        // as pressing back.
        if (v.getId() == R.id.btnYes) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
