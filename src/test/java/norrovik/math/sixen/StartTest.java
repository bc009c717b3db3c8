/*
 * Launches the app the way the launcher does: the package manager's launch intent builds the
 * Presentation splash. After a delay the splash starts PrincipalActivity and finishes, and the
 * test builds that menu from the intent the splash sent. It then checks the course list and prints
 * every entry.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start as Android runs it: launcher intent, splash, then the course menu, whose courses it prints. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsSplashThenMenuWithEveryCourse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Presentation> splash = Robolectric.buildActivity(Presentation.class, launch);
        // Android applies the manifest's screenOrientation; Robolectric leaves that to the host.
        splash.get().setRequestedOrientation(app.getPackageManager().getActivityInfo(launch.getComponent(), 0).screenOrientation);
        splash.setup();
        assertEquals(R.drawable.camel, Screens.shown(splash.get().findViewById(R.id.camel)));
        Intent next = null; // the splash sleeps 6 s in a thread, then starts the menu and finishes
        // Polls every 100 ms for at most 100 rounds, about 10 s, until the menu intent has been
        // caught and the splash is finishing; the 6 s sleep fits inside that limit.
        for (int i = 0; i < 100 && (next == null || !splash.get().isFinishing()); i++) {
            Thread.sleep(100);
            // getNextStartedActivity takes the intent off Robolectric's queue, so it is read only
            // until it is first seen.
            if (next == null) next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(PrincipalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The menu is built from the very intent the splash sent, so whatever extras it set reach
        // the menu.
        PrincipalActivity menu = Robolectric.buildActivity(PrincipalActivity.class, next).setup().get();
        ListView list = menu.findViewById(R.id.listeCours);
        for (int i = 0; i < list.getCount(); i++) System.out.println("course: " + list.getItemAtPosition(i));
        // The list must hold exactly 26 courses; the printed lines show which ones when this count
        // changes.
        assertEquals(26, list.getCount());
        assertTrue(menu.courses.contains("Les mesures du volume"));
    }
}
