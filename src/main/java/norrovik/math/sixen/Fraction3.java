/*
 * Runs one question screen of a quiz. It loads a list of Question rows, either every row of a
 * course or only the ids listed in REQUETE, and shows the row at position with one or two typed
 * answer parts. The validate handler checks the typed text against fields of that row, updates
 * score, speaks a phrase through TextToSpeech, reveals the expected parts on a miss and records
 * the id in wrong-answer lists. The Next handler records misses and blanks, then either moves
 * position on or, at the end of the list, starts a new round built from the blank ids. It then
 * opens the activity that matches the next row's type, or ScoreActivity when no row remains. All
 * quiz state lives in public fields that onCreate reads from Intent extras and every outgoing
 * Intent copies forward, and after a judged answer the inputs stay locked until Next.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;

import java.util.List;
import java.util.Locale;

import static app.util.ActivityHelpers.*;

/**
 * Every piece of quiz state sits in a public field: onCreate fills it from the launching Intent,
 * the click handlers change it, and each outgoing Intent copies it forward. A field added here
 * must therefore be read in onCreate and put into the outgoing Intents, or it is lost when the
 * next question opens.
 */
public class Fraction3 extends AppCompatActivity {

    /**
     * nextButton leaves the question, hintButton opens IndiceActivity and validateButton judges
     * the typed answer. The hint button starts invisible and is shown only when the current row
     * has a non-blank explanation.
     */
    public Button nextButton,hintButton,validateButton;
    /**
     * Display views are filled from the current Question row in onCreate. bastView, fraction4View
     * and ma9amView form the expected-answer area that a wrong answer reveals and Next hides
     * again.
     */
    public TextView answerView,fraction1View,fraction2View,fraction3View,fraction4View,firstPartView,secondPartView,
            fifthPartView,sixthPartView,seventhPartView,ninthPartView,tenthPartView,bastView,ma9amView,readTextView,headerView,questionView;
    /**
     * partInput3, partInput4 and partInput8 are the same views as answerInput1, answerInput3 and
     * answerInput2 (mapart3, mapart4 and mapart8), so text set through one name is what the other
     * name reads.
     */
    public EditText partInput3,partInput4,partInput8;
    /**
     * Shows nnon1 after a wrong answer and ok1 after a right one. Next hides it again.
     */
    public ImageView resultImage;
    /**
     * No code in this class reassigns mode, so with its initial 0, setEnabled(mode != 0) locks the
     * inputs after judging and setEnabled(mode == 0) unlocks them on Next.
     */
    public Integer mode = 0;
    /**
     * These are the fields the checks read. answerInput1 and answerInput2 hold the two parts when
     * the row's wrong2 is non-empty; answerInput3 holds the single answer otherwise.
     */
    public EditText answerInput1,answerInput2,answerInput3;
    /**
     * onCreate replaces this instance with a new QuestionDatabase before any query. The instance
     * created last there serves the round reload in the Next handler.
     */
    public QuestionDatabase database = new QuestionDatabase(this);
    /**
     * Holds the current round's rows, indexed by position. The Next handler clears and reloads the
     * list when a round ends.
     */
    public List<Question> questions;
    /**
     * Created in onCreate and set to US English once its engine reports success. It is shut down
     * in onDestroy.
     */
    public TextToSpeech textToSpeech;
    /**
     * Index into h for the phrase spoken after a right answer. It arrives in the Encouragement
     * extra, defaults to 3 and moves forward by two for each right answer.
     */
    public Integer encouragement = 3;
    /**
     * Count of right answers. It rises by one per right validation and goes into every outgoing
     * Intent as a string.
     */
    public Integer score = 0;
    /**
     * Index of the shown row in questions, taken from PASSE_RANG. The Next handler moves it
     * forward, or resets it to 0 when a round ends.
     */
    public Integer position = 0;
    /**
     * Comma-separated ids of the current round. An empty value means the rows come from the course
     * named in the COURS extra.
     */
    public String REQUETE = "";
    /**
     * Updated through addInteger with 5 when a filled answer is validated, and set back to 0 on
     * Next. onCreate treats a value of 1 or more as an already judged question and redraws its
     * result.
     */
    public Integer dazjawab = 0;
    /**
     * Comma-separated ids of rows found wrong when the learner presses Next. A right validation
     * removes the current id from it.
     */
    public String fausseRep = "";
    /**
     * Picks the list a wrong validation writes to: "0" selects fausseRep1 and "1" selects
     * fausseRep2. Any other value records nothing.
     */
    public String condFausseRep = "0";
    /**
     * Ids of wrong validations, chosen by condFausseRep. This class only sets or appends these two
     * lists and never removes ids from them.
     */
    public String fausseRep1 = "";
    public String fausseRep2 = "";
    /**
     * Index into h for the phrase spoken after a wrong answer. Starting at 0 or 1, it cycles 0, 1,
     * 0. It travels between screens as the extra named non.
     */
    public Integer speechIndex = 0;
    /**
     * Forwarded as QuestionNonRepondu. This class only reads it, so it keeps its initial empty
     * value here.
     */
    public String questionNonRepondu = "";
    /**
     * Comma-separated ids of rows left blank, one list per value of TOUT_REPONDU. The list of the
     * round that just ended becomes the next REQUETE.
     */
    public String nonRepondu1 = "", nonRepondu2 = "", nonRepondu3 = "",nonRepondu4 = "",nonRepondu5 = "";
    /**
     * Round marker held as a string. Next records blanks in the list tied to the marker, and at
     * the end of the list moves it 0 to 1, 1 to 2, 2 to 3, 3 to 1 and 4 to 5.
     */
    public String TOUT_REPONDU = "0";
    /**
     * Chooses the screen that onBackPressed opens. An unknown or empty value leads to
     * PrincipalActivity.
     */
    public String DISCIPLINE = "";
    public MediaPlayer mediaPlayer;
    /**
     * Text that answerView held before the answer was appended, taken from the mytxtview2 extra or
     * from saved state. onCreate looks in it for "The correct answer" to decide which result to
     * redraw.
     */
    public String mytxtview2k;

    /**
     * Spoken phrases, picked by index only. speechIndex normally picks from the first two entries
     * and encouragement from the rest, so reordering entries changes which phrase follows which
     * outcome.
     */
    public String[] h;


    /**
     * Builds the screen for the row at position. It reads the state extras, loads the round's
     * rows, fills the views and hides them according to which row fields are empty, redraws a
     * result kept across a recreation, and then wires the three buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; otherwise findViewById returns null
        // and the first call on that view throws.
        setContentView(R.layout.activity_fraction3);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         // Makes French the default locale and pushes it into the base context's resources, so
         // resource lookups resolve French values. Speech output is set to US English separately,
         // in the TextToSpeech callback.
         Locale locale = new Locale("fr");
         Locale.setDefault(locale);
         Configuration config = new Configuration();
         config.locale = locale;
         getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // The wrap checks compare encouragement with h.length - 1, so entries can be added or
        // removed without editing those checks. Each index still maps to a fixed phrase.
        h = new String[]{
                "More efforts ",
                "Pay atention to your mistakes",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Excellent job",
                "Fantastic ",
                "Perfect",
                "So Good",
                "Perfect work",
               "Very good",
                " Keep going",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Fantastic ",
                "Perfect",
                "So GOOD",
                "Perfect work",
               "Very good",
                "Awesome ! Keep going",
                "Excellant",
                "Good",
                "well done",
               "Good work",
               " You are the best",
                "Waw, You are right ",
                "Perfect",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Fantastic ",
                "Perfect",
                "So GOOD",
                "Perfect work",
               "Very good",
                "Awesome ! Keep going",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Fantastic ",
                "Perfect",
                "So GOOD",
                "Perfect work",
               "Very good",
                "Awesome ! Keep going",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Fantastic ",
                "Perfect",
                "So GOOD",
                "Perfect work",
               "Very good",
                "Awesome ! Keep going",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Fantastic ",
                "Perfect",
                "So GOOD",
                "Perfect work",
               "Very good",
                "Awesome ! Keep going",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Fantastic ",
                "Perfect",
                "So GOOD",
                "Perfect work",
               "Very good",
                "Awesome ! Keep going",
                "Excellent job",
                "Good",
                "well done !",
                "Good work",
               " Amazing",
                "Fantastic ",
                "Perfect",
                "So GOOD",
                "Perfect work",
               "Very good",
                "Awesome ! Keep going"
        };
        // Each extra is read in its own try. A missing bundle, a missing key (whose null toString
        // throws) or a value that is not a number falls back to that key's default without
        // disturbing the others; for example, a Score of abc gives 0.
        try {
            Bundle extra = getIntent().getExtras();
            encouragement = Integer.parseInt(extra.get("Encouragement").toString());
        }catch (Exception ee){encouragement=3;}
        try {
            Bundle extra = getIntent().getExtras();
            // PASSE_RANG defaults to 0 here, but it is parsed again further down without a
            // fallback.
            position = Integer.parseInt(extra.get("PASSE_RANG").toString());
        } catch (Exception ee) {
            position = 0;
        }
        try {
            Bundle extra = getIntent().getExtras();
            // speechIndex arrives under the key non, which is also the key this class sends it
            // under.
            speechIndex = Integer.parseInt(extra.get("non").toString());
        } catch (Exception ee) {
            speechIndex = 0;
        }
        try {
            Bundle extra = getIntent().getExtras();
            // Score arrives as a string and is parsed; this class sends it the same way, with
            // score.toString().
            score = Integer.parseInt(extra.get("Score").toString());
        } catch (Exception ee) {
            score = 0;
        }
        try {
            Bundle extra = getIntent().getExtras();
            // DISCIPLINE only matters to onBackPressed and is otherwise forwarded unchanged.
            DISCIPLINE = extra.get("DISCIPLINE").toString();
        } catch (Exception ee) {
            DISCIPLINE = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            // condFausseRep, fausseRep1 and fausseRep2 pass between question screens, and only
            // wrong validations change them.
            condFausseRep = extra.get("condFausseRep").toString();
        } catch (Exception ee) {
            condFausseRep = "0";
        }
        try {
            Bundle extra = getIntent().getExtras();
            fausseRep1 = extra.get("fausseRep1").toString();
        } catch (Exception ee) {
            fausseRep1 = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            fausseRep2 = extra.get("fausseRep2").toString();
        } catch (Exception ee) {
            fausseRep2 = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            fausseRep = extra.get("fausseRep").toString();
        } catch (Exception ee) {
            fausseRep = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            // TOUT_REPONDU defaults to "0", the round that starts from the course list.
            TOUT_REPONDU = extra.get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            TOUT_REPONDU = "0";
        }
        try {
            Bundle extra = getIntent().getExtras();
            // NonRepondu1 to NonRepondu5 bring the blank lists of earlier screens, so collection
            // carries on across question types.
            nonRepondu1 = extra.get("NonRepondu1").toString();
        } catch (Exception e) {
            nonRepondu1 = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            nonRepondu2 = extra.get("NonRepondu2").toString();
        } catch (Exception e) {
            nonRepondu2 = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            nonRepondu3 = extra.get("NonRepondu3").toString();
        } catch (Exception e) {
            nonRepondu3 = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            nonRepondu4 = extra.get("NonRepondu4").toString();
        } catch (Exception e) {
            nonRepondu4 = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            // mytxtview2k comes from the mytxtview2 extra. A saved state read later in onCreate
            // overrides it.
            mytxtview2k = extra.get("mytxtview2").toString();
        } catch (Exception e) {
            mytxtview2k = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            // dazjawab from the launching Intent. A saved state read later in onCreate overrides
            // it too.
            dazjawab = Integer.parseInt(extra.get("dazjawab").toString());
        } catch (Exception e) {
            dazjawab = 0;
        }
        try {
            Bundle extra = getIntent().getExtras();
            nonRepondu5 = extra.get("NonRepondu5").toString();
        } catch (Exception e) {
            nonRepondu5 = "";
        }
        try {
            Bundle extra = getIntent().getExtras();
            // Encouragement is read a second time with the same default, so it ends up with the
            // same value as the first read.
            encouragement = Integer.parseInt(extra.get("Encouragement").toString());
        } catch (Exception e) {
            encouragement = 3;
        }
        try {
            Bundle extra = getIntent().getExtras();
            // An empty REQUETE selects loading by course just below.
            REQUETE = extra.get("REQUETE").toString();
        } catch (Exception e) {
            REQUETE = "";
        }

        // A fresh database handle replaces the field initializer's instance before the first
        // query.
        database = new QuestionDatabase(this);
        // REQUETE decides the source of the rows: empty loads the whole course named in COURS,
        // otherwise only the listed ids are loaded.
        if (REQUETE.isEmpty()) {
            Bundle extra = getIntent().getExtras();
            // This read has no fallback, so the launching Intent must carry COURS whenever REQUETE
            // is empty.
            questions = database.getQuestionsByCourse(extra.get("COURS").toString());
        }
        else {
            Bundle extra = getIntent().getExtras();
            REQUETE = extra.get("REQUETE").toString();
            // idList drops every part that Long.parseLong rejects, so the text inside the in( )
            // clause holds only integers and commas; for example, "3, 7,x" becomes 3,7.
            questions = queryWithBuilder(newBuilder("select * from lesquestions where id in("), idList(REQUETE), ")", database);
        }
        // The engine starts asynchronously and reports to onInit. Until then, speak calls have no
        // engine ready to use.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    // Speech uses US English, independent of the French default locale set above.
                    textToSpeech.setLanguage(Locale.US);
                } else {
                    Toast.makeText(Fraction3.this, "ERROR", Toast.LENGTH_SHORT);
                }
            }
        });

        hintButton = findViewById(R.id.btnIndice);

        answerView = findViewById(R.id.mytxtview);
        // Stays hidden until a judged answer finds a non-blank explanation on the row.
        hintButton.setVisibility(View.INVISIBLE);
        validateButton = findViewById(R.id.btnValiderChoix);
        fraction1View = findViewById(R.id.frac1);
        fraction2View = findViewById(R.id.frac2);
        fraction3View = findViewById(R.id.frac3);
        fraction4View = findViewById(R.id.frac4);
        firstPartView = findViewById(R.id.mapart1);
        secondPartView = findViewById(R.id.mapart2);
        partInput3 = findViewById(R.id.mapart3);
        partInput4 = findViewById(R.id.mapart4);
        fifthPartView = findViewById(R.id.mapart5);
        answerInput1 = findViewById(R.id.mapart3);
        answerInput2 = findViewById(R.id.mapart8);
        answerInput3 = findViewById(R.id.mapart4);
        sixthPartView = findViewById(R.id.mapart6);
        seventhPartView = findViewById(R.id.mapart7);
        partInput8 = findViewById(R.id.mapart8);
        ninthPartView = findViewById(R.id.mapart9);
        tenthPartView = findViewById(R.id.mapart10);
        readTextView = findViewById(R.id.mytextread);
        bastView = findViewById(R.id.bast);
        ma9amView = findViewById(R.id.ma9am);
        resultImage = findViewById(R.id.imgOui);
        nextButton = findViewById(R.id.btnSuivantSelectionMultiple);
        headerView = findViewById(R.id.btnEntete);
        questionView = findViewById(R.id.txtQuestion4);
        database = new QuestionDatabase(this);
        Bundle extra = getIntent().getExtras();
        // position is parsed again here without a fallback. PASSE_RANG must therefore be a number,
        // and it must be below questions.size() for the get calls that follow.
        position = Integer.parseInt(extra.get("PASSE_RANG").toString());

        // Header and question text come from the row's note and question fields.
        headerView.setText(questions.get(position).note);
        questionView.setText(questions.get(position).question);
        questionView.setText(questions.get(position).question);
        // Every displayed value has the text xx removed. A field holding only xx therefore shows
        // as empty and can trigger the hiding rules below.
        firstPartView.setText(questions.get(position).choice4.replace("xx",""));
        secondPartView.setText(questions.get(position).choice6.replace("xx",""));
        sixthPartView.setText(questions.get(position).choice5.replace("xx",""));
        // partInput4 is also answerInput3, the single answer field, so that field starts out
        // holding wrong1 with xx removed.
        partInput4.setText(questions.get(position).wrong1.replace("xx",""));
        fifthPartView.setText(questions.get(position).wrong3.replace("xx",""));
        seventhPartView.setText(questions.get(position).choice4.replace("xx",""));
        tenthPartView.setText(questions.get(position).wrong2.replace("xx",""));
        ninthPartView.setText(questions.get(position).wrong4.replace("xx",""));
        // tenthPartView is assigned twice; it keeps this later wrong3 text.
        tenthPartView.setText(questions.get(position).wrong3.replace("xx",""));
        // bastView and ma9amView take wrong1 and wrong2, the expected parts that a wrong answer
        // reveals.
        bastView.setText(questions.get(position).wrong1.replace("xx",""));
        ma9amView.setText(questions.get(position).wrong2.replace("xx",""));


        // An empty choice5 (after removing xx) hides the first fraction group and shows
        // seventhPartView, which holds choice4. For example, a choice5 of xx becomes empty and
        // hides the group.
        if (sixthPartView.getText().toString().equals("")) {
            firstPartView.setVisibility(View.INVISIBLE);
            sixthPartView.setVisibility(View.INVISIBLE);
            fraction1View.setVisibility(View.INVISIBLE);
            seventhPartView.setVisibility(View.VISIBLE);
        }
        // An empty wrong2 switches the row to a single answer field: mapart3 and mapart8 are
        // hidden and mapart4 (answerInput3) is shown. The validate and Next checks use the same
        // wrong2 test to pick which fields they read.
        if (questions.get(position).wrong2.toString().equals("")) {
            partInput3.setVisibility(View.INVISIBLE);
            partInput8.setVisibility(View.INVISIBLE);
            fraction2View.setVisibility(View.INVISIBLE);
            partInput4.setVisibility(View.VISIBLE);
        }
        // An empty wrong4 hides the third fraction group and shows tenthPartView. Otherwise
        // tenthPartView is hidden and fraction3View is shown.
        if (questions.get(position).wrong4.toString().equals("")) {
            fifthPartView.setVisibility(View.INVISIBLE);
            ninthPartView.setVisibility(View.INVISIBLE);
            fraction3View.setVisibility(View.INVISIBLE);
            tenthPartView.setVisibility(View.VISIBLE);
        } else {
            tenthPartView.setVisibility(View.INVISIBLE);
            fraction3View.setVisibility(View.VISIBLE);
        }

        // After a recreation the saved values win over the extras. getInt returns 0 when the key
        // is absent, which leaves the question unjudged.
        if (savedInstanceState != null) {
            Integer score = savedInstanceState.getInt("dazjawabmoi");
            dazjawab = score;
            mytxtview2k = savedInstanceState.getString("mytxtview2moi");
        }

        // A value of 1 or more means the answer was validated before the recreation, or arrived
        // marked that way in the extras. The result is therefore redrawn and the inputs stay
        // locked.
        if (dazjawab >= 1) {
            if (position < questions.size()) {
                // The explanation is checked for null before it is trimmed, and a blank one keeps
                // the hint hidden.
                if (questions.get(position).explanation != null && !questions.get(position).explanation.trim().equals("") && !questions.get(position).explanation.trim().isEmpty()) {
                    hintButton.setVisibility(View.VISIBLE);
                } else {
                    hintButton.setVisibility(View.INVISIBLE);
                }
            }

            answerInput1.setEnabled(mode != 0);
            answerInput2.setEnabled(mode != 0);
            answerInput3.setEnabled(mode != 0);
            validateButton.setEnabled(mode != 0);
            // answerView shows the saved text followed by the row's answer, parsed as HTML, so
            // tags in either part are rendered rather than shown.
            answerView.setText(Html.fromHtml(mytxtview2k+ questions.get(position).answer.toString()));
            // The wrong-answer path writes "The correct answer is" into answerView, and that text
            // is saved as mytxtview2moi. Its presence here means the last judgement was wrong.
            if(mytxtview2k.contains("The correct answer")){
                resultImage.setImageResource(R.drawable.nnon1);
                resultImage.setVisibility(View.VISIBLE);
                // showHtmlPair receives the saved text and answerView.
                showHtmlPair(new StringBuilder(), mytxtview2k, "", answerView);
                readTextView.setText(questions.get(position).wrong2.toString().replace(".", ""));
                // Only this underlined label stays in readTextView, because it replaces the wrong2
                // text set on the line before.
                readTextView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is  </span>" + "<span> :" + "<b>  "));
                // Reveals the expected-answer area in the same way as the wrong branch of
                // validate.
                bastView.setVisibility(View.VISIBLE);
                fraction4View.setVisibility(View.VISIBLE);
                ma9amView.setVisibility(View.VISIBLE);
                // A row without wrong1 keeps bastView visible but hides fraction4View.
                if (questions.get(position).wrong1.toString().equals("")) {
                    bastView.setVisibility(View.VISIBLE);
                    fraction4View.setVisibility(View.INVISIBLE);
                }

            }
            else{
                // Any other saved text means the answer was right, so the ok1 image is shown
                // instead.
                resultImage.setImageResource(R.drawable.ok1);
                resultImage.setVisibility(View.VISIBLE);
            }

        }

        // Opens IndiceActivity with the current position and the quiz state, so that screen can
        // return to this point of the quiz. The COURS extra must be present, or the get call
        // throws.
        hintButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The position goes out as a string under three keys: EXTRA_TEXT, PASSE_RANG and
                // RANG_TEXT.
                Intent secondeActivité = new Intent(getApplicationContext(), IndiceActivity.class);
                secondeActivité.putExtra("EXTRA_TEXT", position.toString());
                secondeActivité.putExtra("PASSE_RANG", position.toString());
                secondeActivité.putExtra("RANG_TEXT", position.toString());
                secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                secondeActivité.putExtra("fausseRep1", fausseRep1);
                secondeActivité.putExtra("fausseRep2", fausseRep2);
                secondeActivité.putExtra("condFausseRep", condFausseRep);
                secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                secondeActivité.putExtra("REQUETE", REQUETE);
                secondeActivité.putExtra("Encouragement", encouragement.toString());
                secondeActivité.putExtra("Score", score.toString());
                secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                startActivity(secondeActivité);
            }
        });
        // Judges the typed answer once the required fields are filled. It updates score and the
        // wrong lists, speaks a phrase and locks the inputs.
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Writes dazjawab to standard output for tracing.
                printInteger(newBuilder("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :"),dazjawab,System.out);
                // && binds tighter than ||, so this reads: (wrong2 empty OR both two-part fields
                // filled) AND (wrong2 non-empty OR the single field filled), where filled means
                // isTextEmpty returns false. For example, wrong2 4 with answerInput2 blank fails
                // and shows the toast at the end.
                if ((questions.get(position).wrong2.toString().equals("") || (!isTextEmpty(answerInput1)) && !(isTextEmpty(answerInput2)))
                        && ((!questions.get(position).wrong2.toString().equals("") || !isTextEmpty(answerInput3)))) {
                    // Marks the question as judged. After a recreation onCreate reads a value of 1
                    // or more as judged and redraws the result.
                    dazjawab = addInteger(dazjawab, 5);
                    // The hint appears only when the row has a non-blank explanation; the null
                    // test comes before trim to avoid calling it on null.
                    if (position < questions.size()) {
                        if (questions.get(position).explanation != null && !questions.get(position).explanation.trim().equals("") && !questions.get(position).explanation.trim().isEmpty()) {
                            hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Right when both fraction parts match, or when the single answer field matches
                    if (!((!questions.get(position).wrong2.toString().equals("")
                            && replaceTwiceAndTrim(answerInput1, "  ", " ", " ", "").equalsIgnoreCase(questions.get(position).wrong1.toString().replace(".", ""))
                            && replaceTwiceAndTrim(answerInput2, "  ", " ", " ", "").equalsIgnoreCase(questions.get(position).wrong2.toString().replace(".", "")))
                            || (questions.get(position).wrong2.toString().equals("")
                            && replaceTwiceAndTrim(answerInput3, "  ", " ", " ", "").equalsIgnoreCase(questions.get(position).choice6.toString().replace(".", "")))))
                    {

                        // This branch runs when the condition above is false, which is a wrong
                        // answer. The expected parts are revealed, the wrong-answer phrase is
                        // spoken and the id joins fausseRep1 or fausseRep2. For example, a wrong2
                        // of 4. is compared as 4, so a second part that normalizes to 5 lands
                        // here.
                        readTextView.setText(questions.get(position).wrong2.toString().replace(".", ""));
                        // onSaveInstanceState stores this text as mytxtview2moi, and onCreate
                        // looks for "The correct answer" in it to redraw a wrong result.
                        answerView.setText("The correct answer is : ");

                        readTextView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is  </span>" + "<span> :" + "<b>  "));
                        // bastView holds wrong1 and ma9amView holds wrong2; fraction4View is shown
                        // with them.
                        bastView.setVisibility(View.VISIBLE);
                        fraction4View.setVisibility(View.VISIBLE);
                        ma9amView.setVisibility(View.VISIBLE);
                        // A row without wrong1 keeps fraction4View hidden.
                        if (questions.get(position).wrong1.toString().equals("")) {
                            bastView.setVisibility(View.VISIBLE);
                            fraction4View.setVisibility(View.INVISIBLE);
                        }

                        // QUEUE_FLUSH drops any phrase still being spoken, so the new one starts
                        // at once.
                        textToSpeech.speak(h[speechIndex], TextToSpeech.QUEUE_FLUSH, null);
                        // speechIndex goes from 0 to 1, then from 1 to 2, which is reset to 0.
                        // Successive wrong answers therefore alternate between h[0] and h[1].
                        speechIndex = addInteger(speechIndex, 1);
                        if (speechIndex == 2) {
                            speechIndex = 0;
                        }
                        // condFausseRep picks the list: "0" writes fausseRep1 and "1" writes
                        // fausseRep2. Other values leave both lists unchanged.
                        if(condFausseRep.equals("0")){

                            if(fausseRep1.isEmpty()){
                                // The first id is stored alone and later ids are appended after a
                                // comma. With fausseRep1 holding 7, a miss on id 12 gives 7,12.
                                fausseRep1 = String.valueOf(questions.get(position).id);
                                // These println calls only trace the lists and score to standard
                                // output.
                                printBuilder(newBuilder("Reponse Fausse1 :"),fausseRep1,System.out);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                printInteger(newBuilder("SCORE :"), score, System.out);
                                printBuilder(new StringBuilder().append("Reponse Fausse 2 :"),fausseRep2,System.out);
                            }
                            else{

                                // appendInt receives the id and a builder that already holds the
                                // old list and a comma; its result becomes the new list.
                                fausseRep1 = appendInt(questions.get(position).id, new StringBuilder().append(fausseRep1).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printInteger(newBuilder("SCORE :"), score, System.out);

                                printBuilder(newBuilder("Reponse Fausse1 :"), fausseRep1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), fausseRep2, System.out);
                            }

                        }
                        else if(condFausseRep.equals("1")){
                            if(fausseRep2.isEmpty()){
                                // Applies the same first-id and append rule as fausseRep1, this
                                // time to fausseRep2.
                                fausseRep2 = String.valueOf(questions.get(position).id);


                            }
                            else{
                                fausseRep2 = appendInt(questions.get(position).id, new StringBuilder().append(fausseRep2).append(","));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                printInteger(newBuilder("SCORE :"), score, System.out);

                                printBuilder(newBuilder("Reponse Fausse1 :"), fausseRep1, System.out);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                printBuilder(new StringBuilder().append("Reponse Fausse 2 :"), fausseRep2, System.out);
                            }

                        }

                        // With mode at 0, these calls lock the three fields and the validate
                        // button until Next unlocks them.
                        answerInput1.setEnabled(mode!=0);
                        answerInput2.setEnabled(mode!=0);
                        answerInput3.setEnabled(mode!=0);
                        validateButton.setEnabled(mode!=0);
                        // Any exception while setting the wrong-answer image is ignored, and the
                        // lock state from the calls above stays.
                        try {
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput1.setEnabled((mode!=0));
                            answerInput2.setEnabled((mode!=0));
                            answerInput3.setEnabled((mode!=0));
                            validateButton.setEnabled((mode!=0));
                        } catch (Exception e) {
                        }

                    } else {
                        // Right answer. Exceptions anywhere in this block are ignored, so a
                        // failure part-way leaves score, encouragement and fausseRep updated only
                        // as far as the block got.
                        try {
                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput1.setEnabled((mode!=0));
                            answerInput2.setEnabled((mode!=0));
                            answerInput3.setEnabled((mode!=0));
                            validateButton.setEnabled((mode!=0));
                            // An encouragement of exactly 36 restarts at 3.
                            if (encouragement == 36) {
                                encouragement = 3;
                            }
                            // score rises before the phrase is chosen, so a speech failure below
                            // still leaves the point counted.
                            score = score + 1;
                            // At the last index of h, encouragement falls back to 2 so that
                            // h[encouragement] stays inside the array.
                            if (encouragement == (h.length-1)) {
                                encouragement = 2;
                            }
                            // If speaking throws, for example because encouragement came in out of
                            // range, index 2 is spoken instead.
                            try {
                                textToSpeech.speak(h[encouragement], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception e) {
                                encouragement = 2;
                                textToSpeech.speak(h[encouragement], TextToSpeech.QUEUE_FLUSH, null);
                            }
                            System.out.println("********************* SCORE  ****************************************** :");
                            System.out.println("SCORE :" + score);
                            // Together with the second increment below, each right answer moves
                            // encouragement by two. Starting at 3, h[3] is spoken and 5 is left
                            // for the next right answer.
                            encouragement = encouragement + 1;

                            // Drop this question from the wrong answers list
                            if (fausseRep.contains(String.valueOf(questions.get(position).id)+",")) {
                                // Removes the id together with its following comma: fausseRep
                                // 5,8,9 with id 8 gives 5,9.
                                fausseRep= fausseRep.replace(String.valueOf(questions.get(position).id)+",","");
                            }

                            // Removes the id together with its preceding comma when it ends the
                            // list: 5,9 with id 9 gives 5.
                            if (fausseRep.contains(","+String.valueOf(questions.get(position).id))) {
                                fausseRep= fausseRep.replace("," + String.valueOf(questions.get(position).id),"");
                            }
                            // A list without commas holds at most one id, so removing the id's
                            // text can empty it: 9 with id 9 gives an empty list.
                            if (!fausseRep.contains(",")) {
                                fausseRep= fausseRep.replace(String.valueOf(questions.get(position).id),"");
                            }
                            encouragement = encouragement + 1;
                        } catch (Exception e) {
                        }
                    }

                } else {
                    // Shown when a required field is blank. Nothing is judged, and dazjawab and
                    // the lock state stay as they were.
                    Toast.makeText(Fraction3.this, " Please write the answer. Thank you. ", Toast.LENGTH_SHORT).show();
                }

            }



        });

        // Records the current row's outcome, then advances position or starts the next round. It
        // then opens the activity for the next row's type, or ScoreActivity when no row remains.
        nextButton.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {

                                          // At the last index of h, encouragement restarts at 3
                                          // before it is forwarded.
                                          if (encouragement == (h.length-1)) {
                                              encouragement = 3;
                                          }
                                          // Hides the expected-answer area that a wrong validation
                                          // revealed.
                                          bastView.setVisibility(View.INVISIBLE);
                                          fraction4View.setVisibility(View.INVISIBLE);
                                          ma9amView.setVisibility(View.INVISIBLE);

                                          // Clears the judged mark so the next screen starts
                                          // unjudged.
                                          dazjawab = 0;

                                          // Releases any player that is set, so its resources are
                                          // not held past this question.
                                          if (mediaPlayer != null) {
                                              mediaPlayer.release();
                                              mediaPlayer = null;
                                          }
                                          // An empty list goes straight to ScoreActivity with the
                                          // score, encouragement, round marker and the two
                                          // validation lists.
                                          if(questions.size()==0){
                                              Intent scoreActivité = new Intent(getApplicationContext(), ScoreActivity.class);
                                              scoreActivité.putExtra("PASSE_RANG", " passe.toString()");
                                              scoreActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                              scoreActivité.putExtra("Encouragement", encouragement.toString());
                                              scoreActivité.putExtra("Score", score.toString());
                                              scoreActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                              scoreActivité.putExtra("fausseRep1", fausseRep1);
                                              scoreActivité.putExtra("fausseRep2", fausseRep2);
                                              scoreActivité.putExtra("condFausseRep", condFausseRep);
                                              scoreActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                              scoreActivité.putExtra("non", speechIndex);
                                              startActivity(scoreActivité);
                                          }
                                          // The typed fields are compared as the check compares
                                          // them. A mismatch, which includes a blank field, adds
                                          // the id to fausseRep.
                                          if (questions.size() > 0) {

                                                  // Uses the same normalization and expected values as
                                                  // the validate check, so a row left without
                                                  // validating is still judged here.
                                                  if (!((!questions.get(position).wrong2.toString().equals("")
                                                          && replaceTwiceAndTrim(answerInput1, "  ", " ", " ", "").equalsIgnoreCase(questions.get(position).wrong1.toString().replace(".", ""))
                                                          && replaceTwiceAndTrim(answerInput2, "  ", " ", " ", "").equalsIgnoreCase(questions.get(position).wrong2.toString().replace(".", "")))
                                                          || (questions.get(position).wrong2.toString().equals("")
                                                          && replaceTwiceAndTrim(answerInput3, "  ", " ", " ", "").equalsIgnoreCase(questions.get(position).choice6.toString().replace(".", ""))))) {
                                                      // Applies the same first-id and comma rule as the
                                                      // validation lists: fausseRep 4 plus a miss on id 9
                                                      // gives 4,9.
                                                      if (fausseRep.isEmpty()) {
                                                          fausseRep = String.valueOf(questions.get(position).id);
                                                      } else {

                                                          fausseRep = appendInt(questions.get(position).id, new StringBuilder().append(fausseRep).append(","));
                                                          System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                                                          printInteger(newBuilder("SCORE :"), score, System.out);
                                                          printBuilder(newBuilder("Reponse Fausse :"), fausseRep, System.out);
                                                      }

                                                  }

                                                  // Unanswered questions are collected per round, from the field the question shows
                                                  if ((questions.get(position).wrong2.toString().equals("") ? answerInput3 : answerInput1).getText().toString().trim().equals("")) {
                                                      // The round marker picks the blank list: "0" and "3"
                                                      // use nonRepondu1, "1" uses nonRepondu2, "2" uses
                                                      // nonRepondu3 and "4" uses nonRepondu5. Any other
                                                      // marker records nothing. For a two-part row only
                                                      // answerInput1 is tested, so filling just the second
                                                      // part still counts as blank.
                                                      if (TOUT_REPONDU.equals("0")) {
                                                          // A non-empty list is extended through
                                                          // buildValueText with a builder holding the old list
                                                          // and a comma. An empty list takes the id alone.
                                                          if (!nonRepondu1.isEmpty()) {
                                                              StringBuilder builder = new StringBuilder();
                                                              builder.append(nonRepondu1).append(",");
                                                              nonRepondu1 = buildValueText(questions.get(position), builder);
                                                          } else {
                                                              nonRepondu1 = String.valueOf(questions.get(position).id);
                                                          }

                                                      } else if (TOUT_REPONDU.equals("1")) {
                                                          if (nonRepondu2.isEmpty()) {
                                                              nonRepondu2 = String.valueOf(questions.get(position).getId());
                                                          } else {
                                                              StringBuilder builder = new StringBuilder();
                                                              builder.append(nonRepondu2).append(",");
                                                              nonRepondu2 = buildValueText(questions.get(position), builder);
                                                          }

                                                      } else if (TOUT_REPONDU.equals("2")) {
                                                          if (nonRepondu3.isEmpty()) {
                                                              nonRepondu3 = String.valueOf(questions.get(position).getId());
                                                          } else {
                                                              StringBuilder builder = new StringBuilder();
                                                              builder.append(nonRepondu3).append(",");
                                                              nonRepondu3 = buildValueText(questions.get(position), builder);
                                                          }

                                                      } else if (TOUT_REPONDU.equals("3")) {
                                                          if (!nonRepondu1.isEmpty()) {
                                                              StringBuilder builder = new StringBuilder();
                                                              builder.append(nonRepondu1).append(",");
                                                              nonRepondu1 = buildValueText(questions.get(position), builder);
                                                          } else {
                                                              nonRepondu1 = String.valueOf(questions.get(position).id);
                                                          }

                                                      } else if (TOUT_REPONDU.equals("4")) {
                                                          if (nonRepondu5.isEmpty()) {
                                                              nonRepondu5 = String.valueOf(questions.get(position).getId());
                                                          } else {
                                                              StringBuilder builder = new StringBuilder();
                                                              builder.append(nonRepondu5).append(",");
                                                              nonRepondu5 = buildValueText(questions.get(position), builder);
                                                          }

                                                      }
                                                  }

                                                  // End of the list: start the next round with the unanswered questions
                                                  if (position + 1 == questions.size()) {
                                                      // End of the round. position restarts at 0 and
                                                      // REQUETE is emptied, so REQUETE + list in the
                                                      // branches below equals the list itself, and the
                                                      // empty-list branches give the same result.
                                                      position = 0;
                                                      REQUETE = "";

                                                      // The marker moves 1 to 2, 2 to 3, 3 to 1 and 4 to
                                                      // 5, each time taking the blank list of the round
                                                      // that just ended as REQUETE. A marker of "0" moves
                                                      // to "1" in the else branch. For any other marker,
                                                      // REQUETE stays empty.
                                                      if (!TOUT_REPONDU.equals("0")) {
                                                          if (TOUT_REPONDU.equals("1")) {

                                                              // nonRepondu3, which will collect the coming round's
                                                              // blanks, is emptied along with nonRepondu1.
                                                              // nonRepondu2 stays, because it is this round's
                                                              // source.
                                                              TOUT_REPONDU = "2";
                                                              nonRepondu1 = "";
                                                              nonRepondu3 = "";
                                                              if (!nonRepondu2.isEmpty()) {
                                                                  REQUETE = REQUETE + nonRepondu2;
                                                                  // These println calls only trace the round state to
                                                                  // standard output.
                                                                  System.out.println("***************************************************************************** :");
                                                                  System.out.println(newBuilder("Requete :").append(REQUETE).toString());
                                                                  System.out.println(newBuilder("nonRepondu1 :").append(TOUT_REPONDU).toString());
                                                                  System.out.println(newBuilder("nonRepondu1 :").append(nonRepondu1).toString());
                                                                  System.out.println(newBuilder("nonRepondu2 :").append(nonRepondu2).toString());
                                                                  System.out.println(newBuilder("nonRepondu3 :").append(nonRepondu3).toString());
                                                                  printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                                                                  System.out.println(new StringBuilder().append("PASSE :").append(position).toString());
                                                                  System.out.println("***************************************************************************** :");
                                                              } else {
                                                                  REQUETE = nonRepondu2;
                                                              }

                                                          } else if (TOUT_REPONDU.equals("2")) {
                                                              // nonRepondu1, which collects blanks in round "3",
                                                              // is emptied along with nonRepondu2. nonRepondu3
                                                              // supplies the new REQUETE.
                                                              TOUT_REPONDU = "3";
                                                              nonRepondu1 = "";
                                                              nonRepondu2 = "";
                                                              // Either branch leaves REQUETE equal to nonRepondu3,
                                                              // because REQUETE was emptied above.
                                                              if (nonRepondu3.isEmpty()) {
                                                                  REQUETE = nonRepondu3;

                                                              } else {
                                                                  REQUETE = REQUETE + nonRepondu3;

                                                              }
                                                              System.out.println("***************************************************************************** :");
                                                              System.out.println(newBuilder("Requete :").append(REQUETE).toString());
                                                              System.out.println(newBuilder("nonRepondu1 :").append(TOUT_REPONDU).toString());
                                                              System.out.println(newBuilder("nonRepondu1 :").append(nonRepondu1).toString());
                                                              System.out.println(newBuilder("nonRepondu2 :").append(nonRepondu2).toString());
                                                              System.out.println(newBuilder("nonRepondu3 :").append(nonRepondu3).toString());
                                                              printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                                                              System.out.println(new StringBuilder().append("PASSE :").append(position).toString());
                                                              System.out.println("***************************************************************************** :");

                                                          } else if (TOUT_REPONDU.equals("3")) {
                                                              // nonRepondu2, which collects blanks in round "1",
                                                              // is emptied along with nonRepondu3. nonRepondu1
                                                              // supplies the new REQUETE.
                                                              TOUT_REPONDU = "1";
                                                              nonRepondu2 = "";
                                                              nonRepondu3 = "";
                                                              // Either branch leaves REQUETE equal to nonRepondu1.
                                                              if (nonRepondu1.isEmpty()) {
                                                                  REQUETE = nonRepondu1;

                                                              } else {
                                                                  REQUETE = REQUETE + nonRepondu1;
                                                              }

                                                          } else if (TOUT_REPONDU.equals("4")) {
                                                              // nonRepondu1, nonRepondu2 and nonRepondu3 are
                                                              // emptied, and nonRepondu5 supplies the new REQUETE.
                                                              // Round "5" has no blank list of its own above.
                                                              TOUT_REPONDU = "5";
                                                              nonRepondu2 = "";
                                                              nonRepondu3 = "";
                                                              nonRepondu1 = "";
                                                              // Either branch leaves REQUETE equal to nonRepondu5.
                                                              if (nonRepondu5.isEmpty()) {
                                                                  REQUETE = nonRepondu5;
                                                              } else {
                                                                  REQUETE = REQUETE + nonRepondu5;
                                                              }

                                                              System.out.println("***************************************************************************** :");
                                                              System.out.println(newBuilder("Requete :").append(REQUETE).toString());
                                                              System.out.println(newBuilder("nonRepondu1 :").append(TOUT_REPONDU).toString());
                                                              System.out.println(newBuilder("nonRepondu1 :").append(nonRepondu1).toString());
                                                              System.out.println(newBuilder("nonRepondu2 :").append(nonRepondu2).toString());
                                                              System.out.println(newBuilder("nonRepondu3 :").append(nonRepondu3).toString());
                                                              System.out.println(newBuilder("nonRepondu4 :").append(nonRepondu4).toString());
                                                              System.out.println(newBuilder("nonRepondu5 :").append(nonRepondu5).toString());
                                                              printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                                                              System.out.println(new StringBuilder().append("PASSE :").append(position).toString());
                                                              System.out.println("***************************************************************************** :");

                                                          }
                                                      } else {
                                                          // Round "0" ends here. Example: ids 4, 9 and 12 with
                                                          // 9 left blank give nonRepondu1 9, so round "1"
                                                          // reloads only row 9, at position 0.
                                                          TOUT_REPONDU = "1";
                                                          nonRepondu2 = "";
                                                          nonRepondu3 = "";
                                                          // Either branch leaves REQUETE equal to nonRepondu1.
                                                          if (nonRepondu1.isEmpty()) {
                                                              REQUETE = nonRepondu1;
                                                          } else {
                                                              REQUETE = REQUETE + nonRepondu1;
                                                          }
                                                          System.out.println("***************************************************************************** :");
                                                          System.out.println(newBuilder("Requete :").append(REQUETE).toString());
                                                          System.out.println(newBuilder("nonRepondu1 :").append(TOUT_REPONDU).toString());
                                                          System.out.println(newBuilder("nonRepondu1 :").append(nonRepondu1).toString());
                                                          System.out.println(newBuilder("nonRepondu2 :").append(nonRepondu2).toString());
                                                          System.out.println(newBuilder("nonRepondu3 :").append(nonRepondu3).toString());
                                                          printCollectionSize(questions, newBuilder("SIZE :"), System.out);
                                                          System.out.println(new StringBuilder().append("PASSE :").append(position).toString());
                                                          System.out.println("***************************************************************************** :");


                                                      }

                                                      // The old rows are cleared before the reload. When
                                                      // the reload yields no rows, the check below sends
                                                      // the learner to ScoreActivity.
                                                      questions.clear();
                                                      // Reads the new round from the ids in REQUETE,
                                                      // passed through idList so that only integers and
                                                      // commas reach the in( ) clause.
                                                      questions = database.queryQuestions(newBuilder("select * from lesquestions where id in(").append(idList(REQUETE)).append(")").toString());
                                                  } else {
                                                      // Not the last row, so the same list continues at
                                                      // the next index.
                                                      position = addInteger(position, 1);

                                                  }
                                          }
                                          // With no row left after the reload, the quiz ends on
                                          // ScoreActivity, which here also receives fausseRep.
                                          if (questions.size() == 0) {

                                              if (questions.size() == 0) {

                                                  Intent scoreActivité = new Intent(getApplicationContext(), ScoreActivity.class);
                                                  scoreActivité.putExtra("PASSE_RANG", " passe.toString()");
                                                  scoreActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  scoreActivité.putExtra("fausseRep", fausseRep);
                                                  scoreActivité.putExtra("Encouragement", encouragement.toString());
                                                  scoreActivité.putExtra("Score", score.toString());
                                                  scoreActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  scoreActivité.putExtra("fausseRep1", fausseRep1);
                                                  scoreActivité.putExtra("fausseRep2", fausseRep2);
                                                  scoreActivité.putExtra("condFausseRep", condFausseRep);
                                                  scoreActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  scoreActivité.putExtra("non", speechIndex);
                                                  startActivity(scoreActivité);

                                              }
                                          }
                                          else if (questions.size() > 0) {

                                              // Open the screen that matches the type of the next question
                                              if (questions.get(position).type.equals("1")) {
                                                  // Type 1 opens ChoixActivity. Each branch forwards
                                                  // position, course, score, encouragement, round
                                                  // marker, blank lists and wrong lists. A type with
                                                  // no branch starts nothing and leaves this screen in
                                                  // place.
                                                  Intent secondeActivité = new Intent(getApplicationContext(), ChoixActivity.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep", fausseRep);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).type.equals("2")) {
                                                  Intent secondeActivité = new Intent(getApplicationContext(), SelectionActivity.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).type.equals("0")) {

                                                  // Type 0 also forwards dazjawab, now 0, and the text
                                                  // of readTextView, which this handler clears only
                                                  // after this point.
                                                  Intent secondeActivité = new Intent(getApplicationContext(), MainActivity.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("dazjawab", dazjawab);
                                                  secondeActivité.putExtra("txtBonneRep", readTextView.getText().toString());
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).type.equals("3")) {
                                                  Intent secondeActivité = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).getType().equals("5")) {
                                                  Intent secondeActivité = new Intent(getApplicationContext(), ImgMainActivity.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).getType().equals("6")) {
                                                  // Types 6, 90, 92 and 93 also forward the row's
                                                  // image as ImgchoixInit.
                                                  Intent secondeActivité = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("ImgchoixInit", questions.get(position).getImage());
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);

                                              } else if (questions.get(position).getType().equals("90")) {
                                                  Intent secondeActivité = new Intent(getApplicationContext(), Fraction.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("ImgchoixInit", questions.get(position).getImage());
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).getType().equals("92")) {
                                                  Intent secondeActivité = new Intent(getApplicationContext(), Fraction2.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("ImgchoixInit", questions.get(position).getImage());
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).getType().equals("93")) {
                                                  // Type 93 opens a new instance of this activity,
                                                  // which rebuilds everything from the extras set
                                                  // here.
                                                  Intent secondeActivité = new Intent(getApplicationContext(), Fraction3.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("ImgchoixInit", questions.get(position).getImage());
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);
                                              } else if (questions.get(position).getType().equals("94")) {
                                                  Intent secondeActivité = new Intent(getApplicationContext(), Fraction4.class);
                                                  secondeActivité.putExtra("PASSE_RANG", position.toString());
                                                  secondeActivité.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  secondeActivité.putExtra("Encouragement", encouragement.toString());
                                                  secondeActivité.putExtra("Score", score.toString());
                                                  secondeActivité.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                                                  secondeActivité.putExtra("QuestionNonRepondu", questionNonRepondu);
                                                  secondeActivité.putExtra("NonRepondu1", nonRepondu1);
                                                  secondeActivité.putExtra("NonRepondu2", nonRepondu2);
                                                  secondeActivité.putExtra("NonRepondu3", nonRepondu3);
                                                  secondeActivité.putExtra("REQUETE", REQUETE);
                                                  secondeActivité.putExtra("fausseRep1", fausseRep1);
                                                  secondeActivité.putExtra("fausseRep2", fausseRep2);
                                                  secondeActivité.putExtra("condFausseRep", condFausseRep);
                                                  secondeActivité.putExtra("DISCIPLINE", DISCIPLINE);
                                                  secondeActivité.putExtra("non", speechIndex);
                                                  startActivity(secondeActivité);

                                              }

                                          }

                                          // With mode at 0, these calls unlock the fields for
                                          // whatever remains on this screen; the started activity
                                          // has its own views.
                                          answerInput1.setEnabled((mode==0));
                                          answerInput2.setEnabled((mode==0));
                                          answerInput3.setEnabled((mode==0));
                                          validateButton.setEnabled((mode==0));

                                          // Only answerInput1 and readTextView are cleared; the
                                          // other fields keep their text.
                                          answerInput1.setText("");
                                          readTextView.setText("");
                                          resultImage.setVisibility(View.INVISIBLE);

                                          // The bound check guards get after a reload that may
                                          // have shortened the list.
                                          if (position < questions.size()) {

                                              if (questions.get(position).getExplanation() != null && !matchesTrimmed(questions.get(position), "")) {
                                                  hintButton.setVisibility(View.VISIBLE);
                                              } else {
                                                  hintButton.setVisibility(View.INVISIBLE);

                                              }
                                          }
                                          // The hint button ends hidden, whatever the check above
                                          // chose.
                                          hintButton.setVisibility(View.INVISIBLE);

                                      }

                                  }

        );

    }

    /**
     * Turns a comma-separated id string into a comma-joined list of longs. Each part is trimmed
     * and parsed, parts that fail to parse are skipped, and a comma is written only between kept
     * ids. For example, " 12, x,7" gives 12,7, and an empty string gives an empty result.
     */
    private static String idList(String ids) {
        StringBuilder builder = new StringBuilder();
        for (String part : ids.split(",")) {
            long id;
            try {
                // Long.parseLong accepts an optional sign followed by digits, so "-3" is kept as
                // -3 while "3a" or an empty part is skipped.
                id = Long.parseLong(part.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            // The length test keeps a comma from leading the result when earlier parts were
            // skipped: "x,5" gives 5.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(id);
        }
        return builder.toString();
    }

    /**
     * Android calls this after onCreate when a saved state exists. Here only score is copied into
     * a field, replacing the value read from the Score extra.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Integer activite = savedInstanceState.getInt("activemoi");
        score = savedInstanceState.getInt("scoremoi");
        Integer passe = savedInstanceState.getInt("passemoi");
        Integer requette = savedInstanceState.getInt("Requetemoi");
    }

    /**
     * Saves the judged mark, position, score, mode, both result texts and REQUETE. onCreate reads
     * back dazjawabmoi and mytxtview2moi, and onRestoreInstanceState reads scoremoi.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("dazjawabmoi", dazjawab);
        savedInstanceState.putInt("passemoi", position);
        savedInstanceState.putInt("scoremoi", score);
        savedInstanceState.putInt("activemoi", mode);
        savedInstanceState.putString("txtBonneRep", readTextView.getText().toString());
        // answerView's text, which contains "The correct answer is" after a wrong answer, becomes
        // mytxtview2k on recreation.
        savedInstanceState.putString("mytxtview2moi", answerView.getText().toString());
        savedInstanceState.putString("Requetemoi", REQUETE);
    }

    /**
     * Opens the section screen that matches DISCIPLINE. Because super is not called, the back key
     * does not finish this activity, and it stays under the new one.
     */
    @Override
    public void onBackPressed() {
        Intent tp = null;
        // The comparison is exact and case-sensitive, so only these four upper-case values pick a
        // section. Anything else, including the empty default, opens PrincipalActivity.
        if (DISCIPLINE.equals("CONJUGAISON")) {
            tp = new Intent(getApplicationContext(), IndexActivity.class);
        } else if (DISCIPLINE.equals("GRAMMAIRE")) {
            tp = new Intent(getApplicationContext(), Grammaire.class);
        } else if (DISCIPLINE.equals("LEXIQUE")) {
            tp = new Intent(getApplicationContext(), LexiqueActivity.class);
        } else if (DISCIPLINE.equals("ORTHOGRAPHE")) {
            tp = new Intent(getApplicationContext(), OrthographeActivity.class);


        } else {
            tp = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        startActivity(tp);


    }

    /**
     * Shuts the speech engine down before the activity is torn down, releasing the engine's
     * resources.
     */
    @Override
    protected void onDestroy() {
        // textToSpeech is assigned in onCreate, so the null test only matters if onCreate failed
        // before that point.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
