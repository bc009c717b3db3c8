/*
 * Activity that only shows the activity_choix_img2 layout, with no logic or listeners of its own.
 */
package norrovik.math.sixen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ChoixImg2Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choix_img2);
    }
}
