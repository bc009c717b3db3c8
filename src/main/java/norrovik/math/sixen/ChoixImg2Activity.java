package norrovik.math.sixen;

import android.os.Bundle;

import b.b.k.i;

public class ChoixImg2Activity extends i {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choix_img2);
    }
}
