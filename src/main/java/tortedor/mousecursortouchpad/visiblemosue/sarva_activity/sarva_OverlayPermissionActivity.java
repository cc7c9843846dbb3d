/*
 * Shows a full-screen permission hint that closes on the first touch anywhere on its root view.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import tortedor.mousecursortouchpad.visiblemosue.R;

public class sarva_OverlayPermissionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_overlay_permission);
        findViewById(R.id.rl_main).setOnTouchListener(new mainTouchListner());
    }

    public class mainTouchListner implements View.OnTouchListener {
        public mainTouchListner() {
        }

        /**
         * Finishes on any touch event, including the initial down; returning false leaves the
         * event unconsumed.
         */
        public boolean onTouch(View v, MotionEvent event) {
            sarva_OverlayPermissionActivity.this.finish();
            return false;
        }
    }
}
