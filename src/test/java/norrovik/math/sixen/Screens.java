package norrovik.math.sixen;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test set-up shared by the screen tests: the host's media info, and a screen started as the menu starts it. */
final class Screens {
    private Screens() {
    }

    /** Lets MediaPlayer.create play the app's sounds under Robolectric, as a device would. */
    static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** The intent the course menu sends: COURS, PASSE_RANG "0" and the menu's DISCIPLINE. */
    static Intent intent(Class<? extends Activity> screen, String course, String discipline) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("COURS", course).putExtra("PASSE_RANG", "0").putExtra("DISCIPLINE", discipline);
    }

    /** Starts the screen on the course's first question, through create, start and resume. */
    static <T extends Activity> T start(Class<T> screen, String course) {
        allowSounds();
        return Robolectric.buildActivity(screen, intent(screen, course, "")).setup().get();
    }
}
