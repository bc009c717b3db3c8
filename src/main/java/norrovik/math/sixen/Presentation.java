/*
 * Splash screen: it goes fullscreen, animates the title and starts a background thread that waits
 * six seconds before leaving. The thread opens PrincipalActivity only when the requested
 * orientation is landscape, then finishes this activity either way.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Presentation extends AppCompatActivity {
    public Animation animation1;
    public TextView title;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // already fullscreen when the content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentation);


        title=findViewById(R.id.tete);

        animation1= AnimationUtils.loadAnimation(this,R.anim.camelanim);

        ImageView etoile=findViewById(R.id.camel);
        title.setAnimation(animation1);

        final MediaPlayer mp = MediaPlayer.create(getApplicationContext(),R.raw.voix28);
        Thread timer= new Thread(){
            @Override
            public void run(){
                try{
                    // sleep blocks only this worker thread, not the UI thread; if the thread is
                    // interrupted, the catch just prints the trace, and neither startActivity nor
                    // finish runs.
                    sleep(6000);
                    Intent intent= new Intent(getApplicationContext(),PrincipalActivity.class);
                    int mode = getRequestedOrientation();
                    if(mode==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                        startActivity(intent);}

                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }
}
