/*
 * Runs one quiz screen for a division question. onCreate rebuilds the session from intent extras,
 * loads the question list either by course or by a list of ids, and shows the current question's
 * text and three of its stored fields. The validate button and the keyboard Go action both compare
 * the typed answer with choice5, update the score, speak a phrase through TextToSpeech and record
 * wrong ids. The next button records wrong and blank answers, then either advances the rank or,
 * after the last question, starts a new pass over the questions left blank. It then starts the
 * activity that matches the next question's type and passes the session state on as extras. Back
 * returns to a screen chosen by the discipline extra, and onDestroy releases the speech engine.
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
 * Holds the quiz session in public fields. onCreate fills them from the starting intent's extras,
 * and each outgoing intent writes them back, so score, rank and the id lists carry over from one
 * screen to the next only through those extras.
 */
public class Division3 extends AppCompatActivity {
    /**
     * Holds the typed answer. Both check paths read it, and the next button treats text that is
     * blank after trimming as an unanswered question.
     */
    public EditText answerInput;
    /**
     * Shows the rejected input in red strike-through when the validate button finds it wrong. The
     * keyboard path leaves it unchanged.
     */
    public TextView resultView;
    public TextView questionView;
    public TextView feedbackText;
    /**
     * A check sets it to ok1 or nnon1, and the next button makes it invisible, so the mark for one
     * answer does not stay on the next question.
     */
    public ImageView resultImage;
    public Button validateButton;
    public TextView historyView;
    public Button nextButton;
    /**
     * Starts invisible. A check makes it visible only when the current question's explanation is
     * non-null and not blank, and a click opens IndiceActivity with the session state.
     */
    public Button hintButton;
    /**
     * Built here with the activity as context, then replaced in onCreate by a new instance, which
     * is the one every query below uses.
     */
    public QuestionDatabase database = new QuestionDatabase(this);
    /**
     * The questions of the current pass, indexed by rank. The next button swaps in the result of
     * an id query when a pass ends.
     */
    public List<Question> questions;
    /**
     * Zero-based index into questions. onCreate resets it to 0 when the PASSE_RANG extra is
     * missing, is not a number, or points past the end of the list.
     */
    public Integer rank = 0;
    /**
     * sumView, quotientView and remainderView get the current question's choice4, choice6 and
     * wrong1 once, in onCreate; nothing else here changes them.
     */
    public TextView sumView;
    public TextView quotientView;
    public TextView remainderView;
    /**
     * Released by the next button when set. Setting it to null afterwards keeps a later press from
     * releasing the same player twice.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read from the Score extra, with 0 when it is missing or not a number. Each correct check
     * adds 1, and the value is passed on as Score.
     */
    public Integer score = 0;
    /**
     * Selects which list a wrong check appends to: "0" feeds wrongAnswers1, "1" feeds
     * wrongAnswers2, and any other value records nothing.
     */
    public String wrongAnswerMode = "0";
    /**
     * wrongAnswers1 and wrongAnswers2 are comma-separated question ids such as "4,9". They are
     * read from the intent and passed on as fausseRep1 and fausseRep2.
     */
    public String wrongAnswers1 = "";
    public String wrongAnswers2 = "";
    /**
     * Comma-separated ids whose stored answer field differed from the input when the next button
     * was pressed; a correct check removes the id again. It is not read from the intent, so each
     * instance starts it empty.
     */
    public String wrongAnswers = "";
    /**
     * Sent as QuestionNonRepondu. No code here assigns it, so it stays empty.
     */
    public String unansweredQuestions = "";
    /**
     * Pass marker stored as text. "0" is the first pass over the course; "1", "2" and "3" then
     * cycle over the questions left blank in the pass before, and "4" leads to "5".
     */
    public String phase = "0";
    /**
     * Comma-separated question ids for the current pass; empty means the list comes from the
     * course. Each end of pass rebuilds it from one of the unanswered lists.
     */
    public String query = "";
    /**
     * unanswered1 to unanswered5 collect the ids of questions left blank: phases "0" and "3" feed
     * unanswered1, "1" feeds unanswered2, "2" feeds unanswered3 and "4" feeds unanswered5. The
     * outgoing question intents carry only the first three.
     */
    public String unanswered1 = "";
    public String unanswered2 = "";
    public String unanswered3 = "";
    public String unanswered4 = "";
    public String unanswered5 = "";
    /**
     * Stays 0 in all the code here, so each check disables the input and button and the next
     * button enables them again.
     */
    public Integer inputEnabled = 0;
    public String discipline = "";
    /**
     * Phrases for the speech engine. Entries 0 and 1 follow wrong answers, and entries from 3 on
     * follow correct ones; the array literal in onCreate has 98 entries.
     */
    public String[] encouragements = null;
    /**
     * Index of the next phrase to speak after a correct check. It counts up from the Encouragement
     * extra, or from 2 when that extra is missing, and goes back to 3 on reaching the last index,
     * 97.
     */
    public Integer encouragementIndex = 3;
    /**
     * Index of the phrase for a wrong check, read from the non extra with 0 as the fallback.
     */
    public Integer wrongIndex = 0;
    /**
     * Created in onCreate. Its listener sets US English once the engine is ready, and onDestroy
     * shuts it down.
     */
    public TextToSpeech tts;

    /**
     * Builds the screen and restores the session from extras. It needs at least one question in
     * the loaded list, because with an empty list questions.get(0) below throws. It also needs the
     * COURS extra when no REQUETE is given, because that read has no try around it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set on the window before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_division3);
        database = new QuestionDatabase(this);

        // Forces French as the JVM default locale and as the locale of the base context's
        // resources, so locale-dependent lookups and formatting use French from here on.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        final TextView enteteMsg = findViewById(R.id.btnEntete);
        sumView = findViewById(R.id.makssoum);
        quotientView = findViewById(R.id.kharij);
        remainderView = findViewById(R.id.reste);
        answerInput = findViewById(R.id.maksoumalih);
        questionView = findViewById(R.id.textQuestion);
        validateButton = findViewById(R.id.btnValider);
        nextButton = findViewById(R.id.btnSuivant);
        feedbackText = findViewById(R.id.txtBonneRep);
        resultImage = findViewById(R.id.imgOui);
        historyView = findViewById(R.id.mytxtview);
        resultView = findViewById(R.id.resultat);
        hintButton = findViewById(R.id.btnIndice);
        // The hint stays hidden until an answer has been checked.
        hintButton.setVisibility(View.INVISIBLE);
        try {
            // A missing extras bundle or REQUETE key throws here, and the catch turns that into an
            // empty query.
            query = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception i) {
            query = "";
        }

        // An empty query loads the whole course named by COURS. A non-empty one loads only the
        // listed ids, as when a later pass replays the questions left blank.
        if (query.isEmpty()) {
            questions = database.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            query = getIntent().getExtras().get("REQUETE").toString();
            // idList keeps only the parts that parse as whole numbers, so the IN clause holds
            // nothing but numeric ids; a REQUETE of "5, 8" becomes in(5,8).
            questions = database.queryQuestions("select * from lesquestions where id in(" + idList(query) + ")");
        }

        // Correct answers use entries 3 to 96 in order, through encouragementIndex; wrong answers
        // use only entries 0 and 1, through wrongIndex.
        encouragements = new String[] {
        		"More efforts ","Pay atention to your mistakes","Excellent job","Good","well done !","Good work"," Amazing","Excellent job","Fantastic ", "Perfect", "So Good", "Perfect work", "Very good"," Keep going",
        		 "Excellent job","Good","well done !","Good work"," Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
        		 "Excellant","Good","well done","Good work"," You are the best", "Waw, You are right ","Perfect", "Excellent job","Good","well done !","Good work"," Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
        		 "Excellent job","Good","well done !","Good work"," Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
        		 "Excellent job","Good","well done !","Good work"," Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
        		 "Excellent job","Good","well done !","Good work"," Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
        		 "Excellent job","Good","well done !","Good work"," Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going",
        		 "Excellent job","Good","well done !","Good work"," Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going" };
        // Each optional extra is read in its own try, so a missing key or a bad number resets only
        // that one value to its fallback, and the remaining extras are still read.
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception i) {
            score = 0;
        }
        try {
            // A PASSE_RANG that is not an integer, such as the fixed text that some exits in this
            // class send, fails to parse and gives rank 0.
            rank = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception i) {
            rank = 0;
        }
        try {
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception i) {
            discipline = "";
        }
        try {
            wrongAnswerMode = getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception i) {
            wrongAnswerMode = "0";
        }
        try {
            wrongAnswers1 = getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception i) {
            wrongAnswers1 = "";
        }
        try {
            wrongAnswers2 = getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception i) {
            wrongAnswers2 = "";
        }

        try {
            // TOUT_REPONDU carries the phase; when it is missing, the session starts again at
            // phase "0".
            phase = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception i) {
            phase = "0";
        }
        try {
            unanswered1 = getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception i) {
            unanswered1 = "";
        }
        try {
            unanswered2 = getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception i) {
            unanswered2 = "";
        }
        try {
            unanswered3 = getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception i) {
            unanswered3 = "";
        }
        try {
            unanswered4 = getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception i) {
            unanswered4 = "";
        }
        try {
            unanswered5 = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception i) {
            unanswered5 = "";
        }
        try {
            // The fallback here is 2, not the field's initial 3, so the first correct answer
            // without this extra speaks entry 2.
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception i) {
            encouragementIndex = 2;
        }
        try {
            // A non value of 5, for example, makes the first wrong answer speak entry 5; the
            // increment then reaches 6, which wraps to 0.
            wrongIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception i) {
            wrongIndex = 0;
        }
        try {
            Intent extras = getIntent();
            String Connected = extras.getExtras().get("Connected").toString();
        } catch (Exception i) {

        }


        // On any status other than ERROR the listener sets US English on the tts field. On ERROR
        // it only shows a toast, and later speak calls still go to this instance.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                } else {
                    Toast.makeText(Division3.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A rank past the end, for example 5 with three questions, falls back to the first
        // question instead of failing on get.
        if (rank >= questions.size()) {
            rank = 0;
        }

        // Fills the three extra text views with choice4, choice6 and wrong1. Later questions
        // usually reach the screen through a new activity started by the next button.
        questionView.setText(questions.get(rank).question);
        sumView.setText(questions.get(rank).choice4);
        quotientView.setText(questions.get(rank).choice6);

        remainderView.setText(questions.get(rank).wrong1);
        String imgName = questions.get(rank).image;

        String PACKAGE_NAME = getApplicationContext().getPackageName();

        // getIdentifier takes the full package:drawable/name form and returns 0 when no such
        // drawable exists. The id is only printed to standard output.
        int imgId = getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + imgName, null, null);
        System.out.println("*********************************************************************** ");
        System.out.println("IMG ID :: " + imgId);
        System.out.println("PACKAGE_NAME :: " + PACKAGE_NAME);

        // Opens IndiceActivity for the current question. It passes rank under three keys and
        // CORRECTION as "1", and includes only the first three unanswered lists.
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextIntent = new Intent(getApplicationContext(), IndiceActivity.class);
                nextIntent.putExtra("EXTRA_TEXT", rank.toString());
                nextIntent.putExtra("PASSE_RANG", rank.toString());
                nextIntent.putExtra("RANG_TEXT", rank.toString());
                // COURS is read again from this activity's intent rather than from a field, so it
                // must still be present when the hint is opened.
                nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                nextIntent.putExtra("fausseRep1", wrongAnswers1);
                nextIntent.putExtra("fausseRep2", wrongAnswers2);
                nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                nextIntent.putExtra("DISCIPLINE", discipline);
                nextIntent.putExtra("CORRECTION", "1");
                nextIntent.putExtra("REQUETE", query);
                nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                nextIntent.putExtra("Score", score.toString());
                nextIntent.putExtra("TOUT_REPONDU", phase);
                nextIntent.putExtra("NonRepondu1", unanswered1);
                nextIntent.putExtra("NonRepondu2", unanswered2);
                nextIntent.putExtra("NonRepondu3", unanswered3);
                startActivity(nextIntent);

            }
        });

        // editorListener is an instance field set at construction, so it already exists when
        // onCreate attaches it here.
        answerInput.setOnEditorActionListener(editorListener);
        // Checks the typed answer against the current question, shows the mark, speaks a phrase,
        // and updates the score and the wrong-answer lists. The input and button stay disabled
        // until the next button.
        validateButton.setOnClickListener(new Button.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // matches("") is true only for an empty string. An
                                                  // answer made only of spaces gets past this check
                                                  // and is compared as blank after trimming.
                                                  if (answerInput.getText().toString().matches("")) {
                                                      //Popup
                                                      Toast.makeText(Division3.this, " Please enter your answers ... ", Toast.LENGTH_SHORT).show();

                                                  } else {

                                                      // The hint becomes visible only after an answer is
                                                      // checked, and only for a question whose explanation
                                                      // is non-null and not blank after trimming.
                                                      if (rank < questions.size()) {
                                                          if (questions.get(rank).explanation != null) {
                                                              if (!questions.get(rank).explanation.trim().equals("")) {
                                                                  if (!questions.get(rank).explanation.trim().isEmpty()) {
                                                                      hintButton.setVisibility(View.VISIBLE);
                                                                  } else {
                                                                      hintButton.setVisibility(View.INVISIBLE);

                                                                  }
                                                              } else {
                                                                  hintButton.setVisibility(View.INVISIBLE);

                                                              }
                                                          } else {
                                                              hintButton.setVisibility(View.INVISIBLE);

                                                          }
                                                      }

                                                      feedbackText.toString().replaceAll("  ", " ");
                                                      feedbackText.toString().trim();
                                                      // Normalises the input by replacing each pair of
                                                      // spaces with one and trimming the ends; a run of
                                                      // three spaces still leaves two.
                                                      String answer = answerInput.getText().toString().replaceAll("  ", " ").trim();
                                                      // The expected answer is choice5 with every space
                                                      // removed, so a choice5 of "12 r 3" matches only
                                                      // input typed as "12r3"; input that keeps the spaces
                                                      // does not match.
                                                      String answerAtti = questions.get(rank).choice5.replaceAll(" ", "").trim();
                                                      // equalsIgnoreCase ignores letter case, so "12R3"
                                                      // also counts as correct against "12r3".
                                                      if (answer.equalsIgnoreCase(answerAtti.toString().toString())) {
                                                          try {
                                                              resultImage.setImageResource(R.drawable.ok1);
                                                              // With inputEnabled at 0 this disables the field and
                                                              // button, so a question can be scored only once
                                                              // before the next button enables them again.
                                                              answerInput.setEnabled((inputEnabled == 0 ? false : true));
                                                              validateButton.setEnabled((inputEnabled == 0 ? false : true));
                                                              // When the index has reached the last entry, 97 for
                                                              // this array, it goes back to 3 before speaking, so
                                                              // correct-answer phrases cycle over entries 3 to 96.
                                                              if (encouragementIndex == encouragements.length-1)
                                                              	encouragementIndex = 3;
                                                              // The score rises before speaking, so a failure in
                                                              // speak does not lose the point.
                                                              score = score + 1;

                                                              try {
                                                                  // QUEUE_FLUSH drops any phrase still being spoken,
                                                                  // so the new one plays at once. An index past the
                                                                  // end of the array throws while the argument is
                                                                  // evaluated, and the catch below handles it.
                                                                  tts.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                                                              } catch (Exception i) {
                                                                  encouragementIndex = 3;

                                                                  // The phrase is shown as green bold text only when
                                                                  // speaking fails, and then it uses entry 3 after the
                                                                  // reset.
                                                                  feedbackText.setText(Html.fromHtml("<b>  <font color='" + "#85C441" + "'>" + encouragements[encouragementIndex] + "</font></b>"));
                                                              }

                                                              // A correct answer removes this question's id from
                                                              // wrongAnswers.
                                                              if (wrongAnswers.contains(String.valueOf(questions.get(rank).id) + ",")) {
                                                                  // Example: with wrongAnswers "4,7,9" and id 7, this
                                                                  // step removes "7," and leaves "4,9". For id 9 the
                                                                  // next step removes ",9" and leaves "4,7".
                                                                  wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id) + ",", "");
                                                              }
                                                              if (wrongAnswers.contains("," + String.valueOf(questions.get(rank).id))) {
                                                                  wrongAnswers = wrongAnswers.replace("," + String.valueOf(questions.get(rank).id), "");
                                                              }
                                                              // A list without commas holds at most one id.
                                                              // Removing the id text here turns "9" into "" when
                                                              // the id is 9, and leaves "4" unchanged.
                                                              if (!wrongAnswers.contains(",")) {
                                                                  wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id), "");
                                                              }

                                                              // The index advances only after a correct check runs
                                                              // through, so the next correct answer speaks the
                                                              // following phrase.
                                                              encouragementIndex = encouragementIndex + 1;

                                                          } catch (Exception e) {

                                                          }

                                                      } else {
                                                          // choice5 is first put into feedbackText only so it
                                                          // can be copied into historyView after the Q and d
                                                          // labels. The next step then replaces it with the
                                                          // failure message.
                                                          feedbackText.setText(questions.get(rank).choice5.toString());
                                                          historyView.append("Q:  ");
                                                          historyView.append("d : " + "" + feedbackText.getText());
                                                          feedbackText.setText(Html.fromHtml("<font color='" + "red" + "'> La réponse est incorrecte...  </font></b>"));
                                                          // Shows the rejected input struck through in red and
                                                          // hides the input field itself.
                                                          resultView.setText(Html.fromHtml(" <font color='red'><strike>" + answerInput.getText().toString() + "</strike></font>"));
                                                          answerInput.setVisibility(View.INVISIBLE);
                                                          // wrongIndex runs 0, 1 and then wraps, so only
                                                          // the first two entries are spoken for wrong
                                                          // answers.
                                                          tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);
                                                          wrongIndex = wrongIndex + 1;
                                                          if (wrongIndex >= 2) {
                                                              wrongIndex = 0;
                                                          }


                                                          // Each list grows comma-separated: empty gives "7",
                                                          // and a later wrong id 9 gives "7,9". An id can be
                                                          // appended again if the same question is checked
                                                          // wrong in a later pass.
                                                          if (wrongAnswerMode.equals("0")) {
                                                              if (wrongAnswers1.isEmpty()) {

                                                                  wrongAnswers1 = String.valueOf(questions.get(rank).id);
                                                                  // These lines only print the lists and score to
                                                                  // standard output.
                                                                  System.out.println(new StringBuilder("Reponse Fausse1 :").append(wrongAnswers1).toString());
                                                                  System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                                                  System.out.println(new StringBuilder("SCORE :").append(score).toString());
                                                                  System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(wrongAnswers2).toString());
                                                                  
                                                              } else {
                                                                  wrongAnswers1 = new StringBuilder().append(wrongAnswers1).append(",").append(questions.get(rank).id).toString();

                                                                  System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                                                  System.out.println(new StringBuilder("SCORE :").append(score).toString());
                                                                  System.out.println(new StringBuilder("Reponse Fausse1 :").append(wrongAnswers1).toString());
                                                                  System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                                                  System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(wrongAnswers2).toString());
                                                              }

                                                          } else if (wrongAnswerMode.equals("1")) {
                                                              if (wrongAnswers2.isEmpty()) {
                                                                  wrongAnswers2 = String.valueOf(questions.get(rank).id);
                                                              } else {
                                                                  wrongAnswers2 = new StringBuilder().append(wrongAnswers2).append(",").append(questions.get(rank).id).toString();

                                                                  System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                                                  System.out.println(new StringBuilder("SCORE :").append(score).toString());
                                                                  System.out.println(new StringBuilder("Reponse Fausse1 :").append(wrongAnswers1).toString());
                                                                  System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                                                  System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(wrongAnswers2).toString());
                                                              }

                                                          }
                                                          // Disabled here and again in the try below; with
                                                          // inputEnabled at 0, both calls set false.
                                                          answerInput.setEnabled((inputEnabled == 0 ? false : true));
                                                          validateButton.setEnabled((inputEnabled == 0 ? false : true));

                                                          try {

                                                              // Shows the nnon1 mark for a wrong answer.
                                                              resultImage.setImageResource(R.drawable.nnon1);
                                                              answerInput.setEnabled((inputEnabled == 0 ? false : true));
                                                              validateButton.setEnabled((inputEnabled == 0 ? false : true));
                                                          } catch (Exception e) {
                                                          }
                                                      }
                                                  }
                                              }
                                          }
        );

        // Moves on from the current question. It records the question as wrong or unanswered,
        // advances rank or starts a new pass, starts the screen for the next question's type, and
        // resets this screen.
        nextButton.setOnClickListener(new Button.OnClickListener() {

                                          @Override
                                          public void onClick(View v) {

                                              // A rank of exactly 300 skips all recording and goes
                                              // to ChoixActivity with the score, the phase and the
                                              // wrong-answer lists.
                                              if (rank == 300) {
                                                  Intent nextIntent = new Intent(getApplicationContext(), ChoixActivity.class);
                                                  // PASSE_RANG here is fixed text, not a number; this
                                                  // class would read such a value back as rank 0.
                                                  nextIntent.putExtra("PASSE_RANG", " passe.toString()");
                                                  nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                  nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                                                  nextIntent.putExtra("Score", score.toString());
                                                  nextIntent.putExtra("TOUT_REPONDU", phase);
                                                  nextIntent.putExtra("fausseRep1", wrongAnswers1);
                                                  nextIntent.putExtra("fausseRep2", wrongAnswers2);
                                                  nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                                                  nextIntent.putExtra("DISCIPLINE", discipline);
                                                  nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                                                  startActivity(nextIntent);
                                              } else {

                                                  // Applies the same wrap as the check paths before
                                                  // the index is passed on as Encouragement.
                                                  if (encouragementIndex == encouragements.length-1)
                                                      encouragementIndex = 3;

                                                  if (mediaPlayer != null) {
                                                      mediaPlayer.release();
                                                      mediaPlayer = null;
                                                  }
                                                  // With no questions loaded, the session goes to
                                                  // ScoreActivity with the score and the wrong-answer
                                                  // lists.
                                                  if (questions.size() == 0) {
                                                      Intent nextIntent = new Intent(getApplicationContext(), ScoreActivity.class);
                                                      nextIntent.putExtra("PASSE_RANG", " passe.toString()");
                                                      nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                      nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                                                      nextIntent.putExtra("Score", score.toString());
                                                      nextIntent.putExtra("TOUT_REPONDU", phase);
                                                      nextIntent.putExtra("fausseRep1", wrongAnswers1);
                                                      nextIntent.putExtra("fausseRep2", wrongAnswers2);
                                                      nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                                                      nextIntent.putExtra("DISCIPLINE", discipline);
                                                      startActivity(nextIntent);
                                                  }

                                                  if (questions.size() > 0) {

                                                      // Recording compares the input with the question's
                                                      // answer field, not with choice5 as the checks do.
                                                      // The input gets the same space handling as in the
                                                      // validate path, but the stored value keeps its
                                                      // spaces.
                                                      String answer = answerInput.getText().toString().replaceAll("  ", " ").trim();

                                                      if (!questions.get(rank).answer.equalsIgnoreCase(answer)) {

                                                          // Ids are appended comma-separated, for example "3"
                                                          // and then "3,8". Blank input is compared too, so it
                                                          // ends up here unless the answer field is itself
                                                          // empty.
                                                          if (wrongAnswers.isEmpty()) {
                                                              wrongAnswers = String.valueOf(questions.get(rank).id);
                                                          } else {

                                                              wrongAnswers = new StringBuilder().append(wrongAnswers).append(",").append(questions.get(rank).id).toString();

                                                              System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                                                              System.out.println(new StringBuilder().append("SCORE :").append(score).toString());
                                                              System.out.println(new StringBuilder().append("Reponse Fausse :").append(wrongAnswers).toString());
                                                          }
                                                      }

                                                      //  UNANSWERED:

                                                      if (answerInput.getText().toString().trim().equals("")) {
                                                          // Blank answers go to the list for the current
                                                          // phase. Phases "0" and "3" both use unanswered1,
                                                          // and a phase outside "0" to "4" records nothing.
                                                          if (phase.equals("0")) {
                                                              if (!unanswered1.isEmpty()) {

                                                                  unanswered1 = new StringBuilder().append(unanswered1).append(",").append(questions.get(rank).id).toString();

                                                              } else {
                                                                  unanswered1 = String.valueOf(questions.get(rank).id);

                                                              }
                                                          } else if (phase.equals("1")) {
                                                              // In phase "1", blanks collect in unanswered2, which
                                                              // becomes the id list of phase "2".
                                                              if (unanswered2.isEmpty()) {
                                                                  unanswered2 = String.valueOf(questions.get(rank).getId());
                                                              } else {
                                                                  unanswered2 = new StringBuilder().append(unanswered2).append(",").append(questions.get(rank).id).toString();


                                                              }
                                                          } else if (phase.equals("2")) {
                                                              // In phase "2", blanks go to unanswered3, which
                                                              // phase "3" replays.
                                                              if (unanswered3.isEmpty()) {
                                                                  unanswered3 = String.valueOf(questions.get(rank).getId());
                                                              } else {
                                                                  unanswered3 = new StringBuilder().append(unanswered3).append(",").append(questions.get(rank).id).toString();


                                                              }
                                                          } else if (phase.equals("3")) {
                                                              // In phase "3", blanks go back to unanswered1, which
                                                              // the end of that pass replays as phase "1".
                                                              if (!unanswered1.isEmpty()) {
                                                                  unanswered1 = new StringBuilder().append(unanswered1).append(",").append(questions.get(rank).id).toString();
                                                              } else {
                                                                  unanswered1 = String.valueOf(questions.get(rank).id);


                                                              }
                                                          } else if (phase.equals("4")) {
                                                              // In phase "4", blanks go to unanswered5, which is
                                                              // replayed when phase "4" ends and phase "5" begins.
                                                              if (unanswered5.isEmpty()) {
                                                                  unanswered5 = String.valueOf(questions.get(rank).getId());
                                                              } else {
                                                                  unanswered5 = new StringBuilder().append(unanswered5).append(",").append(questions.get(rank).id).toString();

                                                              }
                                                          }

                                                      }

                                                      // The last question of the list ends the pass: rank
                                                      // restarts at 0 and the phase chooses the next pass.
                                                      // Otherwise only rank advances.
                                                      if ((rank + 1) == questions.size()) {
                                                          rank = 0;
                                                          // query is cleared first, so in each branch below
                                                          // both ways of building it give just the chosen
                                                          // unanswered list; the empty and non-empty cases end
                                                          // with the same value.
                                                          query = "";
                                                          if (!phase.equals("0")) {

                                                              // Example: after phase "1" with unanswered2 "6,11",
                                                              // the next pass is phase "2" over questions 6 and
                                                              // 11. unanswered1 and unanswered3 are emptied so
                                                              // they can collect fresh blanks.
                                                              if (phase.equals("1")) {

                                                                  phase = "2";
                                                                  unanswered1 = "";
                                                                  unanswered3 = "";


                                                                  if (!unanswered2.isEmpty()) {

                                                                      query = new StringBuilder().append(query).append(unanswered2).toString();

                                                                      System.out.println("***************************************************************************** :");
                                                                      System.out.println("Requete :" + query);
                                                                      System.out.println("nonRepondu1 :" + phase);
                                                                      System.out.println("nonRepondu1 :" + unanswered1);
                                                                      System.out.println("nonRepondu2 :" + unanswered2);
                                                                      System.out.println("nonRepondu3 :" + unanswered3);
                                                                      System.out.println("SIZE :" + questions.size());
                                                                      System.out.println("PASSE :" + rank);
                                                                      System.out.println("***************************************************************************** :");
                                                                  } else
                                                                      query = unanswered2;

                                                              } else if (phase.equals("2")) {

                                                                  // Phase "2" moves to "3" and replays unanswered3,
                                                                  // after clearing the other two lists.
                                                                  phase = "3";
                                                                  unanswered1 = "";
                                                                  unanswered2 = "";


                                                                  if (unanswered3.isEmpty()) {

                                                                      query = unanswered3;
                                                                  } else {

                                                                      query = new StringBuilder().append(query).append(unanswered3).toString();
                                                                  }

                                                                  System.out.println("***************************************************************************** :");
                                                                  System.out.println("Requete :" + query);
                                                                  System.out.println("nonRepondu1 :" + phase);
                                                                  System.out.println("nonRepondu1 :" + unanswered1);
                                                                  System.out.println("nonRepondu2 :" + unanswered2);
                                                                  System.out.println("nonRepondu3 :" + unanswered3);
                                                                  System.out.println("SIZE :" + questions.size());
                                                                  System.out.println("PASSE :" + rank);
                                                                  System.out.println("***************************************************************************** :");

                                                              } else if (phase.equals("3")) {
                                                                  // Phase "3" moves back to "1" and replays
                                                                  // unanswered1, so phases 1, 2 and 3 keep cycling as
                                                                  // long as there are blanks.
                                                                  phase = "1";
                                                                  unanswered2 = "";
                                                                  unanswered3 = "";

                                                                  if (unanswered1.isEmpty()) {

                                                                      query = unanswered1;
                                                                  } else {

                                                                      query = new StringBuilder().append(query).append(unanswered1).toString();
                                                                  }

                                                              } else if (!phase.equals("3")) {

                                                                  // Only phase "4" has a transition here, to "5". For
                                                                  // phase "5" or any other value, phase stays as it is
                                                                  // and query stays empty.
                                                                  if (phase.equals("4")) {

                                                                      phase = "5";
                                                                      unanswered2 = "";
                                                                      unanswered3 = "";
                                                                      unanswered1 = "";

                                                                      if (unanswered5.isEmpty()) {

                                                                          query = unanswered5;
                                                                      } else {

                                                                          query = new StringBuilder().append(query).append(unanswered5).toString();
                                                                      }

                                                                      System.out.println("***************************************************************************** :");
                                                                      System.out.println("Requete :" + query);
                                                                      System.out.println("nonRepondu1 :" + phase);
                                                                      System.out.println("nonRepondu1 :" + unanswered1);
                                                                      System.out.println("nonRepondu2 :" + unanswered2);
                                                                      System.out.println("nonRepondu3 :" + unanswered3);
                                                                      System.out.println("nonRepondu4 :" + unanswered4);
                                                                      System.out.println("nonRepondu5 :" + unanswered5);
                                                                      System.out.println("SIZE :" + questions.size());
                                                                      System.out.println("PASSE :" + rank);
                                                                      System.out.println("***************************************************************************** :");
                                                                  }
                                                              }
                                                          } else {

                                                              // The first pass, phase "0", is followed by phase
                                                              // "1" over the questions left blank in it, which
                                                              // unanswered1 holds. No transition in this class
                                                              // leads back to "0".
                                                              phase = "1";
                                                              unanswered2 = "";
                                                              unanswered3 = "";

                                                              if (unanswered1.isEmpty()) {

                                                                  query = unanswered1;
                                                              } else {

                                                                  query = new StringBuilder().append(query).append(unanswered1).toString();
                                                              }
                                                              System.out.println("***************************************************************************** :");
                                                              System.out.println("Requete :" + query);
                                                              System.out.println("nonRepondu1 :" + phase);
                                                              System.out.println("nonRepondu1 :" + unanswered1);
                                                              System.out.println("nonRepondu2 :" + unanswered2);
                                                              System.out.println("nonRepondu3 :" + unanswered3);
                                                              System.out.println("SIZE :" + questions.size());
                                                              System.out.println("PASSE :" + rank);
                                                              System.out.println("***************************************************************************** :");

                                                          }


                                                          // The finished list is emptied before the reload.
                                                          // With an empty query, idList gives an empty IN
                                                          // list.
                                                          questions.clear();
                                                          questions = database.queryQuestions("select * from lesquestions where id in(" + idList(query) + ")");

                                                      } else {
                                                          // Within a pass, rank moves to the next index of the
                                                          // same list.
                                                          rank = rank + 1;

                                                      }
                                                  }

                                                  // When the reload returns no questions, the session
                                                  // ends at ScoreActivity. This is the only
                                                  // ScoreActivity exit that also passes wrongAnswers
                                                  // as fausseRep.
                                                  if (questions.size() == 0) {
                                                      if (questions.size() == 0) {
                                                          Intent nextIntent = new Intent(getApplicationContext(), ScoreActivity.class);
                                                          nextIntent.putExtra("PASSE_RANG", " passe.toString()");
                                                          nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                          nextIntent.putExtra("fausseRep", wrongAnswers);
                                                          nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                                                          nextIntent.putExtra("Score", score.toString());
                                                          nextIntent.putExtra("TOUT_REPONDU", phase);
                                                          nextIntent.putExtra("fausseRep1", wrongAnswers1);
                                                          nextIntent.putExtra("fausseRep2", wrongAnswers2);
                                                          nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                                                          nextIntent.putExtra("DISCIPLINE", discipline);
                                                          startActivity(nextIntent);
                                                      }
                                                  } else if (questions.size() > 0) {

                                                      // The next question's type code picks the activity
                                                      // to start; types "20" and "23" both open this class
                                                      // again, and any other code starts nothing.
                                                      Intent nextIntent;
                                                      // The extras set in the type "1", "6" and "24"
                                                      // branches are written again by the shared block
                                                      // below with the same values, because putExtra
                                                      // replaces a key. Only fausseRep for type "1" and
                                                      // ImgchoixInit for type "6" are added beyond that
                                                      // block.
                                                      if (questions.get(rank).type.equals("1")) {
                                                          nextIntent = new Intent(getApplicationContext(), ChoixActivity.class);
                                                          nextIntent.putExtra("PASSE_RANG", rank.toString());
                                                          nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                          nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                                                          nextIntent.putExtra("Score", score.toString());
                                                          nextIntent.putExtra("TOUT_REPONDU", phase);
                                                          nextIntent.putExtra("QuestionNonRepondu", unansweredQuestions);
                                                          nextIntent.putExtra("NonRepondu1", unanswered1);
                                                          nextIntent.putExtra("NonRepondu2", unanswered2);
                                                          nextIntent.putExtra("NonRepondu3", unanswered3);
                                                          nextIntent.putExtra("REQUETE", query);
                                                          nextIntent.putExtra("fausseRep", wrongAnswers);

                                                      } else if (questions.get(rank).type.equals("2")) {
                                                          nextIntent = new Intent(getApplicationContext(), SelectionActivity.class);
                                                      } else if (questions.get(rank).type.equals("3")) {
                                                          nextIntent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                                                      } else if (questions.get(rank).type.equals("6")) {
                                                          nextIntent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                                                          nextIntent.putExtra("PASSE_RANG", rank.toString());
                                                          nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                          nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                                                          nextIntent.putExtra("Score", score.toString());
                                                          nextIntent.putExtra("TOUT_REPONDU", phase);
                                                          nextIntent.putExtra("QuestionNonRepondu", unansweredQuestions);
                                                          nextIntent.putExtra("NonRepondu1", unanswered1);
                                                          nextIntent.putExtra("NonRepondu2", unanswered2);
                                                          nextIntent.putExtra("NonRepondu3", unanswered3);
                                                          nextIntent.putExtra("REQUETE", query);
                                                          nextIntent.putExtra("fausseRep1", wrongAnswers1);
                                                          nextIntent.putExtra("fausseRep2", wrongAnswers2);
                                                          nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                                                          nextIntent.putExtra("ImgchoixInit", questions.get(rank).image);
                                                          nextIntent.putExtra("DISCIPLINE", discipline);
                                                      } else if (questions.get(rank).type.equals("5")) {
                                                          nextIntent = new Intent(getApplicationContext(), ImgMainActivity.class);
                                                      } else if (questions.get(rank).type.equals("0")) {
                                                          nextIntent = new Intent(getApplicationContext(), MainActivity.class);
                                                      } else if (questions.get(rank).type.equals("20")) {
                                                          nextIntent = new Intent(getApplicationContext(), Division3.class);
                                                      } else if (questions.get(rank).type.equals("22")) {
                                                          nextIntent = new Intent(getApplicationContext(), Division2.class);
                                                      } else if (questions.get(rank).type.equals("23")) {
                                                          nextIntent = new Intent(getApplicationContext(), Division3.class);
                                                      } else if (questions.get(rank).type.equals("24")) {
                                                          nextIntent = new Intent(getApplicationContext(), Division4.class);
                                                          nextIntent.putExtra("PASSE_RANG", rank.toString());
                                                          nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                          nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                                                          nextIntent.putExtra("Score", score.toString());
                                                          nextIntent.putExtra("TOUT_REPONDU", phase);
                                                          nextIntent.putExtra("QuestionNonRepondu", unansweredQuestions);
                                                          nextIntent.putExtra("NonRepondu1", unanswered1);
                                                          nextIntent.putExtra("NonRepondu2", unanswered2);
                                                          nextIntent.putExtra("NonRepondu3", unanswered3);
                                                          nextIntent.putExtra("REQUETE", query);
                                                          nextIntent.putExtra("fausseRep1", wrongAnswers1);
                                                          nextIntent.putExtra("fausseRep2", wrongAnswers2);
                                                          nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                                                      } else
                                                          nextIntent = null;
                                                      // unknown question types open no activity but still reset the screen below
                                                      if (nextIntent != null) {
                                                          // Each recognised type gets the same session extras,
                                                          // using the rank and lists as updated above, so the
                                                          // started screen resumes at the right question of
                                                          // the right pass.
                                                          nextIntent.putExtra("PASSE_RANG", rank.toString());
                                                          nextIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                          nextIntent.putExtra("Encouragement", encouragementIndex.toString());
                                                          nextIntent.putExtra("Score", score.toString());
                                                          nextIntent.putExtra("TOUT_REPONDU", phase);
                                                          nextIntent.putExtra("QuestionNonRepondu", unansweredQuestions);
                                                          nextIntent.putExtra("NonRepondu1", unanswered1);
                                                          nextIntent.putExtra("NonRepondu2", unanswered2);
                                                          nextIntent.putExtra("NonRepondu3", unanswered3);
                                                          nextIntent.putExtra("REQUETE", query);
                                                          nextIntent.putExtra("fausseRep1", wrongAnswers1);
                                                          nextIntent.putExtra("fausseRep2", wrongAnswers2);
                                                          nextIntent.putExtra("condFausseRep", wrongAnswerMode);
                                                          nextIntent.putExtra("DISCIPLINE", discipline);
                                                          // This activity is not finished after starting the
                                                          // next one, so each question screen stays on the
                                                          // back stack.
                                                          startActivity(nextIntent);
                                                      }
                                                  }

                                                  // With inputEnabled at 0, this enables again the
                                                  // input and button that a check disabled, and the
                                                  // views below are cleared for the next question.
                                                  answerInput.setEnabled((inputEnabled == 0 ? true : false));
                                                  validateButton.setEnabled((inputEnabled == 0 ? true : false));
                                                  answerInput.setText("");
                                                  feedbackText.setText("");
                                                  historyView.setText("");
                                                  resultImage.setVisibility(View.INVISIBLE);
                                                  // An empty list skips showing a question, since rank
                                                  // 0 is not below size 0.
                                                  if (rank < questions.size()) {
                                                      // Here the question text gets a trailing newline,
                                                      // which the display in onCreate does not add.
                                                      questionView.setText(new StringBuilder().append(questions.get(rank).getQuestion()).append("\n").toString());
                                                      if (questions.get(rank).getExplanation() != null) {
                                                          if (!questions.get(rank).getExplanation().matches("")) {
                                                              hintButton.setVisibility(View.VISIBLE);
                                                          } else {
                                                              hintButton.setVisibility(View.INVISIBLE);

                                                          }
                                                      } else {
                                                          hintButton.setVisibility(View.INVISIBLE);

                                                      }
                                                  }
                                                  // Whichever branch above ran, the hint ends hidden
                                                  // after moving on; only a later check shows it
                                                  // again.
                                                  hintButton.setVisibility(View.INVISIBLE);
                                              }

                                          }
                                      }

        )

        ;


    }


    /**
     * Builds a comma-separated list of longs from ids. Each part between commas is trimmed and
     * parsed, and parts that do not parse are dropped; for example "12, 7,x,,3" gives "12,7,3" and
     * "" gives "". Passing null throws on split.
     */
    private static String idList(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String part : ids.split(",")) {
            try {
                long id = Long.parseLong(part.trim());
                // A comma goes in only before the second and later kept ids, so no leading or
                // doubled commas appear even when parts are dropped.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // Appending the parsed long rather than the raw part also turns forms such as
                // "007" into "7".
                sb.append(id);
            } catch (NumberFormatException e) {
                // not a question id
            }
        }
        return sb.toString();
    }

    /**
     * Handles the keyboard Go action in the same way as the validate button, except in answer
     * matching, history text and the display of a wrong answer.
     */
    public TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // handled is never set to true, so the method returns false for Go as well, and the
            // system's default handling runs after the check.
            boolean handled = false;

            // Only the Go action is handled. Other keyboard actions are ignored and return false,
            // so the system keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // As with the button, only an empty string is rejected; whitespace-only input is
                // compared after trimming.
                if (answerInput.getText().toString().matches("")) {
                    Toast.makeText(Division3.this, " Please enter your answers ... ", Toast.LENGTH_SHORT).show();

                } else {
                    if (rank < questions.size()) {
                        if (questions.get(rank).explanation != null) {
                            if (!questions.get(rank).explanation.trim().equals("")) {
                                if (!questions.get(rank).explanation.trim().isEmpty()) {
                                    hintButton.setVisibility(View.VISIBLE);
                                } else {
                                    hintButton.setVisibility(View.INVISIBLE);

                                }
                            } else {
                                hintButton.setVisibility(View.INVISIBLE);

                            }
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);

                        }
                    }

                    feedbackText.toString().replace("  ", " ");
                    feedbackText.toString().trim();
                    // Unlike the button path, this keyboard path only trims the input and keeps the
                    // spaces of choice5, so spaced input can be judged differently.
                    String answer = answerInput.getText().toString().trim();

                    // Example: a choice5 of "12 r 3" matches the typed "12 R 3" here but not
                    // "12r3", which is the reverse of the button path.
                    if (questions.get(rank).choice5.equalsIgnoreCase(answer)) {
                        try {
                            resultImage.setImageResource(R.drawable.ok1);
                            answerInput.setEnabled((inputEnabled == 0 ? false : true));
                            validateButton.setEnabled((inputEnabled == 0 ? false : true));
                            if (encouragementIndex == encouragements.length-1)
                            	encouragementIndex = 3;
                            // The score and the phrase index follow the same rules as in the
                            // button path.
                            score = score + 1;
                            try {
                                tts.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception i) {
                                // After a failed speak, the index resets to 3, and entry 3 is
                                // spoken once more and also shown in green.
                                encouragementIndex = 3;

                                tts.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                                feedbackText.setText(Html.fromHtml("<b>  <font color='" + "#85C441" + "'>" + encouragements[encouragementIndex] + "</font></b>"));
                            }


                            if (wrongAnswers.contains(String.valueOf(questions.get(rank).id) + ",")) {
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id) + ",", "");
                            }
                            if (wrongAnswers.contains("," + String.valueOf(questions.get(rank).id))) {
                                wrongAnswers = wrongAnswers.replace("," + String.valueOf(questions.get(rank).id), "");
                            }
                            if (!wrongAnswers.contains(",")) {
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id), "");
                            }

                            encouragementIndex = encouragementIndex + 1;
                        } catch (Exception e) {

                        }


                    } else {
                        // historyView is replaced here with the d label and choice5, while the
                        // button path appends it after a Q label.
                        feedbackText.setText(questions.get(rank).choice5.toString());

                        historyView.setText("d : " + "" + feedbackText.getText() + "");
                        // The keyboard path shows a different failure message and, unlike the
                        // button path, leaves the input visible and resultView unchanged.
                        feedbackText.setText(Html.fromHtml("<span style='text-decoration: underline;'> La réponse est fausse. </span><span> :<b>  <font color='red'></font></b>"));
                        // wrongIndex is shared with the button path, so switching between the two
                        // paths continues a single sequence of phrases.
                        tts.speak(encouragements[wrongIndex], TextToSpeech.QUEUE_FLUSH, null);

                        wrongIndex = wrongIndex + 1;
                        if (wrongIndex >= 2) {
                            wrongIndex = 0;
                        }
                        // Wrong ids are recorded according to wrongAnswerMode, exactly as in the
                        // button path.
                        if (wrongAnswerMode.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(rank).id);
                                System.out.println(new StringBuilder("Reponse Fausse1 :").append(wrongAnswers1).toString());
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println(new StringBuilder("SCORE :").append(score).toString());
                                System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(wrongAnswers2).toString());
                                
                            } else {
                                wrongAnswers1 = new StringBuilder().append(wrongAnswers1).append(",").append(questions.get(rank).id).toString();

                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println(new StringBuilder("SCORE :").append(score).toString());
                                System.out.println(new StringBuilder("Reponse Fausse1 :").append(wrongAnswers1).toString());
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(wrongAnswers2).toString());
                            }

                        } else if (wrongAnswerMode.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(rank).id);
                            } else {
                                wrongAnswers2 = new StringBuilder().append(wrongAnswers2).append(",").append(questions.get(rank).id).toString();

                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println(new StringBuilder("SCORE :").append(score).toString());
                                System.out.println(new StringBuilder("Reponse Fausse1 :").append(wrongAnswers1).toString());
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(wrongAnswers2).toString());
                            }

                        }
                        answerInput.setEnabled((inputEnabled == 0 ? false : true));
                        validateButton.setEnabled((inputEnabled == 0 ? false : true));

                        try {

                            // Shows the nnon1 mark and keeps the input disabled until the next
                            // button is pressed.
                            resultImage.setImageResource(R.drawable.nnon1);
                            answerInput.setEnabled((inputEnabled == 0 ? false : true));
                            validateButton.setEnabled((inputEnabled == 0 ? false : true));
                        } catch (Exception e) {
                        }
                    }
                }

            }

            return handled;
        }
    };

    /**
     * Back does not call super, so this activity is not finished; a menu screen chosen by the
     * discipline extra is started on top instead.
     */
    @Override
    public void onBackPressed() {
        Intent nextIntent;
        // CONJUGAISON, GRAMMAIRE, LEXIQUE and ORTHOGRAPHE each map to their own screen. Any other
        // value, including the empty fallback, goes to PrincipalActivity.
        if (discipline.equals("CONJUGAISON")) {
            nextIntent = new Intent(getApplicationContext(), IndexActivity.class);
        } else if (discipline.equals("GRAMMAIRE")) {
            nextIntent = new Intent(getApplicationContext(), Grammaire.class);
        } else if (discipline.equals("LEXIQUE")) {
            nextIntent = new Intent(getApplicationContext(), LexiqueActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            nextIntent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            nextIntent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else {
            nextIntent = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        startActivity(nextIntent);
    }

    /**
     * Shuts the speech engine down before the activity is destroyed. The null check covers an
     * onCreate that threw before creating it.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
