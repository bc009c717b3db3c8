/*
 * Shows the picture of a typed-answer question. The drawable name comes from the ImgchoixInit
 * extra when the intent carries it, or else from the image field of the question at questionIndex.
 * That name is then turned into a resource id at run time.
 */
package norrovik.math.sixen;

import android.os.Bundle;
import android.widget.ImageView;

/** The typed-answer question of MainActivity, shown with its image (question type 5). */
public class ImgMainActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image;
        try {
            // When the intent has no extras, or lacks this key, this chain throws and the catch
            // supplies the name instead.
            image = getIntent().getExtras().get("ImgchoixInit").toString();
        } catch (Exception e) {
            // Most dispatchers open this screen without the extra; the shown question names its image.
            image = questions.get(questionIndex).image;
        }
        ImageView questionImage = findViewById(R.id.imgQuestion);
        questionImage.setImageResource(getResources().getIdentifier(getPackageName() + ":drawable/" + image, null, null));
    }
}
