/*
 * Drives one quiz question screen: it loads the question list by course or by a comma list of ids
 * from the intent, shows the question at passIndex across several text views, and checks one typed
 * answer against choice6 or two against choice6 and wrong1. Validate updates the feedback image,
 * spoken phrase, score and wrong-answer id lists. Next records wrong and unanswered ids, moves
 * passIndex on or starts a new round from the unanswered ids, then opens the screen that matches
 * the next question's type, or the score screen when the list is empty. Progress moves between
 * screens as intent extras.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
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

import app.quiz.Question;
import app.quiz.QuestionDatabase;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

/**
 * State lives in public fields that the anonymous click listeners built in onCreate read and
 * change through Fraction2.this, so the validate and Next handlers share score, passIndex, tally
 * and the id lists with each other and with the save and restore callbacks.
 */
public class Fraction2 extends AppCompatActivity {

    /**
     * Copied from the DISCIPLINE extra, empty when absent. onBackPressed matches it against four
     * fixed names to choose the screen to return to, and it is forwarded with the intents started
     * from the hint, score and next-question paths.
     */
    public String discipline = "";
    /**
     * Stays 0 within this class, so setEnabled(editable != 0) disables the answer inputs and
     * validate button after a check, and setEnabled(editable == 0) in Next turns them back on.
     */
    public Integer editable = 0;
    /**
     * answerInput1 and answerInput2 take the two answers when the question's wrong1 is non-empty;
     * answerInput3 takes the single answer when wrong1 is empty, as set up by the visibility
     * switch in onCreate.
     */
    public EditText answerInput1;
    public EditText answerInput2;
    public EditText answerInput3;
    public TextView partView1;
    public TextView partView2;
    public TextView partView3;
    public TextView messageView;
    /**
     * Text from the mytxtview2 extra, or from the saved messageView text after a recreate. If it
     * contains "The correct answer", onCreate redraws the wrong-answer reveal instead of the
     * correct mark.
     */
    public String message;
    public TextView fractionView1;
    public TextView fractionView3;
    public TextView fractionView4;
    public TextView hintView1;
    public TextView hintView2;
    public TextView hintView3;
    public TextView infoLabel;
    public TextView resultView;
    public ImageView feedbackImage;
    public MediaPlayer mediaPlayer;
    public TextView bastView;
    public TextView headerView;
    public TextView questionView;
    public Button nextButton;
    public TextToSpeech speech;
    public Button validateButton;
    /**
     * Phrases passed to text-to-speech. Wrong answers speak index speechIndex, which cycles
     * through 0 and 1; correct answers speak index encouragementIndex, which starts at 3 and is
     * wrapped back to 3.
     */
    public String[] encouragements = null;
    /**
     * Defaults to 3 when the Encouragement extra is missing or not a number. Validate resets it to
     * 3 when it reaches 36, and Next resets it to 3 when it equals the last array index.
     */
    public Integer encouragementIndex = 3;
    public Button hintButton;
    /**
     * Read from the non extra and sent back out under the same key, so the 0/1 cycle of
     * wrong-answer phrases carries over between screens.
     */
    public Integer speechIndex = 0;
    /**
     * Running count of correct validations, read from the Score extra, raised by one per correct
     * check and forwarded as a string.
     */
    public Integer score = 0;
    /**
     * Index into questions of the question on screen, from the PASSE_RANG extra. It must be below
     * questions.size() when onCreate runs, since the views are filled with
     * questions.get(passIndex) without a bounds check.
     */
    public Integer passIndex = 0;
    public List<Question> questions;
    public QuestionDatabase database;
    /**
     * Comma-separated ids, with no trailing comma, of questions still wrong when Next was pressed.
     * A later correct validation of the same id removes it again. Forwarded as fausseRep to the
     * score screen and to type "1" questions.
     */
    public String wrongAnswers = "";
    /**
     * Selects which list validate appends a wrong id to: "0" uses wrongAnswers1, "1" uses
     * wrongAnswers2, and any other value records nothing.
     */
    public String wrongCondition = "0";
    public String wrongAnswers1 = "";
    public String wrongAnswers2 = "";
    /**
     * Not assigned in this class; it is forwarded unchanged as the QuestionNonRepondu extra.
     */
    public String unansweredQuestion = "";
    /**
     * Round counter kept as a string. At the end of a list, Next moves it from "0" to "1", "1" to
     * "2", "2" to "3", "3" back to "1" and "4" to "5". It also picks which unanswered list is
     * recorded and reloaded.
     */
    public String allAnsweredState = "0";
    /**
     * Comma list of question ids for the current round. When it is empty, onCreate loads the
     * questions by course instead. Next clears it and refills it from an unanswered list when a
     * round ends.
     */
    public String query = "";
    /**
     * Unanswered id lists, one per round state; the Next handler decides which state writes and
     * reloads which list. Only unanswered1 to unanswered3 are forwarded to the next question
     * screen.
     */
    public String unanswered1= "";
    public String unanswered2= "";
    public String unanswered3= "";
    public String unanswered4= "";
    public String unanswered5= "";
    /**
     * Marks whether the current question has been checked. Validate adds 5 once the required
     * inputs are filled, a value of 1 or more makes onCreate lock the inputs and redraw the
     * feedback, and Next resets it to 0. It is read from the dazjawab extra and kept across
     * recreation under dazjawabmoi.
     */
    public Integer tally = 0;




    /**
     * The database built here is replaced in onCreate, which constructs new instances twice; the
     * one created after the views are looked up is the one the listeners query.
     */
    public Fraction2() {
        this.database = new QuestionDatabase(this);
    }

    /**
     * Reads the progress fields from the intent extras, loads the question list, binds and fills
     * the views, then restores the checked state and wires the listeners. The extras bundle must
     * exist and hold COURS when REQUETE is empty, and passIndex must point inside the loaded list;
     * otherwise the unguarded reads below throw.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(norrovik.math.sixen.R.layout.activity_fraction2);

        // The full-screen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Forces French as the default locale and as the resource configuration for this screen.
        // Speech output is set separately to US English once the engine initialises.
        final Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
        // Indices 0 and 1 serve wrong answers through speechIndex, while correct answers read from
        // index 3 onward through encouragementIndex.
        this.encouragements = new String[]{"More efforts ", "Pay atention to your mistakes", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Excellent job", "Fantastic ", "Perfect", "So Good", "Perfect work", "Very good", " Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellant", "Good", "well done", "Good work", " You are the best", "Waw, You are right ", "Perfect", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going"};
        // Each extra is read inside its own try block, so a missing bundle, a missing key (null
        // toString) or a non-numeric value falls back to the default. For example, an
        // Encouragement extra of "abc" throws NumberFormatException and leaves the index at 3.
        try {
            this.encouragementIndex = Integer.parseInt(this.getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e2) {
            this.encouragementIndex = 3;
        }
        try {
            // non holds the wrong-answer phrase position and defaults to 0 when absent.
            this.speechIndex = Integer.parseInt(this.getIntent().getExtras().get("non").toString());
        } catch (Exception e3) {
            this.speechIndex = 0;
        }
        try {
            this.score = Integer.parseInt(this.getIntent().getExtras().get("Score").toString());
        } catch (Exception e4) {
            this.score = 0;
        }


        try {
            // A missing DISCIPLINE leaves it empty, which sends the back button to
            // PrincipalActivity.
            this.discipline = this.getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e6) {
            this.discipline = "";
        }


        try {
            // condFausseRep picks wrongAnswers1 or wrongAnswers2 as the target for wrong ids found
            // by validate.
            this.wrongCondition = this.getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception e8) {
            this.wrongCondition = "0";
        }
        try {
            this.wrongAnswers1 = this.getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception e9) {
            this.wrongAnswers1 = "";
        }
        try {
            this.wrongAnswers2 = this.getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception e10) {
            this.wrongAnswers2 = "";
        }

        try {
            // fausseRep is the list of ids still wrong from earlier screens. Next appends to it
            // and a correct validate removes from it.
            this.wrongAnswers = this.getIntent().getExtras().get("fausseRep").toString();
        } catch (Exception e11) {
            this.wrongAnswers = "";
        }

        // A missing TOUT_REPONDU starts the round counter at "0", the first round.
        try {
            this.allAnsweredState = this.getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e7) {
            this.allAnsweredState = "0";
        }

        try {
            // Each unanswered list defaults to empty, so its first recorded id is stored without a
            // leading comma.
            this.unanswered1 = this.getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception e10) {
            this.unanswered1 = "";
        }
        try {
            this.unanswered2 = this.getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception e10) {
            this.unanswered2 = "";
        }
        try {
            this.unanswered3 = this.getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception e10) {
            this.unanswered3 = "";
        }

        try {
            this.unanswered4 = this.getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e10) {
            this.unanswered4 = "";
        }
        try {
            this.unanswered5 = this.getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e10) {
            this.unanswered5 = "";
        }


        try {
            this.encouragementIndex = Integer.parseInt(this.getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e2) {
            this.encouragementIndex = 3;
        }

        try {
            // A non-empty REQUETE switches loading from the course list to the listed ids below.
            this.query = this.getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e8) {
            this.query = "";
        }


        try {
            // mytxtview2 holds feedback text from an earlier display; a saved instance state
            // replaces it further down.
            this.message = this.getIntent().getExtras().get("mytxtview2").toString();
        } catch (Exception e6) {
            this.message = "";
        }




        try{
            // dazjawab carries the checked marker. A value of 1 or more reopens this question in
            // its locked, answered form.
            this.tally = Integer.parseInt(this.getIntent().getExtras().get("dazjawab").toString());
        }catch(Exception e){
            this.tally = 0;
        }

        this.database = new QuestionDatabase(this);
        // An empty query means a fresh run of the course; otherwise only the ids in query are
        // loaded.
        if (this.query.isEmpty()) {

            // A COURS extra is required here; without it, get() returns null and toString()
            // throws.
            this.questions = this.database.getQuestionsByCourse(this.getIntent().getExtras().get("COURS").toString());
        }
        else{
            this.query  = this.getIntent().getExtras().get("REQUETE").toString();
            // toIdList turns the comma list into quoted SQL literals, so a query of "12, 7,,3"
            // becomes select * from lesquestions where id in('12','7','3').
            this.questions = this.database.queryQuestions("select * from lesquestions where id in(" + toIdList(this.query) + ")");}



        // The engine is created with the application context and initialises asynchronously.
        // onInit compares the status with -1, the TextToSpeech.ERROR value, before setting US
        // English.
        this.speech = new TextToSpeech(this.getApplicationContext(),new TextToSpeech.OnInitListener() {
            public void onInit(final int status) {
                if (status != -1) {
                    Fraction2.this.speech.setLanguage(Locale.US);
                }
                else {
                    Toast.makeText(Fraction2.this, "ERROR", Toast.LENGTH_SHORT);
                }
            }
        });
        // The hint button starts hidden. After a check it is shown when the question has a
        // non-blank explanation.
        this.hintButton =  findViewById(norrovik.math.sixen.R.id.btnIndice);
        this.messageView =  findViewById(norrovik.math.sixen.R.id.mytxtview);
        this.hintButton.setVisibility(View.INVISIBLE);
        this.validateButton = findViewById(norrovik.math.sixen.R.id.btnValiderChoix);
        this.fractionView1 =  findViewById(norrovik.math.sixen.R.id.frac1);
        this.fractionView3 =  findViewById(norrovik.math.sixen.R.id.frac3);
        this.fractionView4 =  findViewById(norrovik.math.sixen.R.id.frac4);
        this.partView1 =  findViewById(norrovik.math.sixen.R.id.mapart1);
        this.partView2 = findViewById(norrovik.math.sixen.R.id.mapart3);
        // The hintView fields are bound to the same ids as the answer inputs (mapart5, mapart9,
        // mapart10), so the "?" hints and the visibility changes below act on the input boxes
        // themselves.
        this.hintView1 =  findViewById(norrovik.math.sixen.R.id.mapart5);
        this.answerInput1 = findViewById(norrovik.math.sixen.R.id.mapart5);
        this.answerInput2 = findViewById(norrovik.math.sixen.R.id.mapart9);
        this.answerInput3 = findViewById(norrovik.math.sixen.R.id.mapart10);
        this.partView2 =  findViewById(norrovik.math.sixen.R.id.mapart6);
        this.partView3 = findViewById(norrovik.math.sixen.R.id.mapart7);
        this.hintView2 = findViewById(norrovik.math.sixen.R.id.mapart9);
        this.hintView3 =  findViewById(norrovik.math.sixen.R.id.mapart10);
        this.resultView =  findViewById(norrovik.math.sixen.R.id.mytextread);
        // feedbackImage shows either the ok1 or the nnon1 drawable after a check, and Next hides
        // it again.
        this.feedbackImage = findViewById(norrovik.math.sixen.R.id.imgOui);
        this.nextButton = findViewById(norrovik.math.sixen.R.id.btnSuivantSelectionMultiple);
        this.headerView = findViewById(norrovik.math.sixen.R.id.btnEntete);
        this.questionView = findViewById(norrovik.math.sixen.R.id.txtQuestion4);
        this.bastView =  findViewById(norrovik.math.sixen.R.id.bast);
        this.infoLabel =  findViewById(norrovik.math.sixen.R.id.ma9am);
        this.database = new QuestionDatabase(this);
        // PASSE_RANG is read after the questions are loaded; a missing or non-numeric value starts
        // at the first question.
        try {
            this.passIndex = Integer.parseInt(this.getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            this.passIndex = 0;
        }

        // Fills the views from the current question, stripping the "xx" markers from the choice
        // fields before display. partView1 and partView3 both show choice4. bastView and infoLabel
        // hold choice6 and wrong1, the expected answers revealed after a wrong check.
        this.headerView.setText(this.questions.get(this.passIndex).note);
        this.questionView.setText(this.questions.get(this.passIndex).question);
        this.questionView.setText(this.questions.get(this.passIndex).question);
        this.partView1.setText(this.questions.get(this.passIndex).choice4.replace("xx",""));
        this.partView2.setText(this.questions.get(this.passIndex).choice5.replace("xx",""));
        this.partView3.setText(this.questions.get(this.passIndex).choice4.replace("xx",""));
        this.bastView.setText(this.questions.get(this.passIndex).choice6.replace("xx",""));
        this.infoLabel.setText(this.questions.get(this.passIndex).wrong1.replace("xx",""));
        // The "?" placeholders land on the answer inputs, since the hint views share their ids.
        this.hintView1.setHint("?");
        this.hintView2.setHint("?");
        this.hintView3.setHint("?");
        // An empty choice5 switches to a one-part layout: the two-part views are hidden and
        // partView3, which shows choice4, is made visible.
        if (this.questions.get(this.passIndex).choice5.toString().equals("")) {
            this.partView1.setVisibility(View.INVISIBLE);
            this.partView2.setVisibility(View.INVISIBLE);
            this.fractionView1.setVisibility(View.INVISIBLE);
            this.partView3.setVisibility(View.VISIBLE);
        }
        // An empty wrong1 switches to single-answer mode: the first two inputs and fractionView3
        // are hidden and answerInput3 is shown. Validate then checks only answerInput3 against
        // choice6.
        if (this.questions.get(this.passIndex).wrong1.toString().equals("")) {
            this.hintView1.setVisibility(View.INVISIBLE);
            this.hintView2.setVisibility(View.INVISIBLE);
            this.fractionView3.setVisibility(View.INVISIBLE);
            this.hintView3.setVisibility(View.VISIBLE);
        }
        // After a recreate, the saved tally and messageView text win over the values from the
        // extras, so a rotated screen keeps its checked state.
        if (savedInstanceState != null) {
            this.tally = savedInstanceState.getInt("dazjawabmoi");
            this.message= savedInstanceState.getString("mytxtview2moi");
        }

        // A tally of 1 or more means this question was already checked. The inputs and validate
        // button are disabled, and the feedback is redrawn from the saved message text.
        if (this.tally>=1) {
            // The hint button follows the question's explanation: null, empty or blank keeps it
            // hidden, otherwise it is shown. The passIndex bound check guards both branches.
            if (this.passIndex < this.questions.size()
                    && (this.questions.get(this.passIndex).explanation == null
                    || this.questions.get(this.passIndex).explanation.trim().equals("")
                    || this.questions.get(this.passIndex).explanation.trim().isEmpty())) {
                this.hintButton.setVisibility(View.INVISIBLE);
            }
            else if (this.passIndex < this.questions.size()) {
                this.hintButton.setVisibility(View.VISIBLE);
            }
            // Because editable is 0, each of these calls disables its control.
            this.answerInput1.setEnabled((this.editable != 0));
            this.answerInput2.setEnabled((this.editable != 0));
            this.answerInput3.setEnabled((this.editable != 0));
            this.validateButton.setEnabled((this.editable != 0));

            // Validate's wrong branch writes "The correct answer is : " to messageView and
            // onSaveInstanceState stores that text. It comes back here as message, which selects
            // the wrong-answer redraw.
            if (this.message.contains("The correct answer") ) {
                this.feedbackImage.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                this.feedbackImage.setVisibility(View.VISIBLE);
                messageView.setText(new StringBuilder().append(message).append("").toString());
                this.resultView.setText(this.questions.get(this.passIndex).wrong2.toString().replace(".", ""));
                this.resultView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is  </span><span> :<b>  "));
                // Reveals the expected values in bastView and infoLabel, with fractionView4
                // between them. In single-answer mode fractionView4 is hidden, leaving only
                // bastView's choice6.
                this.bastView.setVisibility(View.VISIBLE);
                this.fractionView4.setVisibility(View.VISIBLE);
                this.infoLabel.setVisibility(View.VISIBLE);
                if (this.questions.get(this.passIndex).wrong1.toString().equals("")) {
                    this.bastView.setVisibility(View.VISIBLE);
                    this.fractionView4.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // A checked question without the correct-answer text was answered correctly, so
                // only the ok1 mark is restored.
                this.feedbackImage.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                this.feedbackImage.setVisibility(View.VISIBLE);
            }
        }





        // Opens IndiceActivity with the current position under three keys, plus the course, round
        // state and score fields. The COURS extra must be present, since it is read again at click
        // time.
        this.hintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final Intent myIntent = new Intent(Fraction2.this.getApplicationContext(), IndiceActivity.class);
                myIntent.putExtra("EXTRA_TEXT", Fraction2.this.passIndex.toString());
                myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                myIntent.putExtra("RANG_TEXT", Fraction2.this.passIndex.toString());
                myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                myIntent.putExtra("REQUETE", Fraction2.this.query);
                myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                myIntent.putExtra("Score", Fraction2.this.score.toString());
                myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                Fraction2.this.startActivity(myIntent);
            }
        });
        // Checks the typed answer. Empty required inputs only show a toast and leave tally and
        // score unchanged. Otherwise tally rises by 5, the answer is compared, and the inputs and
        // validate button are locked so the question cannot be checked twice from this screen.
        this.validateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {

                System.out.println("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :"+""+Fraction2.this.tally);


                // Two-answer mode needs both answerInput1 and answerInput2 filled; the next branch
                // covers single-answer mode, which needs answerInput3.
                if (!Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("") && (Fraction2.this.answerInput1.getText().toString().trim().equals("") || Fraction2.this.answerInput2.getText().toString().trim().equals(""))) {
                    Toast.makeText(Fraction2.this, " Please write the answer. Thank you. ", Toast.LENGTH_SHORT).show();
                }
                else if(Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("") && Fraction2.this.answerInput3.getText().toString().trim().equals("")){
                    Toast.makeText(Fraction2.this, " Please write the answer. Thank you. ", Toast.LENGTH_SHORT).show();
                }

                else{
                    // Raising tally here lets onCreate rebuild the checked state after recreation,
                    // since onSaveInstanceState stores it as dazjawabmoi.
                    Fraction2.this.tally = Fraction2.this.tally + 5;
                    // Uses the same explanation test as onCreate: after a check, the hint button
                    // appears only for questions with a non-blank explanation.
                    if (Fraction2.this.passIndex < Fraction2.this.questions.size()
                            && (Fraction2.this.questions.get(Fraction2.this.passIndex).explanation == null
                            || Fraction2.this.questions.get(Fraction2.this.passIndex).explanation.trim().equals("")
                            || Fraction2.this.questions.get(Fraction2.this.passIndex).explanation.trim().isEmpty())) {
                        Fraction2.this.hintButton.setVisibility(View.INVISIBLE);
                    }
                    else if (Fraction2.this.passIndex < Fraction2.this.questions.size()) {
                        Fraction2.this.hintButton.setVisibility(View.VISIBLE);
                    }

                    // True when the answer is wrong. Input is normalised by deleting spaces and
                    // trimming, then compared without case against the expected value with its
                    // dots removed: " 3 / 4 " becomes "3/4", which matches an expected "3/4.".
                    // With wrong1 empty, only answerInput3 against choice6 counts; otherwise
                    // answerInput1 must match choice6 and answerInput2 must match wrong1.
                    if ((Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("") || !Fraction2.this.answerInput1.getText().toString().replaceAll("  ", " ").replaceAll(" ", "").trim().equalsIgnoreCase(Fraction2.this.questions.get(Fraction2.this.passIndex).choice6.toString().toString().replace(".", "")) || !Fraction2.this.answerInput2.getText().toString().replaceAll("  ", " ").replaceAll(" ", "").trim().equalsIgnoreCase(Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().toString().replace(".", "")))
                            && (!Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("") || !Fraction2.this.answerInput3.getText().toString().replaceAll("  ", " ").replaceAll(" ", "").trim().equalsIgnoreCase(Fraction2.this.questions.get(Fraction2.this.passIndex).choice6.toString().toString().replace(".", "")))){


                        Fraction2.this.resultView.setText(Fraction2.this.questions.get(Fraction2.this.passIndex).wrong2.toString().replace(".", ""));
                        // This exact text is what onSaveInstanceState saves and what onCreate
                        // looks for when rebuilding the wrong-answer display.
                        Fraction2.this.messageView.setText("The correct answer is : ");
                        Fraction2.this.resultView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is  </span><span> :<b>  "));
                        Fraction2.this.bastView.setVisibility(View.VISIBLE);
                        Fraction2.this.fractionView4.setVisibility(View.VISIBLE);
                        Fraction2.this.infoLabel.setVisibility(View.VISIBLE);
                        if (Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("")) {
                            Fraction2.this.bastView.setVisibility(View.VISIBLE);
                            Fraction2.this.fractionView4.setVisibility(View.INVISIBLE);
                        }
                        // QUEUE_FLUSH drops any phrase still playing. speechIndex then steps 0, 1,
                        // 0, 1, so wrong answers alternate between the first two phrases.
                        Fraction2.this.speech.speak(Fraction2.this.encouragements[(Fraction2.this.speechIndex)], TextToSpeech.QUEUE_FLUSH, null);
                        Fraction2.this.speechIndex = Fraction2.this.speechIndex + 1;
                        if (Fraction2.this.speechIndex == 2) {
                            Fraction2.this.speechIndex = 0;
                        }


                        // The wrong id goes to the list chosen by wrongCondition. The first id is
                        // stored bare and later ones are appended after a comma, so "" becomes
                        // "12" and then "12,7".
                        if (Fraction2.this.wrongCondition.equals("0")) {
                            if (Fraction2.this.wrongAnswers1.isEmpty()) {

                                Fraction2.this.wrongAnswers1 = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id);

                                System.out.println("Reponse Fausse1 :"+""+Fraction2.this.wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :"+"");
                                System.out.println("SCORE :"+""+Fraction2.this.score);
                                System.out.println("Reponse Fausse 2 :"+""+Fraction2.this.wrongAnswers2);
                            }
                            else {
                                Fraction2.this.wrongAnswers1 = new StringBuilder().append(Fraction2.this.wrongAnswers1).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :"+"");
                                System.out.println("SCORE :"+""+Fraction2.this.score);
                                System.out.println("Reponse Fausse1 :"+""+Fraction2.this.wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :"+"");
                                System.out.println("Reponse Fausse 2 :"+""+Fraction2.this.wrongAnswers2);
                            }
                        }else if (Fraction2.this.wrongCondition.equals("1")) {
                            if (Fraction2.this.wrongAnswers2.isEmpty()) {
                                Fraction2.this.wrongAnswers2 = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id);
                            }
                            else {
                                Fraction2.this.wrongAnswers2 = new StringBuilder().append(Fraction2.this.wrongAnswers2).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :"+"");
                                System.out.println("SCORE :"+""+Fraction2.this.score);
                                System.out.println("Reponse Fausse1 :"+""+Fraction2.this.wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :"+"");
                                System.out.println("Reponse Fausse 2 :"+""+Fraction2.this.wrongAnswers2);
                            }
                        }

                        // Locks the inputs and validate button (editable is 0), so the question
                        // stays answered until Next re-enables them.
                        Fraction2.this.answerInput1.setEnabled((Fraction2.this.editable != 0));
                        Fraction2.this.answerInput2.setEnabled((Fraction2.this.editable != 0));
                        Fraction2.this.answerInput3.setEnabled((Fraction2.this.editable != 0));
                        Fraction2.this.validateButton.setEnabled((Fraction2.this.editable != 0));
                        try {
                            Fraction2.this.feedbackImage.setImageResource(norrovik.math.sixen.R.drawable.nnon1);
                            Fraction2.this.feedbackImage.setVisibility(View.VISIBLE);
                            Fraction2.this.answerInput1.setEnabled((Fraction2.this.editable != 0));
                            Fraction2.this.answerInput2.setEnabled((Fraction2.this.editable != 0));
                            Fraction2.this.answerInput3.setEnabled((Fraction2.this.editable != 0));
                            Fraction2.this.validateButton.setEnabled((Fraction2.this.editable != 0));
                        }
                        catch (Exception e3) {
                            return;
                        }
                    }


                    else
                    {
                        // Correct answer: show the ok1 mark, lock the inputs, count the point,
                        // speak an encouragement and drop the id from wrongAnswers. Exceptions in
                        // this block are swallowed, so a failure part way through leaves the
                        // remaining steps undone.
                        try {
                            Fraction2.this.feedbackImage.setImageResource(norrovik.math.sixen.R.drawable.ok1);
                            Fraction2.this.feedbackImage.setVisibility(View.VISIBLE);
                            Fraction2.this.answerInput1.setEnabled((Fraction2.this.editable != 0));
                            Fraction2.this.answerInput2.setEnabled((Fraction2.this.editable != 0));
                            Fraction2.this.answerInput3.setEnabled((Fraction2.this.editable != 0));
                            Fraction2.this.validateButton.setEnabled((Fraction2.this.editable != 0));

                            // Wraps before speaking: once index 35 has been spoken the index
                            // becomes 36, and the next correct answer resets it to 3 and speaks
                            // that phrase.
                            if (Fraction2.this.encouragementIndex == 36) {
                                Fraction2.this.encouragementIndex = 3;
                            }
                            // The score rises before the speech call, so a speech failure handled
                            // below does not lose the point.
                            ++Fraction2.this.score;
                            // An index outside the array, for instance from a large Encouragement
                            // extra, throws ArrayIndexOutOfBoundsException; the handler resets the
                            // index to 3 and speaks that phrase.
                            try {
                                Fraction2.this.speech.speak(Fraction2.this.encouragements[(Fraction2.this.encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception e) {
                                Fraction2.this.encouragementIndex = 3;
                                Fraction2.this.speech.speak(Fraction2.this.encouragements[(Fraction2.this.encouragementIndex)], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            // Removes this id from wrongAnswers whether it sits before a comma,
                            // after one, or alone. With id 12, "5,12,7" loses "12," and becomes
                            // "5,7". "5,12" has no "12," but loses ",12" and becomes "5". A lone
                            // "12" has no comma at all, so it is replaced with the empty string.
                            if (Fraction2.this.wrongAnswers.contains(String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id) + ",")) {
                                Fraction2.this.wrongAnswers = Fraction2.this.wrongAnswers.replace(new StringBuilder().append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).append(",").toString(), "");
                            }
                            if (Fraction2.this.wrongAnswers.contains("," + String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id))) {
                                Fraction2.this.wrongAnswers = Fraction2.this.wrongAnswers.replace(new StringBuilder().append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString(), "");
                            }
                            if (!Fraction2.this.wrongAnswers.contains(",")) {
                                Fraction2.this.wrongAnswers = Fraction2.this.wrongAnswers.replace(String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id), "");
                            }
                            // The index advances only after speaking, so the phrase just used is
                            // not repeated on the next correct answer.
                            Fraction2.this.encouragementIndex = Fraction2.this.encouragementIndex + 1;
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });



        // Tapping the question text releases any media player and nulls the field, so Next's own
        // release check skips it.
        this.questionView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View v) {
                if (Fraction2.this.mediaPlayer != null) {
                    Fraction2.this.mediaPlayer.release();
                    Fraction2.this.mediaPlayer = null;
                }
            }
        });
        // Moves on from this question. The steps run in order: reset per-question state, record
        // the current question as wrong or unanswered, advance passIndex or reload a new round,
        // start the screen for the next question, then reset this screen's inputs.
        this.nextButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View v) {

                // Sends the encouragement index back to 3 once it reaches the last slot of the
                // array.
                if (Fraction2.this.encouragementIndex == Fraction2.this.encouragements.length -1 ) {
                    Fraction2.this.encouragementIndex = 3;
                }
                // Clearing tally before the next screen opens means that screen starts unchecked;
                // the type "0" branch forwards this cleared value as dazjawab.
                Fraction2.this.tally = 0;
                // Hides the revealed expected answer so it does not carry over to the next
                // question.
                Fraction2.this.bastView.setVisibility(View.INVISIBLE);
                Fraction2.this.fractionView4.setVisibility(View.INVISIBLE);
                Fraction2.this.infoLabel.setVisibility(View.INVISIBLE);
                if (Fraction2.this.mediaPlayer != null) {
                    Fraction2.this.mediaPlayer.release();
                    Fraction2.this.mediaPlayer = null;
                }


                // With no questions loaded there is nothing to record, so the score screen opens
                // with the progress fields.
                if (Fraction2.this.questions.size() == 0) {
                    final Intent myIntent =  new Intent(Fraction2.this.getApplicationContext(), ScoreActivity.class);
                    myIntent.putExtra("PASSE_RANG", " passe.toString()");
                    myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                    myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                    myIntent.putExtra("Score", Fraction2.this.score.toString());
                    myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                    myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                    myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                    myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                    myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                    myIntent.putExtra("non", Fraction2.this.speechIndex);
                    Fraction2.this.startActivity(myIntent);
                }
                // Recording, advancing and reloading below need a current question, so they run
                // only when the list is non-empty.
                if (Fraction2.this.questions.size() > 0) {
                    // The fields are compared as the check compares them. A mismatch appends the
                    // id to wrongAnswers.
                    if ((Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("") || !Fraction2.this.answerInput1.getText().toString().replaceAll("  ", " ").replaceAll(" ", "").trim().equalsIgnoreCase(Fraction2.this.questions.get(Fraction2.this.passIndex).choice6.toString().toString().replace(".", "")) || !Fraction2.this.answerInput2.getText().toString().replaceAll("  ", " ").replaceAll(" ", "").trim().equalsIgnoreCase(Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().toString().replace(".", "")))
                            && (!Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("") || !Fraction2.this.answerInput3.getText().toString().replaceAll("  ", " ").replaceAll(" ", "").trim().equalsIgnoreCase(Fraction2.this.questions.get(Fraction2.this.passIndex).choice6.toString().toString().replace(".", "")))) {
                        if (Fraction2.this.wrongAnswers.isEmpty()) {
                            Fraction2.this.wrongAnswers = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id);
                        }
                        else {
                            Fraction2.this.wrongAnswers = new StringBuilder().append(Fraction2.this.wrongAnswers).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :"+"");
                            System.out.println("SCORE :"+""+Fraction2.this.score);
                            System.out.println("Reponse Fausse :"+""+Fraction2.this.wrongAnswers);
                        }
                    }
                    // An empty answer input (the third one when wrong1 is empty, else the first)
                    // counts the question as unanswered. allAnsweredState
                    // picks the list: "0" and "3" use unanswered1, "1" uses unanswered2, "2" uses
                    // unanswered3 and "4" uses unanswered5. In any other state nothing is
                    // recorded. Each list is comma-separated ids with no trailing comma.
                    if ((Fraction2.this.questions.get(Fraction2.this.passIndex).wrong1.toString().equals("") ? Fraction2.this.answerInput3 : Fraction2.this.answerInput1).getText().toString().trim().equals("")) {

                        if(Fraction2.this.allAnsweredState.equals("0")) {
                            if(!Fraction2.this.unanswered1.isEmpty() ) {
                                Fraction2.this.unanswered1 = new StringBuilder().append(Fraction2.this.unanswered1).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                            }
                            else{
                                Fraction2.this.unanswered1 = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id);
                            }
                        }

                        else if(Fraction2.this.allAnsweredState.equals("1")) {
                            if(Fraction2.this.unanswered2.isEmpty() ) {
                                Fraction2.this.unanswered2 = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).getId());
                            }
                            else{
                                Fraction2.this.unanswered2 = new StringBuilder().append(Fraction2.this.unanswered2).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                            }
                        }

                        else if(Fraction2.this.allAnsweredState.equals("2")) {
                            if(Fraction2.this.unanswered3.isEmpty() ) {
                                Fraction2.this.unanswered3 = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).getId());
                            }
                            else{
                                Fraction2.this.unanswered3 = new StringBuilder().append(Fraction2.this.unanswered3).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                            }
                        }
                        else if(!Fraction2.this.allAnsweredState.equals("3")) {
                            if(Fraction2.this.allAnsweredState.equals("4")) {
                                if(Fraction2.this.unanswered5.isEmpty() ) {
                                    Fraction2.this.unanswered5 = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).getId());
                                }
                                else{
                                    Fraction2.this.unanswered5 = new StringBuilder().append(Fraction2.this.unanswered5).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                                }
                            }
                        }
                        else{
                            if(!Fraction2.this.unanswered1.isEmpty()) {
                                Fraction2.this.unanswered1 = new StringBuilder().append(Fraction2.this.unanswered1).append(",").append(Fraction2.this.questions.get(Fraction2.this.passIndex).id).toString();
                            }
                            else{
                                Fraction2.this.unanswered1 = String.valueOf(Fraction2.this.questions.get(Fraction2.this.passIndex).id);
                            }
                        }
                    }



                    // passNext is compared with the list size to detect that the last question has
                    // just been handled.
                    final Integer passNext = Fraction2.this.passIndex + 1;

                    // At the end of the list, the next round reloads the questions left unanswered
                    if (passNext == Fraction2.this.questions.size()) {
                        // A new round starts at index 0, with query rebuilt below from one
                        // unanswered list.
                        Fraction2.this.passIndex = 0;
                        Fraction2.this.query= "";

                        // Round transitions: "0" and "3" go to "1" and reload unanswered1, "1"
                        // goes to "2" with unanswered2, "2" goes to "3" with unanswered3, "4" goes
                        // to "5" with unanswered5, and any other state leaves query empty. Both
                        // arms of each emptiness test leave query equal to the chosen list,
                        // because query was just cleared. The lists of the other early rounds are
                        // emptied as the state moves.
                        if(!Fraction2.this.allAnsweredState.equals("0")) {
                            if(Fraction2.this.allAnsweredState.equals("1")) {
                                Fraction2.this.allAnsweredState = "2";
                                Fraction2.this.unanswered1 = "";
                                Fraction2.this.unanswered3 = "";


                                if(Fraction2.this.unanswered2.isEmpty()) {
                                    Fraction2.this.query = Fraction2.this.unanswered2;
                                }else{
                                    Fraction2.this.query = new StringBuilder().append(Fraction2.this.query).append(Fraction2.this.unanswered2).toString();

                                    System.out.println("***************************************************************************** :"+"");
                                    System.out.println("Requete :"+""+Fraction2.this.query);
                                    System.out.println("nonRepondu1 :"+""+Fraction2.this.allAnsweredState);
                                    System.out.println("nonRepondu1 :"+""+Fraction2.this.unanswered1);
                                    System.out.println("nonRepondu2 :"+""+Fraction2.this.unanswered2);
                                    System.out.println("nonRepondu3 :"+""+Fraction2.this.unanswered3);
                                    System.out.println("SIZE :"+""+Fraction2.this.questions.size());
                                    System.out.println("PASSE :"+""+Fraction2.this.passIndex);
                                    System.out.println("***************************************************************************** :"+"");

                                }
                            }
                            else{

                                if(Fraction2.this.allAnsweredState.equals("2")) {
                                    Fraction2.this.allAnsweredState = "3";
                                    Fraction2.this.unanswered2 = "";
                                    Fraction2.this.unanswered1 = "";

                                    if(Fraction2.this.unanswered3.isEmpty()) {
                                        Fraction2.this.query = Fraction2.this.unanswered3;
                                    }else{
                                        Fraction2.this.query = new StringBuilder().append( Fraction2.this.query).append(Fraction2.this.unanswered3).toString();
                                    }
                                    System.out.println("***************************************************************************** :"+"");
                                    System.out.println("Requete :"+""+Fraction2.this.query);
                                    System.out.println("nonRepondu1 :"+""+Fraction2.this.allAnsweredState);
                                    System.out.println("nonRepondu1 :"+""+Fraction2.this.unanswered1);
                                    System.out.println("nonRepondu2 :"+""+Fraction2.this.unanswered2);
                                    System.out.println("nonRepondu3 :"+""+Fraction2.this.unanswered3);
                                    System.out.println("SIZE :"+""+Fraction2.this.questions.size());
                                    System.out.println("PASSE :"+""+Fraction2.this.passIndex);
                                    System.out.println("***************************************************************************** :"+"");
                                }else {


                                    if(!Fraction2.this.allAnsweredState.equals("3")) {
                                        if(Fraction2.this.allAnsweredState.equals("4")) {
                                            Fraction2.this.allAnsweredState = "5";
                                            Fraction2.this.unanswered3 = "";
                                            Fraction2.this.unanswered2 = "";
                                            Fraction2.this.unanswered1 = "";
                                            if(Fraction2.this.unanswered5.isEmpty()) {
                                                Fraction2.this.query = Fraction2.this.unanswered5;
                                            }else{
                                                Fraction2.this.query = new StringBuilder().append(Fraction2.this.query).append(Fraction2.this.unanswered5).toString();
                                            }
                                            System.out.println("***************************************************************************** :"+"");
                                            System.out.println("Requete :"+""+Fraction2.this.query);
                                            System.out.println("nonRepondu1 :"+""+Fraction2.this.allAnsweredState);
                                            System.out.println("nonRepondu1 :"+""+Fraction2.this.unanswered1);
                                            System.out.println("nonRepondu2 :"+""+Fraction2.this.unanswered2);
                                            System.out.println("nonRepondu3 :"+""+Fraction2.this.unanswered3);
                                            System.out.println("nonRepondu4 :"+""+Fraction2.this.unanswered4);
                                            System.out.println("nonRepondu5 :"+""+Fraction2.this.unanswered5);
                                            System.out.println("SIZE :"+""+Fraction2.this.questions.size());
                                            System.out.println("PASSE :"+""+Fraction2.this.passIndex);
                                            System.out.println("***************************************************************************** :"+"");
                                        }
                                    }else{
                                        // State "3" wraps back to "1" and reloads unanswered1, the
                                        // list that state "3" also records into.
                                        Fraction2.this.allAnsweredState = "1";
                                        Fraction2.this.unanswered3 = "";
                                        Fraction2.this.unanswered2 = "";
                                        if(Fraction2.this.unanswered1.isEmpty()) {
                                            Fraction2.this.query = Fraction2.this.unanswered1;
                                        }else{
                                            Fraction2.this.query = new StringBuilder().append(Fraction2.this.query).append(Fraction2.this.unanswered1).toString();
                                        }
                                    }

                                }

                            }
                        }else{
                            // The first round ends: state "1" clears unanswered2 and unanswered3
                            // and reloads from unanswered1. For example, with ids 4, 9 and 15 and
                            // question 9 left blank, unanswered1 is "9", so the next round holds
                            // only question 9.
                            Fraction2.this.allAnsweredState = "1";
                            Fraction2.this.unanswered2 = "";
                            Fraction2.this.unanswered3 = "";
                            if(Fraction2.this.unanswered1.isEmpty()) {
                                Fraction2.this.query = Fraction2.this.unanswered1;
                            }else{
                                Fraction2.this.query = new StringBuilder().append(Fraction2.this.query).append(Fraction2.this.unanswered1).toString();
                            }
                            System.out.println("***************************************************************************** :"+"");
                            System.out.println("Requete :"+""+Fraction2.this.query);
                            System.out.println("nonRepondu1 :"+""+Fraction2.this.allAnsweredState);
                            System.out.println("nonRepondu1 :"+""+Fraction2.this.unanswered1);
                            System.out.println("nonRepondu2 :"+""+Fraction2.this.unanswered2);
                            System.out.println("nonRepondu3 :"+""+Fraction2.this.unanswered3);
                            System.out.println("SIZE :"+""+Fraction2.this.questions.size());
                            System.out.println("PASSE :"+""+Fraction2.this.passIndex);
                            System.out.println("***************************************************************************** :"+"");
                        }
                        // The old list is cleared and replaced by the questions whose ids are in
                        // query; passIndex 0 then points at the first of them.
                        Fraction2.this.questions.clear();
                        Fraction2.this.questions = Fraction2.this.database.queryQuestions("select * from lesquestions where id in("+toIdList(Fraction2.this.query)+")");
                    }
                    else {
                        // Not the last question, so step to the next one in the same list.
                        Fraction2.this.passIndex = Fraction2.this.passIndex + 1;
                    }
                }
                // If the list is empty after recording and any reload, the score screen opens,
                // this time with wrongAnswers included as fausseRep.
                if (Fraction2.this.questions.size() == 0 && Fraction2.this.questions.size() == 0) {
                    final Intent myIntent =  new Intent(Fraction2.this.getApplicationContext(), ScoreActivity.class);
                    myIntent.putExtra("PASSE_RANG", " passe.toString()");
                    myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                    myIntent.putExtra("fausseRep", Fraction2.this.wrongAnswers);
                    myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                    myIntent.putExtra("Score", Fraction2.this.score.toString());
                    myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                    myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                    myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                    myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                    myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                    myIntent.putExtra("non", Fraction2.this.speechIndex);
                    Fraction2.this.startActivity(myIntent);
                }else if (Fraction2.this.questions.size() > 0) {
                    String Requete = "";
                    Intent myIntent = null;
                    if (Fraction2.this.questions.get(Fraction2.this.passIndex).type.equals("1")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), ChoixActivity.class);

                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep", Fraction2.this.wrongAnswers);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        Requete = Fraction2.this.query;

                    }

                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).type.equals("2")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), SelectionActivity.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        Requete = Fraction2.this.query;
                    }

                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).type.equals("0")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), MainActivity.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        myIntent.putExtra("dazjawab", Fraction2.this.tally);
                        myIntent.putExtra("txtBonneRep", Fraction2.this.resultView.getText().toString());
                        Requete = Fraction2.this.query;
                    }

                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).type.equals("3")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), SelectionMultipleActivity.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        Requete = Fraction2.this.query;
                    }

                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).getType().equals("5")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), ImgMainActivity.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        Requete = Fraction2.this.query;
                    }
                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).getType().equals("6")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), ChoixImgActivity.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        // Type "6" also passes the question's image as ImgchoixInit; types "90",
                        // "92" and "93" pass the question's note under that key instead.
                        myIntent.putExtra("ImgchoixInit", Fraction2.this.questions.get(Fraction2.this.passIndex).getImage());
                        Requete = Fraction2.this.query;
                    }
                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).getType().equals("90")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), Fraction.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        myIntent.putExtra("ImgchoixInit", Fraction2.this.questions.get(Fraction2.this.passIndex).getNote());
                        Requete =  Fraction2.this.query;
                    }
                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).getType().equals("92")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), Fraction2.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        myIntent.putExtra("ImgchoixInit", Fraction2.this.questions.get(Fraction2.this.passIndex).getNote());
                        Requete = Fraction2.this.query;
                    }
                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).getType().equals("93")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), Fraction3.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        myIntent.putExtra("ImgchoixInit", Fraction2.this.questions.get(Fraction2.this.passIndex).getNote());
                        Requete = Fraction2.this.query;
                    }
                    else if (Fraction2.this.questions.get(Fraction2.this.passIndex).getType().equals("94")) {
                        myIntent = new Intent(Fraction2.this.getApplicationContext(), Fraction4.class);
                        myIntent.putExtra("PASSE_RANG", Fraction2.this.passIndex.toString());
                        myIntent.putExtra("COURS", Fraction2.this.getIntent().getExtras().get("COURS").toString());
                        myIntent.putExtra("Encouragement", Fraction2.this.encouragementIndex.toString());
                        myIntent.putExtra("Score", Fraction2.this.score.toString());
                        myIntent.putExtra("TOUT_REPONDU", Fraction2.this.allAnsweredState);
                        myIntent.putExtra("QuestionNonRepondu", Fraction2.this.unansweredQuestion);
                        myIntent.putExtra("NonRepondu1", Fraction2.this.unanswered1);
                        myIntent.putExtra("NonRepondu2", Fraction2.this.unanswered2);
                        myIntent.putExtra("NonRepondu3", Fraction2.this.unanswered3);
                        myIntent.putExtra("REQUETE", Fraction2.this.query);
                        myIntent.putExtra("fausseRep1", Fraction2.this.wrongAnswers1);
                        myIntent.putExtra("fausseRep2", Fraction2.this.wrongAnswers2);
                        myIntent.putExtra("condFausseRep", Fraction2.this.wrongCondition);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        Requete = Fraction2.this.query;
                    }
                    // Extras put again here replace earlier values with the same key. REQUETE gets
                    // the query captured in the branch, and non carries speechIndex to each
                    // question screen started here.
                    if (myIntent != null) {
                        myIntent.putExtra("REQUETE", Requete);
                        myIntent.putExtra("DISCIPLINE", Fraction2.this.discipline);
                        myIntent.putExtra("non", Fraction2.this.speechIndex);
                        Fraction2.this.startActivity(myIntent);
                    }
                }
                // Re-enables the inputs (editable is 0, so the comparison is true), then clears
                // the first input, the result text and the feedback mark.
                Fraction2.this.answerInput1.setEnabled((Fraction2.this.editable == 0));
                Fraction2.this.answerInput2.setEnabled((Fraction2.this.editable == 0));
                Fraction2.this.answerInput3.setEnabled((Fraction2.this.editable == 0));
                Fraction2.this.validateButton.setEnabled((Fraction2.this.editable == 0));
                Fraction2.this.answerInput1.setText("");
                Fraction2.this.resultView.setText("");
                Fraction2.this.feedbackImage.setVisibility(View.INVISIBLE);
                if (Fraction2.this.passIndex < Fraction2.this.questions.size() && (Fraction2.this.questions.get(Fraction2.this.passIndex).getExplanation() == null || Fraction2.this.questions.get(Fraction2.this.passIndex).getExplanation().trim().equals(""))) {
                    Fraction2.this.hintButton.setVisibility(View.INVISIBLE);
                }
                else if (Fraction2.this.passIndex < Fraction2.this.questions.size()) {
                    Fraction2.this.hintButton.setVisibility(View.VISIBLE);
                }
                Fraction2.this.hintButton.setVisibility(View.INVISIBLE);
            }
        });

    }


    /**
     * Builds the body of an SQL IN list from a comma list of ids: each part is trimmed, blank
     * parts are dropped, and DatabaseUtils.sqlEscapeString wraps each id in single quotes,
     * doubling any quote inside it. "12, 7,,3" gives '12','7','3', and an empty or all-blank input
     * gives the empty string.
     */
    private static String toIdList(final String ids) {
        final StringBuilder list = new StringBuilder();
        for (String part : ids.split(",")) {
            final String id = part.trim();
            if (id.isEmpty()) {
                continue;
            }
            if (list.length() > 0) {
                list.append(",");
            }
            list.append(DatabaseUtils.sqlEscapeString(id));
        }
        return list.toString();
    }

    /**
     * Back goes to the section screen named by discipline, or to PrincipalActivity for any other
     * value. super.onBackPressed is not called, so the back press does not finish this activity;
     * the chosen screen is started on top.
     */
    public void onBackPressed() {
        Intent myIntent = null;
        if (Fraction2.this.discipline.equals("CONJUGAISON")) {
            myIntent = new Intent(this.getApplicationContext(), IndexActivity.class);
        } else if (Fraction2.this.discipline.equals("GRAMMAIRE")) {
            myIntent = new Intent(this.getApplicationContext(), Grammaire.class);
        } else if (Fraction2.this.discipline.equals("LEXIQUE")) {
            myIntent = new Intent(this.getApplicationContext(), LexiqueActivity.class);
        } else if (Fraction2.this.discipline.equals("ORTHOGRAPHE")) {
            myIntent = new Intent(this.getApplicationContext(), OrthographeActivity.class);
        } else {
            myIntent = new Intent(this.getApplicationContext(), PrincipalActivity.class);
        }

        this.startActivity(myIntent);
    }
    /**
     * Runs after onCreate on recreation. Only score is written back to a field here; tally and the
     * message text are restored in onCreate from the same bundle.
     */
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        final Integer activemoi = savedInstanceState.getInt("activemoi");
        this.score = savedInstanceState.getInt("scoremoi");
        final Integer passemoi = savedInstanceState.getInt("passemoi");
        final Integer Requetemoi = savedInstanceState.getInt("Requetemoi");
    }

    /**
     * Saves the per-question state. onCreate reads dazjawabmoi and mytxtview2moi back, and
     * onRestoreInstanceState reads scoremoi.
     */
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("dazjawabmoi", this.tally);
        savedInstanceState.putInt("passemoi", this.passIndex);
        savedInstanceState.putInt("scoremoi", this.score);
        savedInstanceState.putInt("activemoi", this.editable);
        savedInstanceState.putString("txtBonneRep", this.resultView.getText().toString());
        savedInstanceState.putString("mytxtview2moi", this.messageView.getText().toString());
        savedInstanceState.putString("Requetemoi", this.query);
    }

    /**
     * Shutting down the speech engine releases it when the screen is destroyed; the null check
     * covers a destroy after onCreate stopped before the engine was created.
     */
    @Override
    protected void onDestroy() {
        if (this.speech != null) {
            this.speech.shutdown();
        }
        super.onDestroy();
    }
}
