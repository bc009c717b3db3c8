/*
 * Tests the course menus, PrincipalActivity and its Grammaire subclass. Choosing a course sends
 * COURS, PASSE_RANG "0" and the menu's discipline to the screen that matches the first row's type,
 * adding an image name for image questions. Back from a quiz started in Grammaire returns to
 * Grammaire. On a landscape phone the ad banner is loaded with a request, is 50 dp high and leaves
 * room for the course list.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {
    /**
     * The course must be in menu.courses, since its index is the list position clicked; the
     * started intent is returned without building its screen.
     */
    static Intent choose(Class<? extends PrincipalActivity> menuClass, String course) {
        PrincipalActivity menu = Robolectric.buildActivity(menuClass).setup().get();
        ((ListView) menu.findViewById(R.id.listeCours)).performItemClick(null, menu.courses.indexOf(course), 0);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void courseOpensItsFirstQuestionScreenWithItsExtras() {
        Intent sent = choose(PrincipalActivity.class, "Les mesures du volume"); // row 380, type 0
        assertEquals(MainActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("Les mesures du volume", sent.getStringExtra("COURS"));
        assertEquals("0", sent.getStringExtra("PASSE_RANG"));
        // The base menu sends an empty discipline, and a section menu sends its own name.
        assertEquals("", sent.getStringExtra("DISCIPLINE"));
        // Sound playback is enabled before MainActivity is built from the menu's intent.
        Screens.allowSounds();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, sent).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.textQuestion)).getText().toString().contains("1 m3 = ________ dm3"));

        // A section menu sends its own discipline; an image question gets its image name.
        sent = choose(Grammaire.class, "Périmètre du cercle et aire du disque"); // type 6
        assertEquals(ChoixImgActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("GRAMMAIRE", sent.getStringExtra("DISCIPLINE"));
        // A type-6 course goes to ChoixImgActivity, and the image name comes with it as
        // ImgchoixInit.
        assertEquals("carrenon", sent.getStringExtra("ImgchoixInit"));
    }

    @Test
    public void backFromAQuizBegunInGrammaireReturnsToGrammaire() {
        Intent sent = choose(Grammaire.class, "Capital et taux d intérêt"); // row 150, type 1
        Screens.allowSounds();
        ChoixActivity screen = Robolectric.buildActivity(ChoixActivity.class, sent).setup().get();
        screen.onBackPressed();
        // The DISCIPLINE extra carried from Grammaire decides which menu back opens.
        assertEquals(Grammaire.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerLoadsARequestAndLeavesTheCoursesRoomOnALandscapePhone() {
        PrincipalActivity menu = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        AdView banner = menu.findViewById(R.id.adView);
        assertNotNull(banner.request);
        View screen = menu.getWindow().getDecorView();
        // Measuring the decor view at 1280 by 720 exactly sets the size of a landscape phone
        // before layout.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1280, 720);
        ListView list = menu.findViewById(R.id.listeCours);
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        // The banner must be 50 dp high, converted with the display density and allowed half a
        // pixel either way, while the list above it keeps a height and rows.
        assertEquals(50 * menu.getResources().getDisplayMetrics().density, banner.getHeight(), 0.5);
    }
}
