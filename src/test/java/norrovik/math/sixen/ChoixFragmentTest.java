/*
 * Builds the full course menu and clicks the fragment's buttons one by one, checking the intent
 * each click starts.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu fragment on the course menu: share, rate and the section buttons. */
@RunWith(RobolectricTestRunner.class)
public class ChoixFragmentTest {
    PrincipalActivity menu = Robolectric.buildActivity(PrincipalActivity.class).setup().get();

    /**
     * Clicks the view with this id and takes the next started intent from the shadow's queue,
     * which removes it from the queue.
     */
    Intent click(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void shareSendsTheAppLinkThroughAChooser() {
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=norrovik.math.sixen"));
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebPage() {
        // With activity checks off, the market intent is started as it is.
        assertEquals("market://details?id=norrovik.math.sixen", click(R.id.noterapp).getDataString());
        // A device with no market app: the market link fails and the web page opens instead.
        String web = "https://play.google.com/store/apps/details?id=norrovik.math.sixen";
        // checkActivities(true) makes starting an intent that no activity resolves throw. Only the
        // web intent is registered, so starting the market intent fails and the fallback runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        assertEquals(web, click(R.id.noterapp).getDataString());
    }

    @Test
    public void sectionButtonsOpenTheMenusTheyAreWiredTo() {
        // Each assertion pins the menu class that one button id opens.
        assertEquals(Grammaire.class.getName(), click(R.id.Grammaire).getComponent().getClassName());
        assertEquals(OrthographeActivity.class.getName(), click(R.id.conjugaison).getComponent().getClassName());
        assertEquals(IndexActivity.class.getName(), click(R.id.Orthographe).getComponent().getClassName());
        // The Lexique button opens a store web page rather than a menu.
        assertTrue(click(R.id.Lexique).getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }
}
