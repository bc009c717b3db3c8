/*
 * Checks an image question screen across two questions of one course. The first screen gets its
 * image from the menu's ImgchoixInit extra, and the following screen is built from an intent
 * without that extra. Both show the td2 drawable, and each grades a typed answer the same way as
 * MainActivity.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImgMainActivityTest {
    static final String DATA = "Organisation et gestion des donn\u00e9es (1)"; // rows 1050-1052 type 5, image td2

    @Test
    public void showsImageFromMenuExtraThenFromQuestion() {
        ImgMainActivity first = Screens.at(ImgMainActivity.class, DATA, "", "0", "ImgchoixInit", "td2");
        assertEquals(R.drawable.td2, Screens.shown(first.findViewById(R.id.imgQuestion)));
        // "2018" is wrong for the first row, so the red mark shows and that row's id is kept as
        // the wrong answer.
        MainActivityTest.go(first, "2018");
        assertEquals(R.drawable.nnon1, Screens.shown(first.resultImage));
        assertEquals("1050", first.wrongAnswers1);

        // The next intent leaves out ImgchoixInit, so the second screen shows td2 only if it takes
        // the image name from its own row.
        Intent toSecond = MainActivityTest.next(first, first.nextButton);
        assertEquals(ImgMainActivity.class.getName(), toSecond.getComponent().getClassName());
        assertNull(toSecond.getStringExtra("ImgchoixInit"));
        ImgMainActivity second = Robolectric.buildActivity(ImgMainActivity.class, toSecond).setup().get();
        assertEquals(R.drawable.td2, Screens.shown(second.findViewById(R.id.imgQuestion)));
        // The same typed answer is right on the second row, so the score it received as 0 rises to
        // 1.
        MainActivityTest.go(second, "2018");
        assertEquals(1, (int) second.score);
    }
}
