/*
 * Runs one long-division question screen of a quiz: it shows a question with two values, reads a
 * typed quotient and remainder, checks them against the stored question, gives spoken and visual
 * feedback, and then hands over to the screen for the next question. onCreate rebuilds the run
 * state from intent extras, loads the question list either for a whole course or for the ids in
 * REQUETE, and wires the hint, validate, keyboard and next handlers. The validate button and the
 * keyboard Go action apply the same checks and update the score, the praise index and the
 * wrong-answer id lists. Next records wrong and blank answers, moves passe on or starts a new
 * round over the questions left blank, and starts the activity that matches the next question's
 * type. All run state lives in this instance's fields and travels between screens only as intent
 * extras, and idList reduces any id list to numbers before it goes into a query.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
 * Each instance serves one question screen of a quiz run. Most public fields are either view
 * handles found in onCreate or run state that arrives through intent extras and is handed on when
 * Next is pressed. The handlers change these fields directly, so a value changed by Validate, for
 * example Score or fausseRep1, is the value Next later copies into the outgoing intent.
 */
public class Division1 extends AppCompatActivity {
    public Button btnValider;
    /**
     * The Next control; its click handler records the current answer and moves the quiz on.
     */
    public ImageView imgsuivant;
    public TextView texte;
    /**
     * Marks beside the quotient and remainder fields: both get ok1 after a right answer and nnon1
     * after a wrong one.
     */
    public android.widget.ImageView imgOui;
    public android.widget.ImageView imgOuireste;
    public android.widget.TextView txtquestion;
    /**
     * Shows the stored remainder, prefixed "R : ", after a wrong answer.
     */
    public android.widget.TextView quotientRep;
    public android.widget.Button btnIndice;
    public android.widget.TextView makssoum;
    public android.widget.TextView maksoumalih;
    public EditText kharij;
    public EditText reste;
    public TextToSpeech tts;
    public QuestionDatabase db = new QuestionDatabase(this);
    /**
     * Index of the shown question in questions; taken from the PASSE_RANG extra, put back to 0
     * when it is past the end of the list, and moved on by Next.
     */
    public Integer passe = 0;
    /**
     * Count of correct answers; Validate and Go add 1 for each right quotient-and-remainder pair,
     * and Next passes it on as the Score extra.
     */
    public Integer Score = 0;
    /**
     * Comma list of question ids that Next judged wrong in this instance. It is not read from the
     * extras, so it starts empty on every screen and is sent on only to ScoreActivity and
     * ChoixActivity.
     */
    public String fausseRep = "";
    /**
     * Comma lists of ids answered wrongly at validation; condFausseRep "0" appends to fausseRep1,
     * "1" appends to fausseRep2, and any other value records nothing.
     */
    public String fausseRep1 = "";
    public String fausseRep2 = "";
    public String question_non_repondu = "";
    /**
     * Round marker read from TOUT_REPONDU. It selects which NonRepondu list collects blank answers
     * and moves on when the last question of a round is passed: 0 to 1, 1 to 2, 2 to 3, 3 back to
     * 1, and 4 to 5.
     */
    public String TOUT_REPONDU = "0";
    /**
     * Comma list of ids that defines the current round; when it is empty, onCreate loads the whole
     * course instead of querying by id.
     */
    public String REQUETE = "";
    /**
     * Ids of questions left blank, one list per round; at the end of a round Next builds the next
     * REQUETE from the list of the round that ended and clears the others.
     */
    public String NonRepondu1 = "";
    public String NonRepondu2 = "";
    public String NonRepondu3 = "";
    public String NonRepondu4 = "";
    public String NonRepondu5 = "";
    /**
     * Chooses the wrong-answer list that Validate and Go extend; "0" when the extra is absent.
     */
    public String condFausseRep = "0";
    public MediaPlayer mp;
    /**
     * This stays 0, its only value in this class. With 0, answering disables the input fields and
     * the validate button, and Next enables the quotient field and the button again.
     */
    public Integer enabledDesabled = 0;
    /**
     * Read from DISCIPLINE; it decides where the back key leads and is passed on unchanged.
     */
    public String discipline = "";
    /**
     * Questions of the current run, either the whole course or only the ids in REQUETE; passe
     * indexes into it, and Next may replace it at the end of a round.
     */
    public List<Question> questions;
    /**
     * Filled in onCreate; entries 0 and 1 are spoken after wrong answers through non, and the
     * later entries are spoken after correct answers through Encouragement.
     */
    public String[] encouragements = null;
    /**
     * Index of the next praise line to speak after a correct answer. It is read from the
     * Encouragement extra (2 when absent), grows by one per correct answer, and goes back to 3
     * when it reaches the last index of encouragements.
     */
    public Integer Encouragement = 3;
    /**
     * This is the index of the wrong-answer line to speak next, cycling from 0 to 1.
     */
    public Integer non = 0;
    /**
     * Shows the stored quotient, prefixed "Q : ", after a wrong answer; Next clears it.
     */
    public android.widget.TextView mytxtview;

    /**
     * Builds the screen in a fixed order: window and layout, views, question list, run state from
     * extras, speech engine, first question, then the handlers. The question list must be loaded
     * before the first question is shown, because every handler indexes questions with passe.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before super.onCreate and setContentView, ahead
        // of the layout being inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division1);

        db = new QuestionDatabase(this);

        // *************** SET FRENCH LANGUAGE ****************************
        Locale locale = new Locale("fr");
        // Makes French the default locale for the process and writes it into the base context's
        // resource configuration, so resources resolved after this point use French.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        // ********************* INSTANTIATE IMPORTANT VIEWS ************************
        android.widget.TextView btnEntete = (android.widget.TextView) findViewById(R.id.btnEntete);
        // makssoum and maksoumalih show choice4 and choice5 of the current question; kharij takes
        // the quotient and reste the remainder, the two values that Validate and Go check.
        makssoum = (android.widget.TextView) findViewById(R.id.makssoum);
        maksoumalih = (android.widget.TextView) findViewById(R.id.maksoumalih);
        kharij = findViewById(R.id.kharij);
        reste = findViewById(R.id.reste);
        txtquestion = (android.widget.TextView) findViewById(R.id.textQuestion);
        btnValider = findViewById(R.id.btnValider);
        imgsuivant = findViewById(R.id.btnSuivant);
        texte = (android.widget.TextView) findViewById(R.id.txtBonneRep);
        imgOui = (android.widget.ImageView) findViewById(R.id.imgOui);
        imgOuireste = (android.widget.ImageView) findViewById(R.id.imgOuireste);
        mytxtview = (android.widget.TextView) findViewById(R.id.mytxtview);
        quotientRep = (android.widget.TextView) findViewById(R.id.quotientRep);
        btnIndice = (android.widget.Button) findViewById(R.id.btnIndice);
        // Hidden at start; Validate or Go shows it only when the current question has a non-blank
        // explanation.
        btnIndice.setVisibility(View.INVISIBLE);


        // ********************* GET QUERY from ACTIVITY ********************************
        try {
            // getExtras() can be null and a missing key gives null, and either case makes this
            // line throw. The catch turns both into an empty REQUETE, which selects the
            // course-wide load below.
            REQUETE = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {
            REQUETE = "";
        }
        if(REQUETE.isEmpty()){
            // The course load needs the COURS extra; this read has no fallback, so an intent
            // without COURS ends onCreate with an exception.
            questions = db.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        }else{
            REQUETE = getIntent().getExtras().get("REQUETE").toString();
            // Only the numeric ids rebuilt by idList reach the SQL text. For example, REQUETE "12,
            // 7,abc" gives select * from lesquestions where id in(12,7).
            String query = "select * from lesquestions where id in("+idList(REQUETE)+")";
            questions = db.queryQuestions( query);
        }


        //*************************** ENCOURAGE SPEECH  ****************************************
        encouragements = new String[]{
                "More efforts ", //0
                "Pay atention to your mistakes", // 1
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

        try {
            // A missing, null or non-numeric Score extra, such as "abc", which makes parseInt
            // throw, restarts the score at 0.
            Score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            Score = 0;
        }

        // **************** GET PASSE value********************
        try {
            // PASSE_RANG gives the index of the question to show; it is 0 when absent or not a
            // number, and it is range-checked below.
            passe = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            passe = 0;
        }

        // ********************* GET DISCIPLINE FROM INDEX**************************
        try {
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {
            discipline = "";
        }

        // ********************* GET fausseRep FROM INDEX**************************
        try {
            // Each extra below falls back to a default when the intent has no extras or lacks the
            // key, because calling toString on the absent value throws inside the try.
            condFausseRep = getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception e) {
            condFausseRep = "0";
        }

        try {
            // The wrong-answer and blank-answer lists come back as the previous screen sent them;
            // each absent key becomes an empty list, while TOUT_REPONDU falls back to round "0".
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
            TOUT_REPONDU = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            TOUT_REPONDU = "0";
        }
        try {
            NonRepondu1 = getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception e) {
            NonRepondu1 = "";
        }
        try {
            NonRepondu2 = getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception e) {
            NonRepondu2 = "";
        }
        try {
            NonRepondu3 = getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception e) {
            NonRepondu3 = "";
        }
        try {
            NonRepondu4 = getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {
            NonRepondu4 = "";
        }
        try {
            NonRepondu5 = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {
            NonRepondu5 = "";
        }


        try {
            // An absent or unparsable value gives 2, one below the 3 that the wraparound uses, so
            // a fresh run starts praising at index 2.
            Encouragement = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            Encouragement = 2;
        }
        try {
            // non picks which of the two wrong-answer lines is spoken next; it is 0 when absent or
            // unparsable.
            non = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            non = 0;
        }
        try {
            getIntent().getExtras().get("Connected").toString();
        } catch (Exception e) {

        }
        // The engine is created on the application context and reports through onInit once it has
        // initialised. On success US English is selected for the English lines in encouragements;
        // on error only an ERROR toast is shown and tts is kept as it is.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                } else {
                    Toast.makeText(Division1.this, "ERROR", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // A PASSE_RANG at or past the end of the list, for example 5 with 3 questions, restarts at
        // the first question. The list itself must not be empty, because get(0) below would then
        // throw.
        if (passe>=questions.size()){
            passe=0;
        }
        // ******************** SHOW FIRST QUESTION *********************
        txtquestion.setText(questions.get(passe).question);
        makssoum.setText(questions.get(passe).choice4);
        maksoumalih.setText(questions.get(passe).choice5);

        String mDrawableName = questions.get(passe).image;
        String PACKAGE_NAME = getApplicationContext().getPackageName();
        if (1 == 1){
            int resID = getResources().getIdentifier(PACKAGE_NAME + ":drawable/" +mDrawableName, null, null);
            System.out.println("*********************************************************************** ");
            System.out.println("IMG ID :: " + resID);
            System.out.println("PACKAGE_NAME :: " + PACKAGE_NAME);
        }



        // ************************ INDICATION BUTTON *******************************
        btnIndice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);
                intent.putExtra("EXTRA_TEXT", passe.toString());
                intent.putExtra("PASSE_RANG", passe.toString());
                intent.putExtra("RANG_TEXT", passe.toString());
                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                intent.putExtra("fausseRep1", fausseRep1);
                intent.putExtra("fausseRep2", fausseRep2);
                intent.putExtra("condFausseRep", condFausseRep);
                intent.putExtra("DISCIPLINE", discipline);
                intent.putExtra("CORRECTION", "1");


                intent.putExtra("REQUETE", REQUETE);
                intent.putExtra("Encouragement", Encouragement.toString());
                intent.putExtra("Score", Score.toString());
                intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                intent.putExtra("NonRepondu1", NonRepondu1);
                intent.putExtra("NonRepondu2", NonRepondu2);
                intent.putExtra("NonRepondu3", NonRepondu3);
                startActivity(intent);
            }
        });


        // ******************** ON PRESSE ENTER *************************
        kharij.setOnEditorActionListener(editorActionListener);
        reste.setOnEditorActionListener(editorActionListener);

        // ******************** clcik on Validation BUTTON *************************
        btnValider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vVuy) {
                // Validation needs both fields. If either is blank after trimming, only a toast is
                // shown, and nothing is scored, recorded or locked.
                if (kharij.getText().toString().trim().isEmpty() || reste.getText().toString().trim().isEmpty()) {
                    Toast toast = Toast.makeText(Division1.this, " Please write the answer. Thank you ... ", Toast.LENGTH_SHORT);
                    toast.show();

                }else{
                // The hint button becomes visible only when the current question has an
                // explanation that is not blank; the bound check keeps get(passe) in range.
                if (passe < questions.size()) {
                    if (questions.get(passe).explanation != null && (!questions.get(passe).explanation.trim().equals("")) && (!questions.get(passe).explanation.trim().isEmpty())) {
                        btnIndice.setVisibility(View.VISIBLE);
                    } else {
                        btnIndice.setVisibility(View.INVISIBLE);
                    }
                }
                String userAnswer = texte.toString();
                userAnswer = userAnswer.replaceAll("  ", " ");
                userAnswer = userAnswer.trim();
                // The quotient is read from kharij, each pair of spaces is reduced to one, and the
                // ends are trimmed: " 4  2 " becomes "4 2". The comparison is textual and ignores
                // case, so "07" does not match a stored "7".
                userAnswer = kharij.getText().toString();
                userAnswer = userAnswer.replaceAll("  ", " ");
                userAnswer = userAnswer.trim();

                if (questions.get(passe).choice6.equalsIgnoreCase(userAnswer)) {// ****** if Quotient GOOD the remainder is checked too
                        // GET REste part
                        userAnswer = reste.getText().toString();
                        userAnswer = userAnswer.replaceAll("  ", " ");
                        userAnswer = userAnswer.trim();
                    if (questions.get(passe).wrong1.equalsIgnoreCase(userAnswer)) {// ****** if Reste GOOD  ****************
                             // Any exception inside this block is swallowed by the empty catch, so
                             // the statements after the failing one, such as the fausseRep cleanup
                             // and the index step, are skipped.
                             try {
                                imgOui.setImageResource(R.drawable.ok1);
                                imgOuireste.setImageResource(R.drawable.ok1);
                                // With enabledDesabled at 0, both fields and the validate button
                                // are disabled, so an answer can be scored only once per screen;
                                // Next enables kharij and the button again.
                                kharij.setEnabled((enabledDesabled == 0) ? false : true);
                                btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                                reste.setEnabled((enabledDesabled == 0) ? false : true);

                                // The wrap is checked before speaking. At the last index the
                                // counter goes back to 3, so a correct answer spoken at index
                                // length-2 is followed by index 3 on the next correct answer.
                                if (Encouragement == encouragements.length-1 ){
                                    Encouragement = 3;
                                }
                                // The score is raised before speaking, so a failure in the speech
                                // call below cannot lose the point.
                                Score += 1;
                                 try {
                                     // QUEUE_FLUSH drops whatever is still being spoken. An
                                     // Encouragement outside the array, which can come in through
                                     // the extra, makes the indexing throw; the catch then resets
                                     // it to 3 and shows that praise line in green text instead of
                                     // speaking it.
                                     tts.speak(encouragements[Encouragement], TextToSpeech.QUEUE_FLUSH, null);
                                 }catch (Exception ex){
                                     Encouragement = 3;
                                     texte.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[Encouragement] + "</font></b>"));
                                 }



                             // The question's id is removed from fausseRep in three passes: first
                             // as "id,", then as ",id", and then, if no comma is left, as a lone
                             // id. With id 12, "4,12,7" loses "12," and becomes "4,7", and "12" on
                             // its own becomes "".
                             if (fausseRep.contains(String.valueOf(questions.get(passe).id)+",")) {
                                 String replacement = String.valueOf(questions.get(passe).id) + ",";
                                 fausseRep = fausseRep.replace(replacement,"");
                             }
                            if (fausseRep.contains("," + String.valueOf(questions.get(passe).id))) {
                                 String replacement = "," + String.valueOf(questions.get(passe).id);
                                 fausseRep = fausseRep.replace(replacement,"");
                            }
                            if (!fausseRep.contains(",")) {
                                fausseRep = fausseRep.replace(String.valueOf(questions.get(passe).id),"");

                            }
                            // The praise index moves on only after a correct answer, so the next
                            // correct answer speaks the following line.
                            Encouragement+=1;

                        } catch (Exception e) {
                        }
                    } else {
                        // The remainder is wrong although the quotient matched. The stored
                        // quotient and remainder are shown after "Q : " and "R : ", and both typed
                        // entries are rewritten as red struck-through HTML, so the fields keep the
                        // typed characters in the marked style.
                        texte.setText(questions.get(passe).choice6.toString());
                        mytxtview.append("" + "");
                        mytxtview.setText(Html.fromHtml( "Q : " + questions.get(passe).choice6.toString() + "" + ""));
                        quotientRep.setText(Html.fromHtml("R : " + questions.get(passe).wrong1.toString()  + "" + ""));
                        reste.setText(Html.fromHtml("<font color='red'><strike>" + reste.getText().toString() + "</<strike></font>"));
                        kharij.setText(Html.fromHtml("<font color='red'><strike>" + kharij.getText().toString() + "</<strike></font>"));
                        texte.setText(Html.fromHtml("<font color='red'>" + " La réponse est fausse...  " + "</font></b>"));


                        // Wrong answers speak one of the first two lines. The counter non runs
                        // 0, 1, 0, and so on, and it is passed on between screens through the
                        // "non" extra.
                        tts.speak(encouragements[non], TextToSpeech.QUEUE_FLUSH, null);
                        non += 1;
                        // This reset keeps non within 0 and 1, also after a higher value arrives
                        // from the intent.
                        if (non >= 2) {
                            non = 0;
                        }
                        // The id is appended to the list that condFausseRep selects. Starting from
                        // an empty fausseRep1, a wrong answer on id 8 gives "8", and a later one
                        // on id 11 gives "8,11".
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(questions.get(passe).id);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + Score);
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            } else {
                                fausseRep1 = fausseRep1 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + Score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(questions.get(passe).id);

                            } else {
                                fausseRep2 = fausseRep2 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + Score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            }
                        }

                        // The inputs are locked just as after a right answer, so the same question
                        // cannot be tried again on this screen.
                        kharij.setEnabled((enabledDesabled == 0) ? false : true);
                        btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                        reste.setEnabled((enabledDesabled == 0) ? false : true);
                        try {
                                // The red mark goes on both the quotient and the remainder
                                // indicator, even when only the remainder was wrong.
                                imgOui.setImageResource(R.drawable.nnon1);
                                imgOuireste.setImageResource(R.drawable.nnon1);
                                kharij.setEnabled((enabledDesabled == 0) ? false : true);
                                btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                                kharij.setEnabled((enabledDesabled == 0) ? false : true);
                                btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                                reste.setEnabled((enabledDesabled == 0) ? false : true);

                        } catch (Exception e) {
                        }

                    }
                } else {
                    // The quotient is wrong, so the remainder is not inspected at all. The
                    // display, speech and recording follow the same steps as the wrong-remainder
                    // branch above.
                    texte.setText(questions.get(passe).choice6.toString());
                    mytxtview.append("" + "");
                    mytxtview.setText(Html.fromHtml(  "Q : " +questions.get(passe).choice6.toString() + "" + ""));
                    quotientRep.setText(Html.fromHtml( "R : " +questions.get(passe).wrong1.toString()  + "" + ""));
                    reste.setText(Html.fromHtml("<font color='red'><strike>" + reste.getText().toString() + "</<strike></font>"));
                    kharij.setText(Html.fromHtml("<font color='red'><strike>" + kharij.getText().toString() + "</<strike></font>"));
                    texte.setText(Html.fromHtml("<font color='red'>" + " La réponse est fausse...  " + "</font></b>"));


                    // The same 0, 1 alternation of the two wrong-answer lines as in the branch
                    // above.
                    tts.speak(encouragements[non], TextToSpeech.QUEUE_FLUSH, null);
                    non += 1;
                    if (non >= 2) {
                        non = 0;
                    }
                    // The id is recorded in fausseRep1 or fausseRep2 according to condFausseRep,
                    // as above.
                    if (condFausseRep.equals("0")) {
                        if (fausseRep1.isEmpty()) {
                            fausseRep1 = String.valueOf(questions.get(passe).id);
                            System.out.println("Reponse Fausse1 :" + fausseRep1);
                            System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                            System.out.println("SCORE :" + Score);
                            System.out.println("Reponse Fausse 2 :" + fausseRep2);
                        } else {
                            fausseRep1 = fausseRep1 + "," + questions.get(passe).id;
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            System.out.println("SCORE :" + Score);
                            System.out.println("Reponse Fausse1 :" + fausseRep1);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            System.out.println("Reponse Fausse 2 :" + fausseRep2);
                        }
                    } else if (condFausseRep.equals("1")) {
                        if (fausseRep2.isEmpty()) {
                            fausseRep2 = String.valueOf(questions.get(passe).id);

                        } else {
                            fausseRep2 = fausseRep2 + "," + questions.get(passe).id;
                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                            System.out.println("SCORE :" + Score);
                            System.out.println("Reponse Fausse1 :" + fausseRep1);
                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            System.out.println("Reponse Fausse 2 :" + fausseRep2);
                        }
                    }

                    // The inputs are locked until Next, as in the other result branches.
                    kharij.setEnabled((enabledDesabled == 0) ? false : true);
                    btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                    reste.setEnabled((enabledDesabled == 0) ? false : true);
                    try {
                        imgOui.setImageResource(R.drawable.nnon1);
                        imgOuireste.setImageResource(R.drawable.nnon1);
                        kharij.setEnabled((enabledDesabled == 0) ? false : true);
                        btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                        kharij.setEnabled((enabledDesabled == 0) ? false : true);
                        btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                        reste.setEnabled((enabledDesabled == 0) ? false : true);
                    } catch (Exception e) {

                    }
                }
            }
            }
        });


        // ******************** clcik on NEXT BUTTON *************************

        imgsuivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next does nothing at all while passe equals 300. Otherwise it records the
                // current answer, moves on, and starts the screen for the next question.
                if (passe != 300) {
                    // The encouragement index is wrapped here too, so a counter sitting at the
                    // last index is handed on as 3.
                    if (Encouragement == encouragements.length - 1) {
                        Encouragement =3;
                    }
                    if (mp != null) {
                        mp.release();
                        mp = null;
                    }
                    // ********** AFFICHER LE SCORE SI FINI TOUT LES QUESTION *******************
                    if (questions.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG", " passe.toString()");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", Encouragement.toString());
                        intent.putExtra("Score", Score.toString());
                        intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                        intent.putExtra("fausseRep1", fausseRep1);
                        intent.putExtra("fausseRep2", fausseRep2);
                        intent.putExtra("condFausseRep", condFausseRep);
                        intent.putExtra("DISCIPLINE", discipline);
                        startActivity(intent);
                    }
                    if (questions.size() > 0) {
                        // Next judges the quotient field again, this time against the question's
                        // answer field. A mismatch appends the id to fausseRep: "" becomes "5",
                        // and then "5,9". A blank field also counts as a mismatch unless answer is
                        // itself empty.
                        String repp = kharij.getText().toString();
                        repp = repp.replaceAll("  ", " ");
                        repp = repp.trim();
                        // SOWING IF WRONG ANSWER
                        if (!questions.get(passe).answer.equalsIgnoreCase(repp)) {
                            if (fausseRep.isEmpty()) {
                                fausseRep = String.valueOf(questions.get(passe).id);
                            } else {
                                fausseRep = fausseRep + "," + questions.get(passe).id;
                                System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println("SCORE :" + Score);
                                System.out.println("Reponse Fausse :" + fausseRep);
                            }
                        }
                        // ********** NON REPONDUE*********************
                        if (kharij.getText().toString().trim().equals("")) {
                            if (TOUT_REPONDU.equals("0")) {
                                if (!NonRepondu1.isEmpty()) {
                                    NonRepondu1 = NonRepondu1 + "," + questions.get(passe).id;
                                } else {
                                    NonRepondu1 = "" + questions.get(passe).id;
                                }
                            } else if (TOUT_REPONDU.equals("1")) {
                                if (NonRepondu2.isEmpty()) {
                                    NonRepondu2 = "" + questions.get(passe).id;
                                } else {
                                    NonRepondu2 = NonRepondu2 + "," + questions.get(passe).id;
                                }
                            } else if (TOUT_REPONDU.equals("2")) {
                                if (NonRepondu3.isEmpty()) {
                                    NonRepondu3 = "" + questions.get(passe).id;
                                } else {
                                    NonRepondu3 = NonRepondu3 + "," + questions.get(passe).id;
                                }
                            } else if (TOUT_REPONDU.equals("3")) {
                                if (!NonRepondu1.isEmpty()) {
                                    NonRepondu1 = NonRepondu1 + "," + questions.get(passe).id;
                                } else {
                                    NonRepondu1 = "" + questions.get(passe).id;
                                }
                            }else if (TOUT_REPONDU.equals("4")) {
                                if (NonRepondu5.isEmpty()) {
                                    NonRepondu5 = "" + questions.get(passe).getId();
                                } else {
                                    NonRepondu5 = NonRepondu5 + "," + questions.get(passe).getId();
                                }
                            }

                        }
                        // ********** FINI TOUS LES QUESTIONS *******************
                        if (passe + 1 == questions.size()) {
                            passe = 0;
                            // REQUETE is emptied first, so each branch below builds it only from
                            // the list of the round that ended.
                            REQUETE = "";
                            // Example: in round "0" with questions 3, 5 and 8, leaving 5 blank
                            // gives NonRepondu1 "5". The round then becomes "1", REQUETE becomes
                            // "5", and the next load holds only question 5. Both branches of the
                            // inner test leave REQUETE equal to NonRepondu1, because REQUETE was
                            // just emptied.
                            if (TOUT_REPONDU.equals("0")) {
                                    TOUT_REPONDU = "1";
                                    NonRepondu2 = "";
                                    NonRepondu3 = "";
                                    if (NonRepondu1.isEmpty()) {
                                        REQUETE = NonRepondu1;

                                    } else {
                                        REQUETE += NonRepondu1;
                                    }

                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :" + REQUETE);
                                    System.out.println("nonRepondu1 :" + TOUT_REPONDU);
                                    System.out.println("nonRepondu1 :" + NonRepondu1);
                                    System.out.println("nonRepondu2 :" + NonRepondu2);
                                    System.out.println("nonRepondu3 :" + NonRepondu3);
                                    System.out.println("SIZE :" + questions.size());
                                    System.out.println("PASSE :" + passe);
                                    System.out.println("***************************************************************************** :");
                            } else if (TOUT_REPONDU.equals("1")) {
                                    TOUT_REPONDU = "2";
                                    NonRepondu1 = "";
                                    NonRepondu3 = "";
                                    if (!NonRepondu2.isEmpty()) {
                                        REQUETE += NonRepondu2;

                                        System.out.println("***************************************************************************** :");
                                        System.out.println("Requete :" + REQUETE);
                                        System.out.println("nonRepondu1 :" + TOUT_REPONDU);
                                        System.out.println("nonRepondu1 :" + NonRepondu1);
                                        System.out.println("nonRepondu2 :" + NonRepondu2);
                                        System.out.println("nonRepondu3 :" + NonRepondu3);
                                        System.out.println("SIZE :" + questions.size());
                                        System.out.println("PASSE :" + passe);
                                        System.out.println("***************************************************************************** :");


                                    } else {
                                        REQUETE = NonRepondu2;
                                    }
                            } else if (TOUT_REPONDU.equals("2")) {
                                    TOUT_REPONDU = "3";
                                    NonRepondu1 = "";
                                    NonRepondu2 = "";
                                    if (NonRepondu3.isEmpty()) {
                                        REQUETE = NonRepondu3;

                                    } else {
                                        REQUETE += NonRepondu3;
                                    }

                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :" + REQUETE);
                                    System.out.println("nonRepondu1 :" + TOUT_REPONDU);
                                    System.out.println("nonRepondu1 :" + NonRepondu1);
                                    System.out.println("nonRepondu2 :" + NonRepondu2);
                                    System.out.println("nonRepondu3 :" + NonRepondu3);
                                    System.out.println("SIZE :" + questions.size());
                                    System.out.println("PASSE :" + passe);
                                    System.out.println("***************************************************************************** :");

                            } else if (TOUT_REPONDU.equals("3")) {
                                    TOUT_REPONDU = "1";
                                    NonRepondu2 = "";
                                    NonRepondu3 = "";
                                    if (NonRepondu1.isEmpty()) {
                                        REQUETE = NonRepondu1;

                                    } else {
                                        REQUETE += NonRepondu1;
                                    }

                            }else if (TOUT_REPONDU.equals("4")) {
                                TOUT_REPONDU = "5";
                                NonRepondu2 = "";
                                NonRepondu3 = "";
                                NonRepondu1 = "";
                                if (NonRepondu5.isEmpty()) {
                                    REQUETE = NonRepondu5;

                                } else {
                                    REQUETE += NonRepondu5;
                                }

                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + REQUETE);
                                System.out.println("nonRepondu1 :" + TOUT_REPONDU);
                                System.out.println("nonRepondu1 :" + NonRepondu1);
                                System.out.println("nonRepondu2 :" + NonRepondu2);
                                System.out.println("nonRepondu3 :" + NonRepondu3);
                                System.out.println("nonRepondu4 :" + NonRepondu4);
                                System.out.println("nonRepondu5 :" + NonRepondu5);
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + passe);
                                System.out.println("***************************************************************************** :");



                            }
                            // ************ REFRESH QUESTIONS***********
                            questions.clear();
                            String query = "select * from lesquestions where id in("+idList(REQUETE)+")";
                            questions = db.queryQuestions(query);

                        } else {
                            // Before the last question only the index moves; the next screen
                            // reloads the same list from REQUETE or COURS and finds its question
                            // through PASSE_RANG.
                            passe = passe + 1;
                        }
                    }
                    // *************AFFICHER LE SCORE SI CRUX VIDE *****************
                    if ((questions.size() == 0)) {
                        if ((questions.size() == 0)) {
                            // ********** AFFICHER LE SCORE SI FINI DANS (TOUT_REPONDU)**************
                            Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                            intent.putExtra("PASSE_RANG", " passe.toString()");
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("fausseRep", fausseRep);
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }

                    } else if (questions.size() > 0) {
                        // **********REOMAND A QUESTION TYPE "1" *****************
                        if (questions.get(passe).type.equals("1")) {
                            // The extras carry the whole run: PASSE_RANG and REQUETE let the next
                            // screen rebuild the list and find its question, and Score,
                            // Encouragement, the round and the id lists continue from here. Only
                            // this type also receives fausseRep.
                            Intent intent = new Intent(getApplicationContext(), ChoixActivity.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep", fausseRep);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "2" *****************
                        if (questions.get(passe).type.equals("2")) {
                            Intent intent = new Intent(getApplicationContext(), SelectionActivity.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "3" *****************
                        if (questions.get(passe).type.equals("3")) {
                            Intent intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "6" *****************
                        if (questions.get(passe).type.equals("6")) {
                            Intent intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            // The image-choice screen also gets the question's image name as
                            // ImgchoixInit.
                            intent.putExtra("ImgchoixInit", questions.get(passe).image);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "5" *****************
                        if (questions.get(passe).type.equals("5")) {
                            Intent intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "0" *****************
                        if (questions.get(passe).type.equals("0")) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "20" *****************
                        if (questions.get(passe).type.equals("20")) {
                            // Type "20" starts a fresh instance of this class, which rebuilds all
                            // its state from these extras in onCreate.
                            Intent intent = new Intent(getApplicationContext(), Division1.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "22" *****************
                        if (questions.get(passe).getType().equals("22")) {
                            Intent intent = new Intent(getApplicationContext(), Division2.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "23" *****************
                        if (questions.get(passe).getType().equals("23")) {
                            Intent intent = new Intent(getApplicationContext(), Division3.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }
                        // **********REOMAND A QUESTION TYPE "24" *****************
                        if (questions.get(passe).getType().equals("24")) {
                            Intent intent = new Intent(getApplicationContext(), Division4.class);
                            intent.putExtra("PASSE_RANG", passe.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", Encouragement.toString());
                            intent.putExtra("Score", Score.toString());
                            intent.putExtra("TOUT_REPONDU", TOUT_REPONDU);
                            intent.putExtra("QuestionNonRepondu", question_non_repondu);
                            intent.putExtra("NonRepondu1", NonRepondu1);
                            intent.putExtra("NonRepondu2", NonRepondu2);
                            intent.putExtra("NonRepondu3", NonRepondu3);
                            intent.putExtra("REQUETE", REQUETE);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            startActivity(intent);
                        }

                    }

                    // Whether or not another screen was started, this screen is reset for the
                    // question at passe: the quotient field and the validate button are enabled
                    // again and the feedback texts are cleared.
                    kharij.setEnabled((enabledDesabled == 0) ? true : false);
                    btnValider.setEnabled((enabledDesabled == 0) ? true : false);

                    kharij.setText("");
                    texte.setText("");
                    mytxtview.setText("");
                    // The bound check keeps get(passe) in range when the reload returned fewer
                    // questions.
                    if (passe < questions.size()) {
                        txtquestion.setText(questions.get(passe).question + "\n");
                        if (questions.get(passe).explanation != null && !questions.get(passe).explanation.trim().matches("")) {
                            btnIndice.setVisibility(View.VISIBLE);
                        } else {
                            btnIndice.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The hint button ends hidden after every Next; only a later Validate or Go
                    // shows it again.
                    btnIndice.setVisibility(View.INVISIBLE);
                }
            }
        });


    }

    /**
     * The keyboard "Go" action runs the same validation as the button, comparing both the
     * quotient and the remainder.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener(){

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Only IME_ACTION_GO triggers the check; other editor actions pass through untouched.
            if (i== EditorInfo.IME_ACTION_GO){
                // As with the button, both fields must be filled; otherwise only a toast is shown.
                if (kharij.getText().toString().trim().isEmpty() || reste.getText().toString().trim().isEmpty()) {
                    Toast toast = Toast.makeText(Division1.this, " Please enter your answers ... ", Toast.LENGTH_SHORT);
                    toast.show();

                }else{

                    if (passe < questions.size()) {
                        if (questions.get(passe).explanation != null && (!questions.get(passe).explanation.trim().equals("")) && (!questions.get(passe).explanation.trim().isEmpty())) {
                            btnIndice.setVisibility(View.VISIBLE);
                        } else {
                            btnIndice.setVisibility(View.INVISIBLE);
                        }
                    }
                    String userAnswer = texte.toString();
                    userAnswer = userAnswer.replace("  ", " ");
                    userAnswer = userAnswer.trim();
                    // Here the quotient is only trimmed, while the remainder in the test below
                    // also has pairs of spaces collapsed; both are compared ignoring case.
                    userAnswer = kharij.getText().toString();
                    userAnswer = userAnswer.trim();

                    // the quotient field is compared with choice6 and the remainder field with wrong1
                    if (questions.get(passe).choice6.equalsIgnoreCase(userAnswer) && questions.get(passe).wrong1.equalsIgnoreCase(reste.getText().toString().replaceAll("  ", " ").trim())) {
                        try {
                            imgOui.setImageResource(R.drawable.ok1);
                            imgOuireste.setImageResource(R.drawable.ok1);
                            // The same lock and wraparound as in the validate handler, and the
                            // score is again raised before speaking.
                            kharij.setEnabled((enabledDesabled == 0) ? false : true);
                            btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                            reste.setEnabled((enabledDesabled == 0) ? false : true);

                            if (Encouragement == encouragements.length-1 ){
                                Encouragement = 3;
                            }
                            Score += 1;
                            try {
                                // If the index is out of range, the catch resets it to 3, tries
                                // speech again with that line, and also shows it in green.
                                tts.speak(encouragements[Encouragement], TextToSpeech.QUEUE_FLUSH, null);
                            }catch (Exception ex){
                                Encouragement = 3;
                                tts.speak(encouragements[Encouragement], TextToSpeech.QUEUE_FLUSH, null);
                                texte.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[Encouragement] + "</font></b>"));
                            }



                            // The id is removed from fausseRep with the same three passes as in
                            // the validate handler.
                            if (fausseRep.contains(String.valueOf(questions.get(passe).id)+",")) {
                                String replacement = String.valueOf(questions.get(passe).id) + ",";
                                fausseRep = fausseRep.replace(replacement,"");
                            }
                            if (fausseRep.contains("," + String.valueOf(questions.get(passe).id))) {
                                String replacement = "," + String.valueOf(questions.get(passe).id);
                                fausseRep = fausseRep.replace(replacement,"");
                            }
                            if (!fausseRep.contains(",")) {
                                fausseRep = fausseRep.replace(String.valueOf(questions.get(passe).id),"");

                            }
                            Encouragement+=1;

                        } catch (Exception e) {
                        }
                    } else {
                        texte.setText(questions.get(passe).answer.toString());
                        mytxtview.append("The correct answer is: ");
                        // One test covers both the wrong-quotient and the wrong-remainder case
                        // here. The stored values appear after "Q : " and "R : ", and the typed
                        // entries are struck through in red.
                        mytxtview.setText(Html.fromHtml ("Q : " + questions.get(passe).choice6.toString() + "" + ""));
                        quotientRep.setText(Html.fromHtml ("R : " + questions.get(passe).wrong1.toString()  + "" + ""));
                        reste.setText(Html.fromHtml("<font color='red'><<strike>" + reste.getText().toString() + "</<strike></font>"));
                        kharij.setText(Html.fromHtml("<font color='red'><strike>" + kharij.getText().toString() + "</<strike></font>"));
                        texte.setText(Html.fromHtml("<span style='text-decoration: underline;'>" +" La réponse est incorrecte. "+ "</span><span> <b>  <font color='red'>" +"</font></b>"));


                        // The same alternation of the two wrong-answer lines; then the id goes to
                        // the list chosen by condFausseRep.
                        tts.speak(encouragements[non], TextToSpeech.QUEUE_FLUSH, null);
                        non += 1;
                        if (non >= 2) {
                            non = 0;
                        }
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(questions.get(passe).id);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + Score);
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            } else {
                                fausseRep1 = fausseRep1 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + Score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(questions.get(passe).id);

                            } else {
                                fausseRep2 = fausseRep2 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + Score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            }
                        }

                        // The inputs are locked until Next, as after a right answer.
                        kharij.setEnabled((enabledDesabled == 0) ? false : true);
                        btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                        reste.setEnabled((enabledDesabled == 0) ? false : true);
                        try {
                            imgOui.setImageResource(R.drawable.nnon1);
                            imgOuireste.setImageResource(R.drawable.nnon1);
                            kharij.setEnabled((enabledDesabled == 0) ? false : true);
                            btnValider.setEnabled((enabledDesabled == 0) ? false : true);
                        } catch (Exception e) {

                        }
                    }
                }

            }
            // Returning false leaves the action unconsumed, so the editor's default handling of Go
            // still runs after the check.
            return false;
        }
    };

    /**
     * Turns a comma list into a comma list of numbers only: each piece is trimmed, and empty
     * pieces and pieces that do not parse as a long are dropped. For example, " 12, x,,007,-3"
     * gives "12,7,-3"; null, or a list without numbers, gives "".
     */
    private static String idList(String ids) {
        StringBuilder sb = new StringBuilder();
        if (ids == null) {
            return "";
        }
        for (String part : ids.split(",")) {
            String t = part.trim();
            if (t.isEmpty()) {
                continue;
            }
            try {
                // Values beyond the range of long also throw NumberFormatException and are dropped
                // like text.
                long id = Long.parseLong(t);
                // A comma is written only before the second and later kept ids, so the result
                // never starts or ends with one.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            } catch (NumberFormatException e) {
            }
        }
        return sb.toString();
    }

    /**
     * Back opens the home screen of the current discipline instead of closing this one:
     * CONJUGAISON goes to IndexActivity, GRAMMAIRE to Grammaire, LEXIQUE to LexiqueActivity,
     * ORTHOGRAPHE to OrthographeActivity, and anything else, including an empty discipline, to
     * PrincipalActivity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = null;
        if (discipline.equals("CONJUGAISON")) {
            intent = new Intent(getApplicationContext(), IndexActivity.class);
        } else if (discipline.equals("GRAMMAIRE")) {
            intent = new Intent(getApplicationContext(), Grammaire.class);
        } else if (discipline.equals("LEXIQUE")) {
            intent = new Intent(getApplicationContext(), LexiqueActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            intent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            intent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), PrincipalActivity.class);
        }

        // super.onBackPressed is not called, so the back key does not finish this activity; the
        // chosen screen is started on top of it.
        startActivity(intent);
    }

    /**
     * Shuts down the speech engine created in onCreate before the activity itself is torn down;
     * the null check skips the call when tts was never assigned.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
