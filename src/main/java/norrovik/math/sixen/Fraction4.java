/*
 * Runs one quiz screen. It loads a list of questions, shows the one at index rang in a set of part
 * views with three choices, grades the first tap on a choice, and then moves on. Questions come
 * from QuestionDatabase by course, or from an id list in REQUETE that idList cleans before use.
 * The choice whose stored text contains "xx" is treated as correct; a tap colours the choices,
 * speaks a phrase through TextToSpeech, and updates either the score or a comma-separated list of
 * wrong question ids. The Next button records unanswered ids, starts a new pass over those ids
 * when the list ends, and opens the screen that matches the next question's type. All progress
 * moves between screens as Intent extras, and this class reads the same keys back when it is
 * created.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

public class Fraction4 extends AppCompatActivity {
    /**
     * frac1, frac2 and frac3 each belong to one group of part views, and each is hidden together
     * with its group when that group's second value is empty. imgChoix1 to imgChoix3 sit beside
     * the three choices and show the tick image (ok1) or the cross image (nnon1) once a tap is
     * graded.
     */
    public TextView frac1,frac2,frac3,txtQuestion2;public ImageView imgChoix1,imgChoix2,imgChoix3;
    /**
     * The mapart views are filled from a single question: mapart1 and mapart7 both get choice4,
     * mapart6 gets choice5, mapart2 gets choice6, mapart3 and mapart4 both get wrong1, mapart8
     * gets wrong2, mapart5 and mapart10 both get wrong3, and mapart9 gets wrong4. The repeated
     * values let each group fall back to one view (mapart7, mapart4 or mapart10) when its other
     * part is empty. mytextread shows the short result text after a tap, and the Next button
     * clears it.
     */
    public TextView choix1,btnEntete,choix2,choix3,choix2c,mapart1,mapart2,mapart3,mapart4,mapart5,mapart6,mapart7,mapart8,mapart9,mapart10,mytextread;

    /**
     * Filled in onCreate and read through two separate counters: encouragement picks the phrase
     * spoken after a correct tap, and wrongIndex picks the phrase spoken after a wrong one. An
     * index past the end is caught only around the correct-answer speak calls, where it falls back
     * to index 2.
     */
    public String[] encouragements = null ;

    public Button btnIndice;
    /**
     * Position of the shown question in questions. It arrives as PASSE_RANG (0 when missing or not
     * a number), moves on by one with each Next press, and returns to 0 when a pass over the list
     * ends. Every lookup in onCreate assumes it is a valid index.
     */
    public Integer rang = 0;
    public List<Question> questions;
    /**
     * Built here when the object is created, then replaced by a fresh instance in onCreate after
     * the first question list has been loaded. The reload at the end of each pass uses that second
     * instance.
     */
    public QuestionDatabase db = new QuestionDatabase(this);
    public Button btnSuivant;
    /**
     * Phrase index for wrong answers, read from the "non" extra. After each wrong tap it goes
     * through ActivityHelpers.addInteger with 1 and is set back to 0 when the result is 2 or more.
     * In the choice-2 branch of the first choice's listener, the reset happens only when the
     * result is exactly 2.
     */
    public Integer wrongIndex = 0;
    /**
     * Count of correct first taps. It is read from "Score" and sent on as a string in every
     * outgoing Intent. A recreated screen takes the saved value instead, because
     * onRestoreInstanceState runs after onCreate.
     */
    public Integer score = 0;
    /**
     * Index of the next phrase for a correct tap, or 3 when the extra is missing or not a number.
     * It is advanced after each correct tap. Only the first choice's listener wraps it before
     * speaking: 36 becomes 3, and the last index becomes 2.
     */
    public Integer encouragement = 3;
    /**
     * Stays 0 until the current question is graded, then becomes 1. Every choice listener grades
     * only while it is 0, so later taps only refresh the hint button. Next resets it to 0, and
     * onCreate restores it from saved state so that a recreated screen redraws its colours.
     */
    public Integer reponseChoisie = 0;
    /**
     * Read from the "sawt" extra, with 0 when the extra is absent. It is forwarded only when the
     * next question is again of type 94, and only the first choice's listener sets it to 1.
     */
    public Integer sawt = 0;
    /**
     * Chooses the list that a wrong answer's question id is added to: "0" means fausseRep1 and "1"
     * means fausseRep2. With any other value, wrong answers are not recorded. Nothing in this
     * class changes it; it is only read from the extras and passed on.
     */
    public String condFausseRep = "0";
    /**
     * Both lists hold question ids joined by commas, for example "4,9". The first id is stored
     * with String.valueOf, and each later id is added by ActivityHelpers.appendInt after the old
     * list plus a comma.
     */
    public String fausseRep1 = "" , fausseRep2 = "";//string collecting wrong answers
    /**
     * Always the empty string in this class; it is sent to the next screen as QuestionNonRepondu.
     */
    public String questionNonRepondu = "";
    /**
     * Pass marker. The values "0", "1", "2" and "3" send unanswered ids to nonRepondu1,
     * nonRepondu2, nonRepondu3 and nonRepondu1 again; "4" sends them to nonRepondu5. When the list
     * ends, the marker moves from 0 to 1, 1 to 2, 2 to 3, and 3 back to 1, while "4" and unknown
     * values stay as they are.
     */
    public String toutRepondu = "0";//deal with unanswered questions
    public String nonRepondu1 = "";//rsalt not answered
    /**
     * nonRepondu2 and nonRepondu3 collect unanswered ids while the pass marker is "1" and "2".
     * Each change of pass clears the lists that are not the next id source.
     */
    public String nonRepondu2 = "";
    public String nonRepondu3 = "";//rsal mamt8awbach
    /**
     * nonRepondu5 is filled only in pass "4" and is not sent in any Intent from this class. Each
     * colour field holds "v" for the choice shown as correct, "r" for a wrongly tapped choice, or
     * "" for neither. The fields are saved on recreation and redrawn in onCreate.
     */
    public String nonRepondu5 = "",choix1Couleur = "";
    public String choix2Couleur = "";
    public String choix3Couleur = "";
    /**
     * Comma-separated question ids. When it arrives empty, questions are loaded by course;
     * otherwise its cleaned form picks the questions. At the end of a pass it is rebuilt from the
     * unanswered ids and forwarded as REQUETE.
     */
    public String requete = "";
    /**
     * Set by the caller. onBackPressed maps CONJUGAISON, GRAMMAIRE, LEXIQUE and ORTHOGRAPHE to
     * their own screens, and maps any other value, including "", to PrincipalActivity.
     */
    public String discipline = "";
    /**
     * Created in onCreate and shut down in onDestroy. Both correct and wrong taps call speak with
     * QUEUE_FLUSH, so a new phrase cuts off any phrase still being spoken.
     */
    public TextToSpeech tts;
    public TextView txtQuestion4;
    public MediaPlayer mp;


    /**
     * Order matters here. The locale is set first, then every extra is read, then the question
     * list is loaded. Only after that are the views bound and filled from questions.get(rang). The
     * saved answered flag and colours are applied once every view exists, and the click listeners
     * are attached last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fraction4);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Makes French both the JVM default locale and the resource configuration of the base
        // context, so resource and formatting lookups after this point use "fr". Locale.setDefault
        // changes the default for the whole process, not just this screen.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        // sawt still holds its initial 0 here, because the extras are read later, so this release
        // task is queued on every creation. Even with a delay of 0, the task runs on the main
        // thread only after onCreate and the current message have finished.
        if(sawt == 0 ) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                }
            },0);
        }


        // Overwritten a few steps later by the "sawt" extra, or by 0 when that extra is missing or
        // not a number.
        sawt = 1;


        // Wrong answers use only indices 0 and 1 (wrongIndex wraps before 2), and right answers
        // start from encouragement 3 by default. Reordering the front of this table changes which
        // phrase each case speaks.
        String[] encourageTable = {
                "More efforts ", "Pay atention to your mistakes","Excellent job", "Good", "well done !", "Good work", " Amazing", "Excellent job", "Fantastic ", "Perfect", "So Good", "Perfect work", "Very good", " Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellant", "Good", "well done", "Good work", " You are the best", "Waw, You are right ",
                "Perfect", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going"};
        encouragements = encourageTable;
        //this section is to retrieve data
        try {
            choix1Couleur = getIntent().getExtras().get("choix1couleur").toString();
        } catch (Exception e) {
            choix1Couleur = "";
        }
        try {
            choix2Couleur = getIntent().getExtras().get("choix2couleur").toString();
        } catch (Exception e) {
            choix2Couleur = "";
        }
        try {
            choix3Couleur = getIntent().getExtras().get("choix3couleur").toString();
        } catch (Exception e) {

            choix3Couleur = "";

        }
        try {

            String text = getIntent().getExtras().get("mytxtview2").toString();
        } catch (Exception e) {

        }
        try {
            Integer dazj = Integer.parseInt(getIntent().getExtras().get("dazjawab").toString());
        } catch (Exception e) {
            Integer dazj = 0;
        }
        // A value that is not a number throws NumberFormatException and also falls back to 0.
        // Integer extras, such as the one this class forwards to a new instance of itself, parse
        // correctly through toString.
        try {
            sawt = Integer.parseInt(getIntent().getExtras().get("sawt").toString());
        } catch (Exception eu) {
            sawt = 0;
        }


        try {
            encouragement = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragement = 3;
        }


        // This class puts "non" as an Integer. get returns that Integer, and toString followed by
        // parseInt gives back the same value. Missing or non-numeric values start the wrong-answer
        // phrases at 0.
        try {
            wrongIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            wrongIndex = 0;
        }
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
        try {

            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {

            discipline = "";
        }
        // The default "0" sends wrong answers to fausseRep1 unless the caller passes another
        // value.
        try {

            condFausseRep = getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception e) {

            condFausseRep = "0";
        }
        try {

            fausseRep1 = getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception e) {

            fausseRep1 = "";
        }
        try {

            fausseRep2 = getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception e) {

            fausseRep2 = "";
        }
        try {

            getIntent().getExtras().get("fausseRep").toString();
        } catch (Exception e) {

        }
        // A missing TOUT_REPONDU starts in pass "0", which files unanswered ids into nonRepondu1.
        try {

            toutRepondu = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {

            toutRepondu = "0";
        }
        try {

            nonRepondu1 = getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception e) {

            nonRepondu1 = "";
        }
        try {
            nonRepondu2 = getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception e) {

            nonRepondu2 = "";
        }
        try {
            nonRepondu3 = getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception e) {

            nonRepondu3 = "";
        }
        try {

            String NonRepondu4 = getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {

        }
        try {
            nonRepondu5 = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {

            nonRepondu5 = "";
        }
        try {

            encouragement = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {

            encouragement = 3;
        }

        try {
            requete = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {

            requete = "";
        }

        // This read has no fallback, so a caller that sends no REQUETE must send COURS.
        if (requete.isEmpty() == true) {
            //database here
            String course = getIntent().getExtras().get("COURS").toString();
            questions = db.getQuestionsByCourse(course);
        } else {
            // The raw extra is read again and passed through idList, and the cleaned text replaces
            // requete, so later extras forward the cleaned form. Example: "3, 8,abc,,12" becomes
            // "3,8,12".
            requete = idList(getIntent().getExtras().get("REQUETE").toString());
            // The list comes from ActivityHelpers.queryWithBuilder, given three pieces: the
            // statement head ending in "in(", the cleaned ids, and the closing bracket. Because
            // idList keeps only parsed numbers, the ids piece holds only digits, minus signs and
            // commas.
            questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("), requete, ")", db);
        }


        // Initialisation is asynchronous. onInit is called later with a status, and only then is
        // the language set to US English. When the status is ERROR, a short toast appears instead.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                } else {
                    Toast.makeText(Fraction4.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnIndice = findViewById(R.id.btnIndice);

        TextView mytxtview = findViewById(R.id.mytxtview);


        // The hint button stays hidden until a choice has been tapped. The choice listeners and
        // the answered-state replay show it only when the current hint is not blank.
        btnIndice.setVisibility(View.INVISIBLE);


        frac1 = findViewById(R.id.frac1);
        frac2 = findViewById(R.id.frac2);
        frac3 = findViewById(R.id.frac3);
        TextView frac4 = findViewById(R.id.frac4);

        mapart1 = findViewById(R.id.mapart1);
        mapart2 = findViewById(R.id.mapart2);
        mapart3 = findViewById(R.id.mapart3);
        mapart4 = findViewById(R.id.mapart4);
        mapart5 = findViewById(R.id.mapart5);
        mapart6 = findViewById(R.id.mapart6);
        mapart7 = findViewById(R.id.mapart7);
        mapart8 = findViewById(R.id.mapart8);
        mapart9 = findViewById(R.id.mapart9);
        mapart10= findViewById(R.id.mapart10);

        mytextread = findViewById(R.id.mytextread);


        ImageView imgReponse = findViewById(R.id.imgOui);
        imgChoix1 = findViewById(R.id.imgOuiChoix1);
        imgChoix2 = findViewById(R.id.imgOuiChoix2);
        imgChoix3 = findViewById(R.id.imgOuiChoix3);
        choix1 = findViewById(R.id.choix1);
        choix2 = findViewById(R.id.choix2);
        choix3 = findViewById(R.id.choix3);
        choix2c = findViewById(R.id.choix2c);


        txtQuestion2 = findViewById(R.id.txtQuestion2);
        txtQuestion4= findViewById(R.id.txtQuestion4);
        btnSuivant = findViewById(R.id.btnSuivantSelectionMultiple);
        btnEntete = findViewById(R.id.btnEntete);


        // choix3 still holds its layout text at this point. The same check runs again after the
        // choices are filled from the question, and the later result decides what is shown.
        if (choix3.getText().toString().trim().isEmpty() == true) {
            choix3.setVisibility(View.INVISIBLE);
            choix2c.setVisibility(View.INVISIBLE);
        } else {
            choix3.setVisibility(View.VISIBLE);
            choix2c.setVisibility(View.VISIBLE);
        }

        // A new database helper replaces the one built with the object. The first question list
        // was loaded through the earlier helper, and the reload at the end of each pass uses this
        // one.
        db = new QuestionDatabase(this);

        try {

            // PASSE_RANG may arrive as a String or as an Integer; toString handles both before
            // parsing.
            rang = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {

            rang = 0;
        }


        // rang must be a valid index here. An empty list or an index past the end makes get throw,
        // and nothing in onCreate catches that. btnEntete shows the question's note field.
        btnEntete.setText(questions.get(rang).note);

        txtQuestion4.setText(questions.get(rang).question);
        txtQuestion2.setText(questions.get(rang).hint);
        // Each part has the correct-answer marker "xx" removed before display, so the marker is
        // not shown in these views. The stored question values keep it for grading.
        mapart1.setText(questions.get(rang).choice4.replace("xx", ""));
        mapart2.setText(questions.get(rang).choice6.replace("xx", ""));
        mapart6.setText(questions.get(rang).choice5.replace("xx", ""));

        mapart3.setText(questions.get(rang).wrong1.replace("xx", ""));
        mapart4.setText(questions.get(rang).wrong1.replace("xx", ""));
        mapart5.setText(questions.get(rang).wrong3.replace("xx", ""));
        mapart7.setText(questions.get(rang).choice4.replace("xx", ""));
        mapart8.setText(questions.get(rang).wrong2.replace("xx", ""));
        mapart9.setText(questions.get(rang).wrong4.replace("xx", ""));

        mapart10.setText(questions.get(rang).wrong3.replace("xx", ""));
        // Choices also have every "." replaced by a space, so a stored "3.4" is shown as "3 4".
        // The in-place refresh in the Next handler differs: it strips only "xx".
        choix1.setText(questions.get(rang).choice1.replace("xx", "").replace(".", " "));
        choix2.setText(questions.get(rang).choice2.replace("xx", "").replace(".", " "));
        choix3.setText(questions.get(rang).choice3.replace("xx", "").replace(".", " "));
        // Hides the third choice and its companion view choix2c when the question has no third
        // choice. Invisible views keep their layout space but receive no taps.
        if (choix3.getText().toString().trim().isEmpty() == true) {
            choix3.setVisibility(View.INVISIBLE);
            choix2c.setVisibility(View.INVISIBLE);
        } else {
            choix3.setVisibility(View.VISIBLE);
            choix2c.setVisibility(View.VISIBLE);
        }




        // Group fallback: when choice5 is empty, mapart1, frac1 and mapart6 are hidden, and
        // mapart7, which holds choice4 alone, is shown. The test reads mapart6's displayed text,
        // so a choice5 of just "xx" also counts as empty.
        if (mapart6.getText().toString().equals("")) {
            mapart1.setVisibility(View.INVISIBLE);
            mapart6.setVisibility(View.INVISIBLE);
            frac1.setVisibility(View.INVISIBLE);
            mapart7.setVisibility(View.VISIBLE);


        }
        // Same fallback for the wrong1/wrong2 group. An empty wrong2 (after "xx" is removed) hides
        // mapart3, frac2 and mapart8 and shows mapart4 with wrong1 alone.
        if (mapart8.getText().toString().equals("")) {

            mapart3.setVisibility(View.INVISIBLE);
            mapart8.setVisibility(View.INVISIBLE);
            frac2.setVisibility(View.INVISIBLE);
            mapart4.setVisibility(View.VISIBLE);

        }
        // This group tests the raw wrong4 field rather than mapart9's text, so a wrong4 equal to
        // "xx" keeps the two-part layout visible with an empty mapart9. Otherwise, an empty wrong4
        // shows mapart10 with wrong3 alone.
        if (questions.get(rang).wrong4.toString().equals("")) {

            mapart5.setVisibility(View.INVISIBLE);
            mapart9.setVisibility(View.INVISIBLE);
            frac3.setVisibility(View.INVISIBLE);
            mapart10.setVisibility(View.VISIBLE);

        }
        // Saved state exists only when the activity is being recreated. The answered flag and the
        // three colour marks taken from it replace any colours read from the extras, so the replay
        // below uses them.
        if(savedInstanceState!= null) {
            reponseChoisie = savedInstanceState.getInt("reponsechoisiemoi");
            choix1Couleur = savedInstanceState.getString("choix1couleurmoi");
            choix2Couleur = savedInstanceState.getString("choix2couleurmoi");
            choix3Couleur = savedInstanceState.getString("choix3couleurmoi");
        }

        // Redraws the graded look after recreation. reponseChoisie becomes 1 only through a tap or
        // through saved state, so on a fresh start this block is skipped even when colour extras
        // were passed in.
        if (reponseChoisie == 1) {

            if(rang<questions.size()) {
                // Shows the hint button only for a hint that is not null, that
                // ActivityHelpers.hintEquals does not match against "", and that is not blank
                // after trimming.
                if(!(questions.get(rang).getHint() == null ) && !(ActivityHelpers.hintEquals(questions.get(rang), "")) && !(questions.get(rang).getHint().trim().isEmpty() )) {
                    btnIndice.setVisibility(Button.VISIBLE);
                }else{
                    btnIndice.setVisibility(Button.INVISIBLE);

                }
            }

            // Each slot holds at most one mark, so at most one of the "r" and "v" branches applies
            // to each choice. "r" gives the colorGrenat background and the cross; "v" gives the
            // colorVertMilitaire background and the tick.
            if (choix1Couleur.equals("r")) {

                choix1.setBackgroundResource(R.color.colorGrenat);
                imgChoix1.setImageResource(R.drawable.nnon1);
                imgChoix1.setVisibility(ImageView.VISIBLE);

            }

            if (choix2Couleur.equals("r")) {

                choix2.setBackgroundResource(R.color.colorGrenat);
                imgChoix2.setImageResource(R.drawable.nnon1);
                imgChoix2.setVisibility(ImageView.VISIBLE);

            }
            if (choix3Couleur.equals("r")) {

                choix3.setBackgroundResource(R.color.colorGrenat);
                imgChoix3.setImageResource(R.drawable.nnon1);
                imgChoix3.setVisibility(ImageView.VISIBLE);

            }
            if (choix1Couleur.equals("v")) {

                choix1.setBackgroundResource(R.color.colorVertMilitaire);
                imgChoix1.setImageResource(R.drawable.ok1);
                imgChoix1.setVisibility(ImageView.VISIBLE);

            }
            if (choix2Couleur.equals("v")) {

                choix2.setBackgroundResource(R.color.colorVertMilitaire);
                imgChoix2.setImageResource(R.drawable.ok1);
                imgChoix2.setVisibility(ImageView.VISIBLE);

            }
            if (choix3Couleur.equals("v")) {

                choix3.setBackgroundResource(R.color.colorVertMilitaire);
                imgChoix3.setImageResource(R.drawable.ok1);
                imgChoix3.setVisibility(ImageView.VISIBLE);

            }

        }


        // Opens IndiceActivity for the current question. rang is sent under three keys, along with
        // the pass state and the wrong-answer state. sawt, wrongIndex, QuestionNonRepondu and
        // nonRepondu5 are not sent. COURS is copied from this screen's own extras, so it must be
        // present.
        btnIndice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mp != null) {
                    mp.release();
                    mp = null;
                }

                Intent Indice = new Intent(getApplicationContext(), IndiceActivity.class);

                Indice.putExtra("EXTRA_TEXT", rang.toString());
                Indice.putExtra("PASSE_RANG",rang.toString());
                Indice.putExtra("RANG_TEXT",rang.toString());

                Indice.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                Indice.putExtra("fausseRep1",fausseRep1);
                Indice.putExtra("fausseRep2",fausseRep2);
                Indice.putExtra("condFausseRep", condFausseRep);
                Indice.putExtra("DISCIPLINE", discipline);
                Indice.putExtra("REQUETE", requete);

                Indice.putExtra("Encouragement", encouragement.toString());
                Indice.putExtra("Score", score.toString());
                Indice.putExtra("TOUT_REPONDU", toutRepondu);
                Indice.putExtra("NonRepondu1", nonRepondu1);
                Indice.putExtra("NonRepondu2", nonRepondu2);
                Indice.putExtra("NonRepondu3", nonRepondu3);
                startActivity(Indice);


            }
        });

        // Grades a tap on the first choice. The correct choice is found by testing choice1,
        // choice2 and choice3 for "xx" in that order, so if several contain it, the earliest wins.
        // A correct tap turns only this choice green and adds a point. A wrong tap marks this
        // choice red, marks the correct one green, and records the question id. If no choice
        // contains "xx", nothing is coloured, but the question still counts as answered.
        choix1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Only this listener sets sawt. The value is forwarded when the next question
                // opens another instance of this class.
                sawt = 1;
                if (mp != null) {
                    mp.release();
                    mp = null;
                }


                // The hint button is refreshed on every tap, even after grading; the size check
                // keeps get in range.
                if(rang<questions.size()) {
                    if(questions.get(rang).hint != null) {
                        if (!(questions.get(rang).hint.trim().equals("")) && !(questions.get(rang).hint.trim().isEmpty())) {

                            btnIndice.setVisibility(Button.VISIBLE);
                        } else {
                            btnIndice.setVisibility(Button.INVISIBLE);
                        }
                    }else {
                        btnIndice.setVisibility(Button.INVISIBLE);
                    }
                }


                // Grading happens once per question. reponseChoisie is set to 1 at the end of this
                // block, whichever branch ran.
                if(reponseChoisie ==0) {

                    if(questions.get(rang).choice1.contains("xx") == true) {
                        imgChoix1.setImageResource(R.drawable.ok1);
                        imgChoix1.setVisibility(ImageView.VISIBLE);
                        choix1.setBackgroundResource(R.color.colorVertMilitaire);
                        choix1Couleur= "v";

                        // Wrap rules for the praise index, applied only in this listener: 36 goes
                        // back to 3, and the last index of the table goes to 2. Example: if
                        // earlier taps left encouragement at 36, index 3 is spoken and the value
                        // then advances from 3.
                        if(encouragement == 36 ) {

                            encouragement = 3;
                        }
                        if(encouragement == encouragements.length - 1 ) {

                            encouragement = 2;
                        }
                        // An index still outside the table throws ArrayIndexOutOfBoundsException.
                        // The catch then speaks index 2 and leaves encouragement at 2, so the
                        // advance below starts from 2. Example: an Encouragement extra of "500"
                        // speaks index 2.
                        try {
                            tts.speak(encouragements[encouragement], TextToSpeech.QUEUE_FLUSH, null);
                        }catch (Exception e){
                            encouragement = 2;
                            tts.speak(encouragements[encouragement], TextToSpeech.QUEUE_FLUSH, null);

                        }
                        // score changes only here and in the matching correct branches of the
                        // other two listeners; wrong taps leave it unchanged.
                        score = ActivityHelpers.addInteger((score),1);
                        System.out.println("********************* SCORE  ****************************************** :"); System.out.printf("SCORE :") ;System.out.println(score) ;

                        encouragement = ActivityHelpers.addInteger(encouragement,1);




                    } else if(questions.get(rang).choice2.contains("xx") == true) {

                        // Wrong tap while the second choice is correct. The tapped first choice
                        // gets colorGrenat and the cross, and the second choice gets the green
                        // background and the tick. Both marks are stored so that a recreated
                        // screen can redraw them.
                        choix1.setBackgroundResource(R.color.colorGrenat);
                        choix2.setBackgroundResource(R.color.colorVertMilitaire);
                        imgChoix2.setImageResource(R.drawable.ok1);
                        imgChoix2.setVisibility(ImageView.VISIBLE);
                        imgChoix1.setImageResource(R.drawable.nnon1);
                        imgChoix1.setVisibility(ImageView.VISIBLE);

                        choix1Couleur= "r";
                        choix2Couleur= "v";
                        mytextread.setText(" Wrong answer.");
                        // Speaks the phrase at wrongIndex and then advances it. Here it wraps at
                        // 2, so this branch alternates between 0 and 1. The other wrong-answer
                        // branches wrap at 2 as well.
                        tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
                        wrongIndex = ActivityHelpers.addInteger(wrongIndex , 1);

                        if( wrongIndex == 2 )
                        {
                            wrongIndex = 0;
                        }


                        System.out.println("********************* SCORE  ****************************************** :"); System.out.printf("SCORE :") ;System.out.println(score) ;

                        // Files the question id in the wrong-answer list chosen by condFausseRep.
                        // Example: with fausseRep1 "12" and question id 7,
                        // ActivityHelpers.appendInt receives 7 and a builder holding "12,", and
                        // its result replaces fausseRep1. An empty list takes the id alone.
                        if(condFausseRep.equals("0")){
                            if(fausseRep1.isEmpty() == true){
                                fausseRep1 = String.valueOf(questions.get(rang).id);
                                System.out.println("Reponse Fausse1 :" +fausseRep1);
                            }else {
                                fausseRep1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep1).append(","));
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :"); System.out.printf("Reponse Fausse2 :") ;System.out.println(fausseRep2) ;

                            }
                        }else if(condFausseRep.equals("1")){
                            if(fausseRep2.isEmpty() == true){
                                fausseRep2 = String.valueOf(questions.get(rang).id);
                            }else{
                                fausseRep2 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep2).append(","));

                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :"); System.out.printf("Reponse Fausse :") ;System.out.println(fausseRep1) ;

                            }



                        }

                    } else if(questions.get(rang).choice3.contains("xx") == true) {

                        // Wrong tap while the third choice is correct. It uses the same
                        // wrong-phrase counter and the same id lists as the branch above, and
                        // marks the first and third choices.
                        choix1.setBackgroundResource(R.color.colorGrenat);
                        choix3.setBackgroundResource(R.color.colorVertMilitaire );
                        choix1Couleur= "r";
                        choix3Couleur= "v";
                        mytextread.setText(" The answer is wrong.");
                        imgChoix3.setImageResource(R.drawable.ok1);
                        imgChoix3.setVisibility(ImageView.VISIBLE);
                        imgChoix1.setImageResource(R.drawable.nnon1);
                        imgChoix1.setVisibility(ImageView.VISIBLE);
                        tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
                        wrongIndex = ActivityHelpers.addInteger(wrongIndex,1);

                        if( wrongIndex >= 2 )
                        {
                            wrongIndex = 0;
                        }

                        System.out.println("********************* SCORE  ****************************************** :");

                        System.out.printf("SCORE :") ;System.out.println(score) ;



                        if(condFausseRep.equals("0")){
                            if(fausseRep1.isEmpty() == true){
                                fausseRep1 = String.valueOf(questions.get(rang).id);
                            }else {
                                fausseRep1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :"); System.out.printf("SCORE :") ;System.out.println(score) ;
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :"); System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }


                        }else if(condFausseRep.equals("1")){
                            if(fausseRep2.isEmpty() == true){
                                fausseRep2 = String.valueOf(questions.get(rang).id);
                            }else {
                                fausseRep2 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :"); System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }

                        }




                    }
                        reponseChoisie =1;

                }

            }

        });

        // A tap on the question text only stops and releases any media player; it does not grade
        // or change any state.
        txtQuestion4.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (mp != null) {
                    mp.release();
                    mp = null;
                }


            }
        });

        // Grades a tap on the second choice with the same first-match rule on "xx". Unlike the
        // first choice's listener, it does not set sawt and does not apply the 36 and last-index
        // wraps before speaking. An out-of-range praise index is handled only by the catch, which
        // falls back to index 2.
        choix2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mp != null) {
                    mp.release();
                    mp = null;
                }



                if(rang<questions.size()) {
                    if(questions.get(rang).hint != null) {
                        if (!(questions.get(rang).hint.trim().equals("")) && !(questions.get(rang).hint.trim().isEmpty())) {

                            btnIndice.setVisibility(Button.VISIBLE);
                        } else {
                            btnIndice.setVisibility(Button.INVISIBLE);
                        }
                    }else {
                        btnIndice.setVisibility(Button.INVISIBLE);
                    }
                }


                if(reponseChoisie ==0) {


                    // The first choice is correct here: it turns green with a tick, the tapped
                    // second choice gets colorGrenat with a cross, and the id is filed as a wrong
                    // answer.
                    if(questions.get(rang).choice1.contains("xx") == true) {

                        choix1.setBackgroundResource(R.color.colorVertMilitaire );

                        choix2.setBackgroundResource(R.color.colorGrenat);
                        mytextread.setText(" La réponse est incorrecte.");
                        imgChoix1.setImageResource(R.drawable.ok1);
                        imgChoix1.setVisibility(ImageView.VISIBLE);
                        imgChoix2.setImageResource(R.drawable.nnon1);
                        imgChoix2.setVisibility(ImageView.VISIBLE);
                        choix1Couleur= "v";
                        choix2Couleur= "r";
                        tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
                        wrongIndex = ActivityHelpers.addInteger(wrongIndex,1);

                        if( wrongIndex >= 2)
                        {
                            wrongIndex = 0;
                        }

                        System.out.println("********************* SCORE  ****************************************** :"); System.out.printf("SCORE :") ;System.out.println(score) ;

                        if(condFausseRep.equals("0")){
                            if(fausseRep1.isEmpty() == true){
                                fausseRep1 = String.valueOf(questions.get(rang).id);
                            }else {
                                fausseRep1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }


                        }else if(condFausseRep.equals("1")){
                            if(fausseRep2.isEmpty() == true){
                                fausseRep2 = String.valueOf(questions.get(rang).id);

                            }else {
                                fausseRep2 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }

                        }



                    }  else  if(questions.get(rang).choice2.contains("xx") == true) {

                        // Correct tap: this choice turns green and the score goes up before the
                        // praise phrase is spoken. mytextread gets red text at size 20, but its
                        // text is not changed here.
                        choix2.setBackgroundResource(R.color.colorVertMilitaire);

                        choix2Couleur= "v";
                        score = ActivityHelpers.addInteger(score,1);
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.printf("SCORE :") ;System.out.println(score) ;
                        try {
                            tts.speak(encouragements[encouragement], TextToSpeech.QUEUE_FLUSH, null);
                        }catch (Exception e){
                            encouragement = 2;
                            tts.speak(encouragements[encouragement], TextToSpeech.QUEUE_FLUSH, null);

                        }

                        encouragement = ActivityHelpers.addInteger(encouragement, 1);

                        mytextread.setTextColor(Color.RED);
                        mytextread.setTextSize(20);
                        imgChoix2.setImageResource(R.drawable.ok1);
                        imgChoix2.setVisibility(ImageView.VISIBLE);
                    } else if(questions.get(rang).choice3.contains("xx")== true) {

                        choix3.setBackgroundResource(R.color.colorVertMilitaire);
                        choix2.setBackgroundResource(R.color.colorGrenat);

                        mytextread.setText(" The answer is wrong.");

                        choix3Couleur= "v";
                        choix2Couleur= "r";
                        tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
                        wrongIndex = ActivityHelpers.addInteger(wrongIndex,1);


                        if( wrongIndex >= 2)
                        {
                            wrongIndex = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :"); System.out.printf("SCORE :") ;System.out.println(score) ;

                        // The wrong-answer id is filed as in the other listeners: into fausseRep1
                        // when condFausseRep is "0", and into fausseRep2 when it is "1".
                        if(condFausseRep.equals("0")){
                            if(fausseRep1.isEmpty() == true){
                                fausseRep1 = String.valueOf(questions.get(rang).id);
                            }else {
                                fausseRep1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep1).append(","));
                            }
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                            System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;


                        }else if(condFausseRep.equals("1")){
                            if(fausseRep2.isEmpty() == true){
                                fausseRep2 = String.valueOf(questions.get(rang).id);

                            }else {
                                fausseRep2 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep2).append(","));
                            }
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                            System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;

                        }
                        imgChoix3.setImageResource(R.drawable.ok1);
                        imgChoix3.setVisibility(ImageView.VISIBLE);
                        imgChoix2.setImageResource(R.drawable.nnon1);
                        imgChoix2.setVisibility(ImageView.VISIBLE);


                    }

                    reponseChoisie =1;





                }


            }

        });


        // Grades a tap on the third choice with the same rules as the second choice's listener.
        // The third choice is hidden whenever its text is empty, and while hidden it receives no
        // taps.
        choix3.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                if (mp != null) {
                    mp.release();
                    mp = null;
                }


                if(rang<questions.size()) {
                    if(questions.get(rang).hint != null) {
                        if (!(questions.get(rang).hint.trim().equals("")) && !(questions.get(rang).hint.trim().isEmpty())) {

                            btnIndice.setVisibility(Button.VISIBLE);
                        } else {
                            btnIndice.setVisibility(Button.INVISIBLE);
                        }
                    }else {
                        btnIndice.setVisibility(Button.INVISIBLE);
                    }
                }

                if (reponseChoisie == 0 && !choix3.getText().equals("") ) {

                    // The first choice is correct here: it gets green and a tick, and the tapped
                    // third choice gets colorGrenat and a cross.
                    if(questions.get(rang).choice1.contains("xx") == true ) {


                        choix1.setBackgroundResource(R.color.colorVertMilitaire);
                        choix3.setBackgroundResource(R.color.colorGrenat);
                        mytextread.setText("The answer is wrong.");
                        imgChoix1.setImageResource(R.drawable.ok1);
                        imgChoix1.setVisibility(ImageView.VISIBLE);
                        imgChoix3.setImageResource(R.drawable.nnon1);
                        imgChoix3.setVisibility(ImageView.VISIBLE);
                        choix1Couleur= "v";
                        choix3Couleur= "r";
                        tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
                        wrongIndex = ActivityHelpers.addInteger(wrongIndex,1);
                        System.out.println("********************* SCORE  ****************************************** :");

                        System.out.printf("SCORE :") ;System.out.println(score) ;
                        if( wrongIndex >= 2)
                        {
                            wrongIndex = 0;
                        }

                        if(condFausseRep.equals("0")){
                            if(fausseRep1.isEmpty() == true){
                                fausseRep1 = String.valueOf(questions.get(rang).id);
                            }else {
                                fausseRep1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }

                        }else if(condFausseRep.equals("1")){
                            if(fausseRep2.isEmpty() == true){
                                fausseRep2 = String.valueOf(questions.get(rang).id);
                            }else {
                                fausseRep2 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }

                        }


                    }else if(questions.get(rang).choice2.contains("xx") == true) {

                        // The second choice is correct here. The marks, the wrong-phrase counter
                        // and the id filing follow the same pattern as the branch above.
                        choix2.setBackgroundResource(R.color.colorVertMilitaire);
                        choix3.setBackgroundResource(R.color.colorGrenat);
                        choix2Couleur= "v";
                        choix3Couleur= "r";
                        tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
                        wrongIndex = ActivityHelpers.addInteger(wrongIndex,1);

                        if( wrongIndex >= 2)
                        {
                            wrongIndex = 0;
                        }
                        mytextread.setText(" La réponse est incorrecte.");

                        if(condFausseRep.equals("0")){
                            if(fausseRep1.isEmpty() == true){
                                fausseRep1 = String.valueOf(questions.get(rang).id);
                            }else {
                                fausseRep1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }


                        }else if(condFausseRep.equals("1")){
                            if(fausseRep2.isEmpty() == true){
                                fausseRep2 = String.valueOf(questions.get(rang).id);

                            }else {
                                fausseRep2 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(fausseRep2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.printf("Reponse Fausse1 :") ;System.out.println(fausseRep1) ;
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");

                                System.out.printf("Reponse Fausse 2 :") ;System.out.println(fausseRep2) ;
                            }

                        }
                        imgChoix2.setImageResource(R.drawable.ok1);
                        imgChoix2.setVisibility(ImageView.VISIBLE);
                        imgChoix3.setImageResource(R.drawable.nnon1);
                        imgChoix3.setVisibility(ImageView.VISIBLE);



                    }else if(questions.get(rang).choice3.contains("xx")== true) {

                        // Correct tap on the third choice: green background, tick, one point
                        // added, and then the praise phrase at encouragement, with the catch
                        // falling back to index 2.
                        choix3.setBackgroundResource(R.color.colorVertMilitaire);
                        mytextread.setTextColor(Color.RED);
                        choix3Couleur = "v";
                        mytextread.setTextSize(20);

                        score = ActivityHelpers.addInteger(score, 1);
                        try {
                            tts.speak(encouragements[encouragement], TextToSpeech.QUEUE_FLUSH, null);
                        }catch (Exception e){
                            encouragement = 2;
                            tts.speak(encouragements[encouragement], TextToSpeech.QUEUE_FLUSH, null);

                        }

                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.printf("SCORE :") ;System.out.println(score) ;
                        encouragement = ActivityHelpers.addInteger(encouragement,1);
                        imgChoix3.setImageResource(R.drawable.ok1);
                        imgChoix3.setVisibility(ImageView.VISIBLE);

                    }

                    reponseChoisie =1;

                }

            }

        });


        // Moves to the next question in this order: clear the stored colours, handle the
        // score-screen cases, file the current id as unanswered if it was not graded, then either
        // advance rang or start a new pass with a reloaded list. After that it opens the screen
        // for the next question's type and resets this screen's marks. The unanswered id must be
        // read at the old rang, before rang or questions change.
        btnSuivant.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mp != null) {
                    mp.release();
                    mp = null;
                }

                // The colours are cleared before any Intent is built, so the colour extras later
                // sent to ChoixActivity are always empty strings.
                choix1Couleur ="";
                choix2Couleur ="";
                choix3Couleur ="";

                // A rang of 400 skips everything else and opens the score screen. In that case
                // PASSE_RANG carries the fixed text in passe_rang, not a number.
                if (rang == 400) {
                    Intent Score = new Intent(getApplicationContext(), ScoreActivity.class);
                    String passe_rang = " passe.toString()";
                    Score.putExtra("PASSE_RANG", passe_rang);
                    String course = getIntent().getExtras().get("COURS").toString();

                    Score.putExtra("COURS", course);
                    Score.putExtra("Encouragement", encouragement.toString());
                    Score.putExtra("Score", score.toString());
                    Score.putExtra("TOUT_REPONDU", toutRepondu);
                    Score.putExtra("fausseRep1", fausseRep1);
                    Score.putExtra("fausseRep2", fausseRep2);
                    Score.putExtra("condFausseRep", condFausseRep);
                    Score.putExtra("DISCIPLINE", discipline);
                    Score.putExtra("condFausseRep", condFausseRep);
                    startActivity(Score);
                } else {

                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }

                    // With no questions there is nothing to file or show, so the score screen
                    // opens with the running totals.
                    if ( questions.size() == 0) {
                        Intent Score = new Intent(getApplicationContext(), ScoreActivity.class);
                        String passe_rang = " passe.toString()";
                        Score.putExtra("PASSE_RANG", passe_rang);
                        String course = getIntent().getExtras().get("COURS").toString();
                        Score.putExtra("COURS", course);
                        Score.putExtra("Encouragement", encouragement.toString());
                        Score.putExtra("Score", score.toString());
                        Score.putExtra("TOUT_REPONDU", toutRepondu);
                        Score.putExtra("fausseRep1", fausseRep1);
                        Score.putExtra("fausseRep2", fausseRep2);
                        Score.putExtra("condFausseRep", condFausseRep);
                        Score.putExtra("DISCIPLINE", discipline);
                        Score.putExtra("condFausseRep", condFausseRep);
                        startActivity(Score);

                    }

                    // An ungraded question's id is filed under the current pass: "0" and "3" use
                    // nonRepondu1, "1" uses nonRepondu2, "2" uses nonRepondu3, and "4" uses
                    // nonRepondu5. Example: in pass "1", with nonRepondu2 "5" and id 8,
                    // ActivityHelpers.appendInt receives 8 and "5,". Any other pass value files
                    // nothing.
                    if (questions.size() > 0 && reponseChoisie == 0) {


                        if (toutRepondu.equals("0")) {

                            if (nonRepondu1.isEmpty() == true) {

                                nonRepondu1 = String.valueOf(questions.get(rang).id);
                            } else {

                                nonRepondu1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(nonRepondu1).append(","));
                            }


                        } else if (toutRepondu.equals("1")) {


                            if (nonRepondu2.isEmpty() == true) {

                                nonRepondu2 = String.valueOf(questions.get(rang).id);
                            } else {


                                nonRepondu2 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(nonRepondu2).append(","));
                            }

                        } else if (toutRepondu.equals("2")) {

                            if (nonRepondu3.isEmpty() == true) {

                                nonRepondu3 = String.valueOf(questions.get(rang).id);

                            } else {


                                nonRepondu3 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(nonRepondu3).append(","));
                            }

                        } else if (toutRepondu.equals("3")) {

                            if (nonRepondu1.isEmpty() == true) {

                                nonRepondu1 = String.valueOf(questions.get(rang).id);
                            } else {

                                nonRepondu1 = ActivityHelpers.appendInt(questions.get(rang).id, new StringBuilder().append(nonRepondu1).append(","));
                            }

                        } else if (toutRepondu.equals("4")) {


                            // Pass "4" reads the id through getId and extends the list with
                            // ActivityHelpers.buildValueText on the whole question, rather than
                            // with appendInt.
                            if (nonRepondu5.isEmpty() == true) {

                                nonRepondu5 = String.valueOf(questions.get(rang).getId());
                            } else {

                                nonRepondu5 = ActivityHelpers.buildValueText(questions.get(rang), new StringBuilder().append(nonRepondu5).append(","));
                            }

                        }


                    }
                    // Last question of the list: the pass ends, rang goes back to 0, and requete
                    // is cleared before being set from the list of the pass that just ended.
                    // Passes "0" and "3" use nonRepondu1, "1" uses nonRepondu2, and "2" uses
                    // nonRepondu3, and the other two lists are cleared. Because requete was just
                    // emptied, both arms of each inner test leave it equal to that list.
                    if (rang + 1 == questions.size() ) {
                        rang = 0;
                        requete="";
                        // Example: when pass "0" ends with nonRepondu1 "4,9", the pass becomes
                        // "1", requete becomes "4,9", and only questions 4 and 9 are reloaded,
                        // starting at index 0.
                        if (toutRepondu.equals("0") ) {
                            toutRepondu = "1";
                            nonRepondu2 = "";
                            nonRepondu3 = "";

                            if (nonRepondu1.isEmpty() == true) {
                                requete = nonRepondu1;

                            } else {
                                requete = requete + nonRepondu1;

                            }
                            System.out.println("***************************************************************************** :");
                            System.out.printf("SIZZZZZZZZZZZZe   APPPPPPPPRES :") ; ActivityHelpers.printCollectionSize(questions, new StringBuilder(), System.out);
                            System.out.printf("Requete :") ;System.out.println(requete) ;
                            System.out.printf("nonRepondu1 :") ;System.out.println(toutRepondu) ;
                            System.out.printf("nonRepondu1 :") ;System.out.println(nonRepondu1) ;
                            System.out.printf("nonRepondu2 :") ;System.out.println(nonRepondu2) ;
                            System.out.printf("nonRepondu3 :") ;System.out.println(nonRepondu3) ;

                            System.out.printf("SIZE :") ; ActivityHelpers.printCollectionSize(questions, new StringBuilder(), System.out);
                            System.out.println("PASSE :"+rang);

                            System.out.println("***************************************************************************** :");

                        } else{
                            if (toutRepondu.equals("1") ) {
                                toutRepondu = "2";
                                nonRepondu1 = "";
                                nonRepondu3 = "";

                                if (nonRepondu2.isEmpty() == true) {
                                    requete = nonRepondu2;

                                } else {
                                    requete = requete + nonRepondu2;

                                    System.out.println("***************************************************************************** :");
                                    System.out.printf("Requete :") ;System.out.println(requete) ;
                                    System.out.printf("nonRepondu1 :") ;System.out.println(toutRepondu) ;
                                    System.out.printf("SIZZZZZZZZZZZZe   APPPPPPPPRES :") ; ActivityHelpers.printCollectionSize(questions, new StringBuilder(), System.out);
                                    System.out.printf("nonRepondu1 :") ;System.out.println(nonRepondu1) ;
                                    System.out.printf("nonRepondu2 :") ;System.out.println(nonRepondu2) ;
                                    System.out.printf("nonRepondu3 :") ;System.out.println(nonRepondu3) ;

                                    System.out.printf("SIZE :") ; ActivityHelpers.printCollectionSize(questions, new StringBuilder(), System.out);
                                    System.out.println("PASSE :"+rang);

                                    System.out.println("***************************************************************************** :");
                                }

                            }else{

                                if (toutRepondu.equals("2") ) {
                                    toutRepondu = "3";
                                    nonRepondu1 = "";
                                    nonRepondu2 = "";

                                    if (nonRepondu3.isEmpty() == true) {
                                        requete = nonRepondu3;

                                    } else {
                                        requete = requete + nonRepondu3 ;


                                    }

                                    System.out.println("***************************************************************************** :");

                                    System.out.printf("Requete :");
                                    System.out.println(requete);

                                    System.out.printf("nonRepondu1 :");
                                    System.out.println(toutRepondu);

                                    System.out.printf("nonRepondu1 :");
                                    System.out.println(nonRepondu1);

                                    System.out.printf("nonRepondu2 :") ;System.out.println(nonRepondu2) ;
                                    System.out.printf("nonRepondu3 :") ;System.out.println(nonRepondu3) ;

                                    System.out.printf("SIZE :") ; ActivityHelpers.printCollectionSize(questions, new StringBuilder(), System.out);
                                    System.out.printf("PASSE :") ; ActivityHelpers.printInteger(new StringBuilder(), rang, System.out);
                                    System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :"+questions.size());

                                    System.out.println("***************************************************************************** :");
                                }else{

                                    // Pass "3" returns to "1", so after the third pass the cycle
                                    // repeats over nonRepondu1. Pass "4" and unknown values change
                                    // nothing and leave requete empty.
                                    if (toutRepondu.equals("3") ) {
                                        toutRepondu = "1";
                                        nonRepondu2 = "";
                                        nonRepondu3 = "";

                                        if (nonRepondu1.isEmpty() == true) {
                                            requete = nonRepondu1;
                                        } else {
                                            requete = requete + nonRepondu1;

                                        }
                                    }
                                }


                            }

                        }
                        // The list is reloaded from the cleaned requete. When no ids were
                        // collected, the ids piece is empty, and the size check below opens the
                        // score screen if the reload returns no questions.
                        questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("),idList(requete),")",db);

                    } else {

                        // Not the last question: rang moves on through ActivityHelpers.addInteger
                        // with 1, and the current list is kept.
                        rang = ActivityHelpers.addInteger(rang,1);
                    }


                    // An empty list at this point, for example after a reload with no unanswered
                    // ids, ends the quiz on the score screen.
                    if (questions.size() == 0) {
                        Intent Score = new Intent(getApplicationContext(), ScoreActivity.class);
                        String passe_rang = " passe.toString()";
                        Score.putExtra("PASSE_RANG", passe_rang);
                        String course = getIntent().getExtras().get("COURS").toString();
                        Score.putExtra("COURS", course);
                        Score.putExtra("Encouragement", encouragement.toString());
                        Score.putExtra("Score", score.toString());
                        Score.putExtra("TOUT_REPONDU", toutRepondu);
                        Score.putExtra("fausseRep1", fausseRep1);
                        Score.putExtra("fausseRep2", fausseRep2);
                        Score.putExtra("condFausseRep", condFausseRep);
                        Score.putExtra("DISCIPLINE", discipline);
                        startActivity(Score);


                    } else

                    if (questions.size() > 0) {


                        // stays null when the question is shown in place instead of opening an activity
                        Intent intent = null;

                        // Each question type has its own screen: "0" MainActivity, "1"
                        // ChoixActivity, "2" SelectionActivity, "3" SelectionMultipleActivity, "5"
                        // ImgMainActivity, "6" ChoixImgActivity, and "90", "92", "93" and "94"
                        // Fraction, Fraction2, Fraction3 and this class. Types 0 to 3 take COURS
                        // from the question's note, and the others take it from this screen's own
                        // COURS extra.
                        if (questions.get(rang).type.equals("0")) {

                            intent = new Intent(getApplicationContext(), MainActivity.class);
                            // Only this branch puts PASSE_RANG as an Integer; the other branches
                            // put rang as a String. The receiving screen gets the whole progress
                            // set, including the wrong-answer phrase index under "non".
                            intent.putExtra("PASSE_RANG", rang);
                            String course =questions.get(rang).note;
                            intent.putExtra("COURS", course);
                            intent.putExtra("Encouragement", encouragement.toString());
                            intent.putExtra("Score", score.toString());
                            intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                            intent.putExtra("TOUT_REPONDU", toutRepondu);
                            intent.putExtra("NonRepondu1", nonRepondu1);
                            intent.putExtra("NonRepondu2", nonRepondu2);
                            intent.putExtra("NonRepondu3", nonRepondu3);
                            intent.putExtra("REQUETE", requete);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            intent.putExtra("non", wrongIndex);


                        } else {

                            if (questions.get(rang).type.equals("1")) {

                                intent = new Intent(getApplicationContext(), ChoixActivity.class);
                                String passe_rang = rang.toString();
                                intent.putExtra("PASSE_RANG", passe_rang);
                                String course = questions.get(rang).note;
                                intent.putExtra("COURS", course);
                                intent.putExtra("Encouragement", encouragement.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", toutRepondu);
                                intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                intent.putExtra("NonRepondu1", nonRepondu1);
                                intent.putExtra("NonRepondu2", nonRepondu2);
                                intent.putExtra("NonRepondu3", nonRepondu3);
                                intent.putExtra("REQUETE", requete);
                                intent.putExtra("fausseRep1", fausseRep1);
                                intent.putExtra("fausseRep2", fausseRep2);
                                intent.putExtra("condFausseRep", condFausseRep);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("non", wrongIndex);
                                // ChoixActivity also receives the answered flag and the three
                                // colour marks. The flag still holds its value for the question
                                // just left, because it is reset only at the end of this handler.
                                intent.putExtra("reponsechoisie", reponseChoisie);
                                intent.putExtra("choix1couleur", choix1Couleur);
                                intent.putExtra("choix2couleur", choix2Couleur);
                                intent.putExtra("choix3couleur", choix3Couleur);


                            } else
                            if (questions.get(rang).type.equals("2")) {


                                intent = new Intent(getApplicationContext(), SelectionActivity.class);
                                String passe_rang = rang.toString();
                                intent.putExtra("PASSE_RANG", passe_rang);
                                String course = questions.get(rang).note;
                                intent.putExtra("COURS", course);
                                intent.putExtra("Encouragement", encouragement.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", toutRepondu);
                                intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                intent.putExtra("NonRepondu1", nonRepondu1);
                                intent.putExtra("NonRepondu2", nonRepondu2);
                                intent.putExtra("NonRepondu3", nonRepondu3);
                                intent.putExtra("REQUETE", requete);
                                intent.putExtra("fausseRep1", fausseRep1);
                                intent.putExtra("fausseRep2", fausseRep2);
                                intent.putExtra("condFausseRep", condFausseRep);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("non", wrongIndex);

                            } else
                            if (questions.get(rang).type.equals("3")) {


                                intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                String passe_rang = rang.toString();
                                intent.putExtra("PASSE_RANG", passe_rang);
                                String course = questions.get(rang).note;
                                intent.putExtra("COURS", course);
                                intent.putExtra("Encouragement", encouragement.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("TOUT_REPONDU", toutRepondu);
                                intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                intent.putExtra("NonRepondu1", nonRepondu1);
                                intent.putExtra("NonRepondu2", nonRepondu2);
                                intent.putExtra("NonRepondu3", nonRepondu3);
                                intent.putExtra("REQUETE", requete);
                                intent.putExtra("fausseRep1", fausseRep1);
                                intent.putExtra("fausseRep2", fausseRep2);
                                intent.putExtra("condFausseRep", condFausseRep);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("non", wrongIndex);

                            } else
                            if (questions.get(rang).getType().equals("5")) {


                                intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                                intent.putExtra("PASSE_RANG", rang.toString());
                                String course = getIntent().getExtras().get("COURS").toString();
                                intent.putExtra("COURS", course);
                                intent.putExtra("Encouragement", encouragement.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                intent.putExtra("TOUT_REPONDU", toutRepondu);
                                intent.putExtra("NonRepondu1", nonRepondu1);
                                intent.putExtra("NonRepondu2", nonRepondu2);
                                intent.putExtra("NonRepondu3", nonRepondu3);
                                intent.putExtra("REQUETE", requete);
                                intent.putExtra("fausseRep1", fausseRep1);
                                intent.putExtra("fausseRep2", fausseRep2);
                                intent.putExtra("condFausseRep", condFausseRep);
                                intent.putExtra("DISCIPLINE", discipline);
                                intent.putExtra("non", wrongIndex);

                            } else
                            if (questions.get(rang).getType().equals("6")) {

                                intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                intent.putExtra("PASSE_RANG", rang.toString());
                                String course = getIntent().getExtras().get("COURS").toString();
                                intent.putExtra("COURS", course);
                                intent.putExtra("Encouragement", encouragement.toString());
                                intent.putExtra("Score", score.toString());
                                intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                intent.putExtra("TOUT_REPONDU", toutRepondu);
                                intent.putExtra("NonRepondu1", nonRepondu1);
                                intent.putExtra("NonRepondu2", nonRepondu2);
                                intent.putExtra("NonRepondu3", nonRepondu3);
                                intent.putExtra("REQUETE", requete);
                                intent.putExtra("fausseRep1", fausseRep1);
                                intent.putExtra("fausseRep2", fausseRep2);
                                intent.putExtra("condFausseRep", condFausseRep);
                                intent.putExtra("DISCIPLINE", discipline);
                                // Types 6, 92 and 93 also send the question's image under
                                // ImgchoixInit.
                                intent.putExtra("ImgchoixInit", questions.get(rang).getImage());
                                intent.putExtra("non", wrongIndex);


                            }else
                                if (questions.get(rang).getType().equals("90")) {

                                    intent = new Intent(getApplicationContext(),Fraction.class);
                                    intent.putExtra("PASSE_RANG", rang.toString());
                                    String course = getIntent().getExtras().get("COURS").toString();
                                    intent.putExtra("COURS", course);
                                    intent.putExtra("Encouragement", encouragement.toString());
                                    intent.putExtra("Score", score.toString());
                                    intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                    intent.putExtra("TOUT_REPONDU", toutRepondu);
                                    intent.putExtra("NonRepondu1", nonRepondu1);
                                    intent.putExtra("NonRepondu2", nonRepondu2);
                                    intent.putExtra("NonRepondu3", nonRepondu3);
                                    intent.putExtra("REQUETE", requete);
                                    intent.putExtra("fausseRep1", fausseRep1);
                                    intent.putExtra("fausseRep2", fausseRep2);
                                    intent.putExtra("condFausseRep", condFausseRep);
                                    intent.putExtra("DISCIPLINE", discipline);
                                    intent.putExtra("non", wrongIndex);
                                }else
                                    if (questions.get(rang).getType().equals("92")) {

                                        intent = new Intent(getApplicationContext(),Fraction2.class);
                                        intent.putExtra("PASSE_RANG", rang.toString());
                                        String course = getIntent().getExtras().get("COURS").toString();
                                        intent.putExtra("COURS", course);
                                        intent.putExtra("Encouragement", encouragement.toString());
                                        intent.putExtra("Score", score.toString());
                                        intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                        intent.putExtra("TOUT_REPONDU", toutRepondu);
                                        intent.putExtra("NonRepondu1", nonRepondu1);
                                        intent.putExtra("NonRepondu2", nonRepondu2);
                                        intent.putExtra("NonRepondu3", nonRepondu3);
                                        intent.putExtra("REQUETE", requete);
                                        intent.putExtra("fausseRep1", fausseRep1);
                                        intent.putExtra("fausseRep2", fausseRep2);
                                        intent.putExtra("condFausseRep", condFausseRep);
                                        intent.putExtra("DISCIPLINE", discipline);
                                        intent.putExtra("ImgchoixInit", questions.get(rang).getImage());
                                        intent.putExtra("non", wrongIndex);
                                    }else
                                        if (questions.get(rang).getType().equals("93")) {

                                            intent = new Intent(getApplicationContext(),Fraction3.class);
                                            intent.putExtra("PASSE_RANG", rang.toString());
                                            String course = getIntent().getExtras().get("COURS").toString();
                                            intent.putExtra("COURS", course);
                                            intent.putExtra("Encouragement", encouragement.toString());
                                            intent.putExtra("Score", score.toString());
                                            intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                            intent.putExtra("TOUT_REPONDU", toutRepondu);
                                            intent.putExtra("NonRepondu1",
                                                    nonRepondu1);
                                            intent.putExtra("NonRepondu2", nonRepondu2);
                                            intent.putExtra("NonRepondu3", nonRepondu3);
                                            intent.putExtra("REQUETE", requete);
                                            intent.putExtra("fausseRep1", fausseRep1);
                                            intent.putExtra("fausseRep2", fausseRep2);
                                            intent.putExtra("condFausseRep", condFausseRep);
                                            intent.putExtra("DISCIPLINE", discipline);
                                            intent.putExtra("ImgchoixInit", questions.get(rang).getImage());
                                            intent.putExtra("non", wrongIndex);
                                        }else if (questions.get(rang).getType().equals("94")){

                                            // Type 94 opens a new instance of this same class. It
                                            // is the only branch that forwards sawt, and the new
                                            // instance shows the question at the PASSE_RANG it
                                            // receives.
                                            intent = new Intent(getApplicationContext(),Fraction4.class);
                                            intent.putExtra("sawt",sawt);
                                            intent.putExtra("PASSE_RANG", rang.toString());
                                            String course = getIntent().getExtras().get("COURS").toString();
                                            intent.putExtra("COURS", course);
                                            intent.putExtra("Encouragement", encouragement.toString());
                                            intent.putExtra("Score", score.toString());
                                            intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                                            intent.putExtra("TOUT_REPONDU", toutRepondu);
                                            intent.putExtra("NonRepondu1", nonRepondu1);
                                            intent.putExtra("NonRepondu2", nonRepondu2);
                                            intent.putExtra("NonRepondu3", nonRepondu3);
                                            intent.putExtra("REQUETE", requete);
                                            intent.putExtra("fausseRep1", fausseRep1);
                                            intent.putExtra("fausseRep2", fausseRep2);
                                            intent.putExtra("condFausseRep", condFausseRep);
                                            intent.putExtra("DISCIPLINE", discipline);
                                            intent.putExtra("non", wrongIndex);


                                        }

                                else if (rang < questions.size() || questions.get(rang).getType().equals("1")) {

                                    txtQuestion2.setText( questions.get(rang).getQuestion() + "\n");
                                    choix1.setText(questions.get(rang).getChoice1().replace("xx",""));
                                    choix2.setText(questions.get(rang).getChoice2().replace("xx",""));
                                    choix3.setText(questions.get(rang).getChoice3().replace("xx",""));

                                    if (questions.get(rang).getHint() != null) {
                                        questions.get(rang).getHint().trim().equals("");
                                    }

                                }


                        }

                        if (intent != null) {
                            startActivity(intent);
                        }

                    }

                    // These resets run after another screen has been started as well as after an
                    // in-place refresh. They clear the colours, ticks, result text and answered
                    // flag so that the next tap is graded again.
                    choix1.setBackgroundColor(Color.TRANSPARENT);
                    choix2.setBackgroundColor(Color.TRANSPARENT);
                    choix3.setBackgroundColor(Color.TRANSPARENT);

                    mytextread.setText("");
                    imgChoix1.setVisibility(ImageView. INVISIBLE);
                    imgChoix2.setVisibility(ImageView. INVISIBLE);
                    imgChoix3.setVisibility(ImageView. INVISIBLE);

                    reponseChoisie =0;




                    // Rechecked against the choice text now on screen, which changes only in the
                    // in-place case.
                    if(choix3.getText().toString().trim().isEmpty() == true){
                        choix3.setVisibility(View.INVISIBLE);
                        choix2c.setVisibility(View.INVISIBLE);
                    }else{

                        choix3.setVisibility(View.VISIBLE);
                        choix2c.setVisibility(View.VISIBLE);
                    }


                    btnIndice.setVisibility(Button.INVISIBLE);



                }
            }




        });



    }


    /**
     * Turns comma-separated text into whole numbers joined by commas. Each piece is trimmed, empty
     * pieces are skipped, and pieces that Long.parseLong rejects are dropped; accepted pieces are
     * written back in Long's own form. Example: " 007, ,x,+5,-2" gives "7,5,-2". Input with no
     * numbers gives "", and a null input throws from split.
     */
    private static String idList(String text) {
        StringBuilder ids = new StringBuilder();
        for (String part : text.split(",")) {
            String id = part.trim();
            if (id.isEmpty()) {
                continue;
            }
            try {
                long value = Long.parseLong(id);
                // A comma is added only between numbers, so the result never starts or ends with
                // one.
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(value);
            } catch (NumberFormatException e) {
                // not a question id
            }
        }
        return ids.toString();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Except for score, the values are read into locals only, so those fields stay as
        // onCreate set them. The answered flag and colours are restored in onCreate instead.
        int passe = savedInstanceState.getInt("passemoi");
        int reponse = savedInstanceState.getInt("reponsechoisiemoi");
        // This runs after onStart and only when saved state exists, so the saved score replaces
        // the one onCreate read from the extras.
        score = savedInstanceState.getInt("scoremoi");
        int rsl1 = savedInstanceState.getInt("sawtmoi");
        int requete = savedInstanceState.getInt("requetemoi");
        int nonRepondu1 = savedInstanceState.getInt("nonRepondu1moi");
        int nonRepondu2 = savedInstanceState.getInt("nonRepondu2moi");
        int nonRepondu3 = savedInstanceState.getInt("nonRepondu3moi");
    }
    /**
     * Saves position, sawt, the answered flag, score, colours, requete and the first three
     * unanswered lists. onCreate redraws the answered flag and the colour marks from these keys.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("passemoi", rang);
        savedInstanceState.putInt("sawtmoi", sawt);
        savedInstanceState.putInt("reponsechoisiemoi", reponseChoisie);
        savedInstanceState.putInt("scoremoi",score);
        savedInstanceState.putString("choix1couleurmoi", choix1Couleur);
        savedInstanceState.putString("choix2couleurmoi", choix2Couleur);
        savedInstanceState.putString("choix3couleurmoi", choix3Couleur);
        savedInstanceState.putString("requetemoi", requete);
        savedInstanceState.putString("nonRepondu1moi",nonRepondu1);
        savedInstanceState.putString("nonRepondu2moi", nonRepondu2);
        savedInstanceState.putString("nonRepondu3moi",nonRepondu3);
    }

    /**
     * Leaves the quiz for the menu of the current discipline, after releasing any player.
     * super.onBackPressed is not called, so this activity is not finished and stays on the back
     * stack under the screen it starts.
     */
    @Override
    public void onBackPressed() {
        if (mp != null) {
            mp.release();
            mp = null;
        }


        Intent intent= null;

        if( discipline.equals("CONJUGAISON")){

            intent= new Intent(getApplicationContext(), IndexActivity.class);
        }else

        if( discipline.equals("GRAMMAIRE")){

            intent= new Intent(getApplicationContext(), Grammaire.class);
        }else

        if( discipline.equals("LEXIQUE")){

            intent= new Intent(getApplicationContext(), LexiqueActivity.class);
        }else
        if( discipline.equals("ORTHOGRAPHE")){

            intent= new Intent(getApplicationContext(), OrthographeActivity.class);
        }else{
            intent= new Intent(getApplicationContext(), PrincipalActivity.class);

        }
        startActivity(intent);
    }

    /**
     * Shuts the speech engine down before the activity is torn down. tts is null only if onCreate
     * ended before creating it.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
