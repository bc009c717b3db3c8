/*
 * Starts activities under Robolectric the way the app's menu and its screens do: a course intent
 * with COURS, PASSE_RANG and DISCIPLINE, plus any extra pairs. Sound is enabled before each build,
 * because the screens create MediaPlayers. shown and opened read back which drawable an image
 * holds and which activity a click started, and the other screen tests build on them.
 */
package norrovik.math.sixen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test set-up shared by the screen tests: the host's media info, a screen started as the menu or a dispatcher starts it, what it shows and opens. */
final class Screens {
    /**
     * Only static helpers; no instance is made.
     */
    private Screens() {
    }

    /** Lets MediaPlayer.create play the app's sounds under Robolectric, as a device would. */
    static void allowSounds() {
        // Every sound source reports a 200 ms length and no preparation delay, so creating a
        // player does not fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** The intent the course menu sends: COURS, PASSE_RANG "0" and the menu's DISCIPLINE. */
    static Intent intent(Class<? extends Activity> screen, String course, String discipline) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("COURS", course).putExtra("PASSE_RANG", "0").putExtra("DISCIPLINE", discipline);
    }

    /** Starts the screen on the course's first question, through create, start and resume. */
    static <T extends Activity> T start(Class<T> screen, String course) {
        return at(screen, course, "", "0");
    }

    /** Starts the screen as a dispatcher does: on the question at rank (PASSE_RANG), then extra key/value pairs. */
    static <T extends Activity> T at(Class<T> screen, String course, String discipline, String rank, String... extras) {
        // The rank given replaces the PASSE_RANG "0" that intent puts in.
        Intent intent = intent(screen, course, discipline).putExtra("PASSE_RANG", rank);
        // Extras come as key/value pairs; an odd count would overrun the array on its last key.
        for (int k = 0; k < extras.length; k += 2) {
            intent.putExtra(extras[k], extras[k + 1]);
        }
        allowSounds();
        // setup runs create, start, post-create, resume and makes the screen visible before it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The drawable resource an image shows, 0 when it is hidden or has none. */
    static int shown(ImageView image) {
        return image.getVisibility() != View.VISIBLE || image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The screen the activity started next, checked for its class. */
    static Intent opened(Activity screen, Class<?> expected) {
        // With no activity started the intent is null and the check fails on it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
