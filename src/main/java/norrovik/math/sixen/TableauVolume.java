package norrovik.math.sixen;

import android.os.Bundle;

import b.b.k.i;

public class TableauVolume extends i {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tableau_volume);
    }
}
