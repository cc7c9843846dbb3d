/*
 * Activity that only inflates the sarva_activity_main layout; it adds no behaviour beyond the
 * standard AppCompatActivity setup.
 */
package tortedor.mousecursortouchpad.visiblemosue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class sarva_MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_main);
    }
}
