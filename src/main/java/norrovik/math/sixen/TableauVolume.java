/*
 * Activity that only displays the activity_tableau_volume layout, with no behaviour beyond the
 * standard lifecycle.
 */
package norrovik.math.sixen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TableauVolume extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableau_volume);
    }
}
