/*
 * Forwards straight to sarva_MainActivity and finishes itself without setting a layout, so it
 * doesn't stay on the back stack.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class sarva_SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, sarva_MainActivity.class));
        finish();
    }
}
