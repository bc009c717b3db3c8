/*
 * Runs one typed-answer step of a quiz: it shows the question or explanation at the current rank,
 * checks the typed answer, and moves to the next question's screen. The quiz state travels between
 * screens only as Intent extras. onCreate reads the score, the rank, the comma-separated lists of
 * wrong and unanswered question ids, the round marker and the query, then loads the question list,
 * either by course or by the ids in REQUETE. The validate button and the keyboard GO action run
 * nearly the same check, which updates the score and the wrong-answer lists. The Next button
 * records the current question as wrong or unanswered, advances the rank or starts a new round
 * from an unanswered list, and launches the activity that matches the next question's type, or
 * ScoreActivity when no questions remain.
 */
package norrovik.math.sixen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.List;
import java.util.Locale;

/**
 * The view references and the quiz counters are public fields so that the anonymous listeners
 * created in onCreate can read and change them. onCreate restores nothing from savedInstanceState,
 * so the state exists only in these fields and in the incoming Intent.
 */
public class IndiceActivity extends AppCompatActivity {

    /**
     * The two correction images are filled only when the explanation names a drawable; otherwise
     * the first is hidden.
     */
    public ImageView _img1;
    public ImageView _img2;
    /**
     * Made visible after a correct check and hidden again after a wrong check or on Next.
     */
    public ImageView successImage;
    public Button _btnHint;
    /**
     * Receives the character-by-character correction of a wrong answer and is cleared on Next,
     * because the check appends to its current text.
     */
    public TextView _video;
    public TextView _question;
    /**
     * The typed answer; its text is compared with the stored answer and cleared on Next.
     */
    public EditText _réponse;
    public Button _btnValider;
    public Button _btnNext;
    /**
     * Holds the feedback message after each check, and briefly holds the plain correct answer as
     * the source for the character comparison.
     */
    public TextView _embed;

    /**
     * Set up in onCreate and shut down in onDestroy; it speaks the praise message after a correct
     * answer.
     */
    public TextToSpeech speech;
    /**
     * Constructed here and again in onCreate; the listeners read the field, so they use the
     * instance created in onCreate.
     */
    public QuestionDatabase database = new QuestionDatabase(this);
    /**
     * The questions of the current round; the Next button replaces it when the last question of a
     * round is passed.
     */
    public List<Question> questions;
    /**
     * Index into questions, read from PASSE_RANG and reset to 0 when it is out of range or when a
     * round ends.
     */
    public Integer rank = 0;
    /**
     * Count of correct checks, carried between screens in the "Score" extra.
     */
    public Integer score = 0;

    /**
     * wrongAnswerCondition picks the list that collects wrong ids on a check: "0" for
     * wrongAnswer1, "1" for wrongAnswer2. wrongAnswers collects the ids left wrong when Next is
     * pressed. allAnswered is the round marker that picks which unanswered list gets blank
     * answers. query holds the comma-separated ids that make up the next round.
     */
    public String wrongAnswerCondition = "0",wrongAnswer1 ="",wrongAnswer2 ="",wrongAnswers = "",unansweredQuestion = "",
            allAnswered ="0",query = "",unanswered1 = "",unanswered2 = "",unanswered3 = "",unanswered4 = "",unanswered5 = "";
    /**
     * With this at 0, setEnabled(enabledFlag != 0) disables the input after a check and
     * setEnabled(enabledFlag == 0) enables it again on Next.
     */
    public Integer enabledFlag = 0;
    /**
     * Passed through to the next screen unchanged.
     */
    public String discipline = "";
    /**
     * Entries 0 and 1 are the wrong-answer messages and every later entry is praise, so the two
     * index fields below never overlap.
     */
    public String[] encouragements = null;
    /**
     * Starts at 2 so that praise never uses the two wrong-answer messages; when it reaches the
     * last index it is set back to 2 before the message is shown.
     */
    public Integer encouragementIndex = 2;
    /**
     * Alternates between 0 and 1 on each wrong check.
     */
    public Integer wrongEncouragementIndex = 0;

    /**
     * Sets the fullscreen window flag, forces the French locale for resources, binds the views,
     * reads the quiz state from the extras, loads the questions and wires the three listeners.
     * COURS must be present in the extras, because it is read without a fallback both here and in
     * the listeners.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flag is set before setContentView so that the layout is laid out in
        // fullscreen from its first pass.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indice);
        TextView _titre;
        // Replaces the default locale and the base resources configuration with French, so that
        // French resources are used from here on.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Replaces the instance made at field initialisation; every later query goes through this
        // one.
        database = new QuestionDatabase(this);


        _titre =findViewById(R.id.btnEntete);
        _réponse= findViewById(R.id.txtReponse);
        _question=findViewById(R.id.textQuestion);
        _btnValider=findViewById(R.id.btnValider);
        _btnNext = findViewById(R.id.btnSuivant);

        _embed = findViewById(R.id.txtBonneRep);
        _img1 = findViewById(R.id.imgCorrection);
        _img2 = findViewById(R.id.imgcorrection2);
        successImage = findViewById(R.id.imgOui);
        _video = findViewById(R.id.mytxtview);
        _btnHint = findViewById(R.id.btnIndice);
        // The hint button stays hidden until a check finds a non-blank explanation for the current
        // question.
        _btnHint.setVisibility(View.INVISIBLE);
        // The web view is only shown or hidden further down; JavaScript is enabled on its settings
        // here.
        WebView myWebView = findViewById(R.id.mywebview);
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Pressing the keyboard's GO action on the answer field runs the check in
        // editorActionListener.
        _réponse.setOnEditorActionListener(editorActionListener);
        // A correct answer draws praise from index 2 up to length minus 2, because the index is
        // reset to 2 when it equals length minus 1, before the message is shown.
        encouragements = new String[] {"La réponse est fausse !", "Non, la réponse est incorrecte", "Excellante réponse", "Génial", "Magnifique", "bravo champion", "Formidable",
                "Woow, Tu es doué ", "Très Bien", "parfait", "C'est ça", "Tu as réussi", "C'est vraiment bien", "Bien pensé", "Bon travail", "Chapeau",
                "Je te tire chapeau et je m'incline", "Génial", "Magnifique", "bravo Champion", "Formidable", "Woow, Tu es doué ", "Très Bien", "parfait",
                "C'est ça", "Tu as réussi", "C'est vraiment bien", "Bien pensé", "Bon travail", "Chapeau", "Excellante réponse", "Génial", "Magnifique", "bravo Champion", "Formidable",
                "Woow, Tu es doué ", "Très Bien", "parfait", "C'est ça", "Tu as réussi", "C'est vraiment bien", "Bien pensé", "Bon travail", "Chapeau",
                "Je te tire chapeau et je m'incline", "Génial", "Magnifique", "bravo Champion", "Formidable", "Woow, Tu es doué ", "Très Bien", "parfait",
                "C'est ça", "Tu as réussi", "C'est vraiment bien", "Bien pensé", "Bon travail", "Chapeau", "Excellante réponse", "Génial", "Magnifique", "bravo Champion", "Formidable",
                "Woow, Tu es doué ", "Très Bien", "parfait", "C'est ça", "Tu as réussi", "C'est vraiment bien", "Bien pensé", "Bon travail", "Chapeau",
                "Je te tire chapeau et je m'incline", "Génial", "Magnifique", "bravo Champion", "Formidable", "Woow, Tu es doué ", "Très Bien", "parfait",
                "C'est ça", "Tu as réussi", "C'est vraiment bien", "Bien pensé", "Bon travail", "Chapeau"};

        // get index and state from Intent on the previous activity.
        try
        {
            // Each extra is read inside its own try. A missing bundle, a missing key or unparsable
            // text throws there, and the catch sets the default.
            this.score =Integer.parseInt(getIntent().getExtras().get("Score").toString());
        }catch (Exception e){ this.score = 0;}

        // Unlike rank, this read has no fallback: a missing or non-numeric PASSE_RANG throws here.
        // It is clamped together with rank below, before the explanation lookups.
        int passe =Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        try {
            // Reads the same PASSE_RANG key as passe; the value is checked against the list size
            // once the questions are loaded.
            this.rank =Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        }catch (Exception e){ this.rank = 0;}
        try {
            this.discipline =getIntent().getExtras().get("DISCIPLINE").toString();
        }catch (Exception e){ this.discipline = "";}
        try {
            // Defaults to "0", so wrong ids go to wrongAnswer1 unless the previous screen passed
            // "1".
            this.wrongAnswerCondition =getIntent().getExtras().get("condFausseRep").toString();
        }catch (Exception e){ this.wrongAnswerCondition = "0";}
        try {
            this.wrongAnswer1 =getIntent().getExtras().get("fausseRep1").toString();
        }catch (Exception e){ this.wrongAnswer1 = "";}
        try {
            this.wrongAnswer2 =getIntent().getExtras().get("fausseRep2").toString();
        }catch (Exception e){ this.wrongAnswer2 = "";}
        try {
            // Defaults to "0", the first round, in which blank answers are added to unanswered1.
            this.allAnswered =getIntent().getExtras().get("TOUT_REPONDU").toString();
        }catch (Exception e){ this.allAnswered = "0";}
        try {
            this.unanswered1 =getIntent().getExtras().get("NonRepondu1").toString();
        }catch (Exception e){ this.unanswered1 = "";}
        try {
            this.unanswered2 =getIntent().getExtras().get("NonRepondu2").toString();
        }catch (Exception e){ this.unanswered2 = "";}
        try {
            this.unanswered3 =getIntent().getExtras().get("NonRepondu3").toString();
        }catch (Exception e){ this.unanswered3 = "";}
        try {
            this.unanswered4 =getIntent().getExtras().get("NonRepondu4").toString();
        }catch (Exception e){ this.unanswered4 = "";}
        try {
            this.unanswered5 =getIntent().getExtras().get("NonRepondu5").toString();
        }catch (Exception e){ this.unanswered5 = "";}
        try {
            // Defaults to 2, the first praise entry.
            this.encouragementIndex =Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        }catch (Exception e){ this.encouragementIndex = 2;}
        try {
            // An empty query means this is not a retry round, so the questions come from the
            // course.
            this.query =getIntent().getExtras().get("REQUETE").toString();
        }catch (Exception e){ this.query = "";}

        // The course read has no try around it; a missing COURS extra throws here.
        if(this.query.isEmpty()) {
          this.questions = this.database.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        }else {
            this.query = getIntent().getExtras().get("REQUETE").toString();
            // Ids such as "12, 7" become '12','7' through quoteIdList. The select prefix, that
            // quoted list and the closing parenthesis are passed with the database to
            // ActivityHelpers.queryWithBuilder, and its result becomes the question list.
            this.questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in(" ),quoteIdList(query), ")",this.database);
        }
        // The engine starts asynchronously; the French language is set only when initialisation
        // does not report ERROR. The speak calls in the checks sit inside a try.
        speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                // Any status other than ERROR is treated as ready.
                if(status != TextToSpeech.ERROR) {
                    speech.setLanguage(Locale.FRENCH);
                }
            }
        });

        // Keeps rank inside the list. For example, rank 5 with 3 questions becomes 0. An empty
        // list also gives 0, and get(0) below then throws, so the list must not be empty.
        if (this.rank >= questions.size())
            this.rank = 0;
        // From here on passe equals rank, so the question and the explanation lookups use the same
        // index.
        passe = this.rank;

        // The question is rendered as HTML; the branches below may hide it or replace it with the
        // explanation.
        _question.setText(Html.fromHtml(questions.get(this.rank).question));

        // An explanation containing "image" is treated as a drawable name. It is shown in _img1
        // and the question's image field is shown in _img2, while the web view and the question
        // text are hidden.
        if(questions.get(passe).explanation.contains("image")) {
            myWebView.setVisibility(View.GONE);
            _question.setVisibility(View.GONE);
            _img1.setVisibility(View.VISIBLE);
            _img2.setVisibility(View.VISIBLE);
            String s1 = questions.get(passe).explanation; // image à afficher
            String s2 = questions.get(passe).image; // image à afficher
            String PACKAGE_NAME = getApplicationContext().getPackageName();
            // Builds the name "package:drawable/name" for getIdentifier, which returns 0 when no
            // drawable of that name exists.
            int imgId = getResources().getIdentifier(ActivityHelpers.concatThree(PACKAGE_NAME ,":drawable/",s1), null, null);
            int imgId2 = getResources().getIdentifier(ActivityHelpers.concatThree(PACKAGE_NAME ,":drawable/",s2), null, null);
            System.out.println("*********************************************************************** ");
            System.out.println("IMG ID :: "+imgId);
            System.out.println("PACKAGE_NAME :: "+PACKAGE_NAME);
            _img1.setImageBitmap(BitmapFactory.decodeResource(getResources(),imgId));
            _img2.setImageBitmap(BitmapFactory.decodeResource(getResources(),imgId2));
            _img1.setVisibility(View.VISIBLE);
        } else {
            // An explanation containing "$" hides both the question text and the web view. The two
            // visibility calls on the web view run in order, so it ends up INVISIBLE.
            if(questions.get(passe).explanation.contains("$")) {
                _question.setVisibility(View.INVISIBLE);
                myWebView.setVisibility(View.VISIBLE);
                myWebView.setVisibility(View.INVISIBLE);
                _question.setVisibility(View.INVISIBLE);
            } else {
               // For any other explanation, the explanation text replaces the question set just
               // above, in the same TextView.
               _question.setText(Html.fromHtml(questions.get(passe).explanation));

                myWebView.setVisibility(View.INVISIBLE);
                _question.setVisibility(View.VISIBLE);
            }_img1.setVisibility(View.INVISIBLE);
        }
        // The second image is made visible whichever branch ran above.
        _img2.setVisibility(View.VISIBLE);
        // listen for clicking the hint button
        _btnHint.setOnClickListener(new View.OnClickListener() {

            // The extras carry the current rank under PASSE_RANG so the new screen shows the same
            // question. wrongAnswers, NonRepondu4 and NonRepondu5 are not among them, so the new
            // screen starts those from their defaults.
            public void onClick(View v) {
                // Opens this same screen again for the current rank, carrying over the quiz
                // state read in onCreate.
                Intent newActivity = new Intent(getApplicationContext(),
                        IndiceActivity.class);
                // pass the current index to the new activity to be used for
                // answers
                newActivity.putExtra("EXTRA_TEXT", rank.toString());
                newActivity.putExtra("PASSE_RANG", rank.toString());
                newActivity.putExtra("RANG_TEXT", rank.toString());
                newActivity.putExtra("REQUETE", query);
                newActivity.putExtra("Score", score.toString());
                newActivity.putExtra("Encouragement", encouragementIndex.toString());
                newActivity.putExtra("TOUT_REPONDU", allAnswered);
                newActivity.putExtra("NonRepondu1", unanswered1);
                newActivity.putExtra("NonRepondu2", unanswered2);
                newActivity.putExtra("NonRepondu3", unanswered3);
                // COURS is read again from this screen's Intent and throws if it is absent.
                newActivity.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                newActivity.putExtra("fausseRep1", wrongAnswer1);
                newActivity.putExtra("fausseRep2", wrongAnswer2);
                newActivity.putExtra("condFausseRep", wrongAnswerCondition);
                newActivity.putExtra("DISCIPLINE", discipline);
                    // No finish call follows, so this screen remains below the new one.
                    startActivity(newActivity);

            }

        });
        // listen for clicking the validate button
        _btnValider.setOnClickListener(new View.OnClickListener() {

            // Runs only when ActivityHelpers.isTextEmpty reports text in the answer field. It
            // shows or hides the hint, compares the answer, then updates the score and feedback or
            // the correction and wrong-answer lists.
            public void onClick(View v) {
                if (!ActivityHelpers.isTextEmpty(_réponse)) {
                    // The hint button is shown only when the explanation is non-null and not blank
                    // after trimming.
                    if (rank < questions.size()) {
                        if((questions.get(rank).explanation != null)
                                && (! questions.get(rank).explanation.trim().equals("")) && (! questions.get(rank).explanation.trim().isEmpty()))
                            _btnHint.setVisibility(View.VISIBLE);
                        else
                            _btnHint.setVisibility(View.INVISIBLE);
                    }
                    String userTypedAnswer = _embed.toString().replaceAll("  "," ").trim();
                    // replaceAll turns each pair of spaces into one in a single pass. For example,
                    // "a   b" with three spaces becomes "a  b" with two, and then trim removes the
                    // outer spaces.
                    userTypedAnswer = _réponse.getText().toString().replaceAll("  "," ").trim();

                    // show whether answer is right or wrong
                    if (ActivityHelpers.equalsIgnoreCaseText(questions.get(rank).answer,userTypedAnswer)) {
                        try {
                            // With enabledFlag at 0 this disables the field and the button, so the
                            // same answer cannot be scored twice before Next.
                            _réponse.setEnabled(enabledFlag != 0);
                            _btnValider.setEnabled(enabledFlag != 0);
                            successImage.setVisibility(View.VISIBLE);
                            // The index wraps back to 2 before use, so the message lookup stays
                            // inside the praise entries.
                            if(encouragementIndex == encouragements.length - 1)
                                encouragementIndex = 2;
                            ++score;
                            // If the index is outside the array or speaking throws, the catch
                            // falls back to entry 2 and shows it without speech.
                            try {
                                _embed.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[encouragementIndex]+"</font></b>"));
                                speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }catch (Exception e){
                                encouragementIndex = 2;
                                _embed.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[encouragementIndex]+"</font></b>"));
                            }
                            // Removes the current id from the comma list in wrongAnswers. For
                            // example, "4,12,7" with id 12 matches "12," and becomes "4,7". A lone
                            // "12" has no comma, so the third test clears it to "".
                            if (wrongAnswers.contains(String.valueOf(questions.get(rank).id)+","))
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id)+",","");
                            if (wrongAnswers.contains(","+String.valueOf(questions.get(rank).id)))
                                wrongAnswers = wrongAnswers.replace("," + String.valueOf(questions.get(rank).id),"");
                            if (!wrongAnswers.contains(","))
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id),"");
                            // Advanced only after the message is shown, so the next correct answer
                            // uses the following praise entry.
                            ++encouragementIndex;

                        } catch (Exception e)
                        {;}
                    } else {
                        // The correct answer is put into _embed as plain text so that the loop
                        // below can read it character by character; _embed is overwritten again
                        // after the loop.
                        _embed.setText(questions.get(rank).answer.toString());

                                // show the correct answer, marking each character that differs from the typed one
                                _video.append("La bonne réponse est : ");
                                // Walks the correct answer and compares each lowercased character
                                // with the typed character at the same position. For example, the
                                // answer "Chat" and the typed "chit" give green C, green h, red
                                // underlined a, green t. Positions past the end of the typed text
                                // are marked red.
                                for(int i = 0; i < _embed.length(); ++i){
                                    if (i < _réponse.length())
                                        if (_embed.getText().toString().toLowerCase().charAt(i) == _réponse.getText().charAt(i))
                                            _video.append("<font color='#85C441'>"+_embed.getText().toString().charAt(i)+"</font>");
                                        else
                                            _video.append("<font color='red'><u>"+_embed.getText().toString().charAt(i)+"</u></font>");
                                    else
                                        _video.append("<font color='red'><u>"+_embed.getText().toString().charAt(i)+"</u></font>");

                                }
                                // The appended text holds markup as plain characters; parsing it
                                // again with Html.fromHtml turns the font and underline tags into
                                // styling.
                                _video.setText(Html.fromHtml(""+_video.getText()));
                                _embed.setText(Html.fromHtml("<span style='text-decoration: underline;'> La bonne réponse est: </span>"+"<span> :<b> "+" <font color='#85C441'>" + questions.get(rank).answer.toString()+"</font></b>"));
                                // The final feedback is a wrong-answer message from entry 0 or 1,
                                // which replaces the correct-answer line set just before.
                                _embed.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[wrongEncouragementIndex]+"</font></b>"));
                                ++wrongEncouragementIndex;
                                // Keeps the index alternating 0, 1, 0, 1 across wrong checks.
                                if( wrongEncouragementIndex == 2)
                                    wrongEncouragementIndex = 0;
                                // With condition "0" the id goes to wrongAnswer1, with "1" to
                                // wrongAnswer2, and with any other value it is not recorded. For
                                // example, wrongAnswer1 is "" then "9" then "9,4".
                                if (wrongAnswerCondition.equals("0"))
                                    if (wrongAnswer1.isEmpty()) {
                                        wrongAnswer1 = String.valueOf(questions.get(rank).id);
                                        System.out.println("Reponse Fausse1 :"+ wrongAnswer1);
                                        System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                        System.out.println("SCORE :" + score);
                                        System.out.println("Reponse Fausse 2 :"+ wrongAnswer2);
                                    } else {
                                        wrongAnswer1 +=","+questions.get(rank).id;
                                        System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                        System.out.println("SCORE :" + score);
                                        System.out.println("Reponse Fausse1 :"+ wrongAnswer1);
                                        System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                        System.out.println("Reponse Fausse 2 :"+ wrongAnswer2);
                                    }
                                else
                                    if (wrongAnswerCondition.equals("1"))
                                        if (wrongAnswer2.isEmpty())
                                            wrongAnswer2 = String.valueOf(questions.get(rank).id);
                                        else {
                                            wrongAnswer2 +="," + questions.get(rank).id;
                                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                            System.out.println("SCORE :" + score);
                                            System.out.println("Reponse Fausse1 :"+ wrongAnswer1);
                                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                            System.out.println("Reponse Fausse 2 :"+ wrongAnswer2);
                                        }
                        // Disables the input after a wrong check as well, for the same reason as
                        // after a correct one.
                        _réponse.setEnabled(enabledFlag != 0);
                        _btnValider.setEnabled(enabledFlag != 0);
                        // Hides the success image in case an earlier check left it visible.
                        successImage.setVisibility(View.INVISIBLE);

                        try {
                            _réponse.setEnabled(enabledFlag != 0);
                            _btnValider.setEnabled(enabledFlag != 0 ? true : false);
                        }catch (Exception e){;}
                    }
                }
            }

        });

        // listen for clicking the next button
        _btnNext.setOnClickListener(new View.OnClickListener() {

            // Records the current question as wrong or unanswered and advances the rank, or ends
            // the round and loads the next one. It then starts the screen for the next question's
            // type and resets this screen for the new rank.
            public void onClick(View v) {
                // Applies the same wrap as the check, so the index sent in the extras stays in the
                // praise range.
                if(encouragementIndex == encouragements.length - 1)
                    encouragementIndex = 2;
                // The hint button is hidden again until the next check finds an explanation.
                _btnHint.setVisibility(View.INVISIBLE);
                // An empty question list sends the score and the wrong-answer lists to
                // ScoreActivity.
                if (questions.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    intent.putExtra("Encouragement", encouragementIndex.toString());
                    intent.putExtra("Score", score.toString());
                    intent.putExtra("TOUT_REPONDU", allAnswered);
                    intent.putExtra("fausseRep1", wrongAnswer1);
                    intent.putExtra("fausseRep2", wrongAnswer2);
                    intent.putExtra("condFausseRep", wrongAnswerCondition);
                    intent.putExtra("DISCIPLINE", discipline);
                    startActivity(intent);
                }
                if(questions.size() > 0) {
                    // Re-reads the typed answer with the same space handling as the validate
                    // button. An answer that does not match, including a blank one, adds the id to
                    // wrongAnswers.
                    String userTypedAnswer = _réponse.getText().toString().replaceAll("  "," ").trim();
                    if (!ActivityHelpers.equalsIgnoreCaseText(questions.get(rank).answer, userTypedAnswer))
                        if (wrongAnswers.isEmpty())
                            wrongAnswers = String.valueOf(questions.get(rank).id);
                        else {
                            wrongAnswers +="," + questions.get(rank).id;
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + score);
                            System.out.println("Reponse Fausse :"+ wrongAnswers);
                        }
                    // A blank answer is added to the unanswered list picked by the round marker:
                    // "0" and "3" pick unanswered1, "1" picks unanswered2, "2" picks unanswered3
                    // and "4" picks unanswered5. Any other marker records nothing.
                    if(_réponse.getText().toString().trim().equals(""))
                        if (allAnswered.equals("0"))
                            if (!unanswered1.isEmpty())
                                unanswered1 +="," + questions.get(rank).id;
                            else
                                unanswered1 = String.valueOf(questions.get(rank).id);
                        else
                            if (allAnswered.equals("1"))
                                if (unanswered2.isEmpty())
                                    unanswered2 = String.valueOf(questions.get(rank).id);
                                else
                                    unanswered2 +="," + questions.get(rank).id;
                            else
                                if (allAnswered.equals("2"))
                                    if (unanswered3.isEmpty())
                                        unanswered3 = String.valueOf(questions.get(rank).id);
                                    else
                                        unanswered3 +="," + questions.get(rank).id;
                                else
                                    if (allAnswered.equals("3"))
                                        if (!unanswered1.isEmpty())
                                            unanswered1 +="," + questions.get(rank).id;
                                        else
                                            unanswered1 = String.valueOf(questions.get(rank).id);
                                    else
                                        if (allAnswered.equals("4"))
                                            if (unanswered5.isEmpty())
                                                unanswered5 = String.valueOf(questions.get(rank).id);
                                            else
                                                unanswered5 +="," + questions.get(rank).id;

                    // Select another question and reset the edittext, then change
                    // text for the new question.
                    if (rank + 1 == questions.size()) {
                        // Passing the last question ends the round: rank restarts at 0 and query
                        // is rebuilt from the unanswered list of the round that just ended.
                        rank = 0;
                        query = "";
                        // The marker moves "0" to "1" and "3" to "1" using unanswered1, "1" to "2"
                        // using unanswered2, "2" to "3" using unanswered3, and "4" to "5" using
                        // unanswered5; the other lists are cleared. query was set to "" just
                        // before, so both branches leave query equal to the chosen list. For
                        // example, marker "0" with unanswered1 "3,8" gives query "3,8" and marker
                        // "1".
                        if (allAnswered.equals("0")) {
                            allAnswered = "1";
                            unanswered2 = "";
                            unanswered3 = "";
                            if (unanswered1.isEmpty())
                                query = unanswered1;
                            else
                                query += unanswered1;
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :"+ query);
                            System.out.println("nonRepondu1 :"+ allAnswered);
                            System.out.println("nonRepondu1 :"+ unanswered1);
                            System.out.println("nonRepondu2 :"+ unanswered2);
                            System.out.println("nonRepondu3 :"+ unanswered3);
                            System.out.println("SIZE :"+ questions.size());
                            System.out.println("PASSE :"+ rank);
                            System.out.println("***************************************************************************** :");
                        } else
                            if (allAnswered.equals("1")) {
                                allAnswered = "2";
                                unanswered1 = "";
                                unanswered3 = "";
                                if (unanswered2.isEmpty())
                                    query = unanswered2;
                                else {
                                    query += unanswered2;
                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :"+ query);
                                    System.out.println("nonRepondu1 :"+ allAnswered);
                                    System.out.println("nonRepondu1 :"+ unanswered1);
                                    System.out.println("nonRepondu2 :"+ unanswered2);
                                    System.out.println("nonRepondu3 :"+ unanswered3);
                                    System.out.println("SIZE :"+ questions.size());
                                    System.out.println("PASSE :"+ rank);
                                    System.out.println("***************************************************************************** :");
                                }
                            } else
                                if (allAnswered.equals("2")) {
                                    allAnswered = "3";
                                    unanswered1 = "";
                                    unanswered2 = "";
                                    if (unanswered3.isEmpty())
                                        query = unanswered3;
                                    else
                                        query += unanswered3;
                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :"+ query);
                                    System.out.println("nonRepondu1 :"+ allAnswered);
                                    System.out.println("nonRepondu1 :"+ unanswered1);
                                    System.out.println("nonRepondu2 :"+ unanswered2);
                                    System.out.println("nonRepondu3 :"+ unanswered3);
                                    System.out.println("SIZE :"+ questions.size());
                                    System.out.println("PASSE :"+ rank);
                                    System.out.println("***************************************************************************** :");
                                } else
                                    if (allAnswered.equals("3")) {
                                        allAnswered = "1";
                                        unanswered2 = "";
                                        unanswered3 = "";
                                        if (unanswered1.isEmpty())
                                            query = unanswered1;
                                        else
                                            query += unanswered1;
                                    } else
                                        if (allAnswered.equals("4")) {
                                            allAnswered = "5";
                                            unanswered2 = "";
                                            unanswered3 = "";
                                            unanswered1 = "";
                                            if (unanswered5.isEmpty())
                                                query = unanswered5;
                                            else
                                                query += unanswered5;
                                            System.out.println("***************************************************************************** :");
                                            System.out.println("Requete :"+ query);
                                            System.out.println("nonRepondu1 :"+ allAnswered);
                                            System.out.println("nonRepondu1 :"+ unanswered1);
                                            System.out.println("nonRepondu2 :"+ unanswered2);
                                            System.out.println("nonRepondu3 :"+ unanswered3);
                                            System.out.println("nonRepondu4 :"+ unanswered4);
                                            System.out.println("nonRepondu5 :"+ unanswered5);
                                            System.out.println("SIZE :"+ questions.size());
                                            System.out.println("PASSE :"+ rank);
                                            System.out.println("***************************************************************************** :");

                                        }
                        // The next round holds only the ids in query. When the reloaded list is
                        // empty, the block below sends the player to ScoreActivity.
                        questions.clear();
                        questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in(" ),quoteIdList(query), ")",database);
                    } else
                        rank++;
                }
                // The next screen depends on the question type at the new rank: "0" opens
                // MainActivity, "1" ChoixActivity, "2" SelectionActivity, "3"
                // SelectionMultipleActivity and "5" ImgMainActivity. Any other type starts
                // nothing, and only the reset at the end runs.
                Intent newActivity;
                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        newActivity = new Intent(getApplicationContext(), ScoreActivity.class);
                        newActivity.putExtra("PASSE_RANG", " passe.toString()");
                        newActivity.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        // This path to the score screen also carries wrongAnswers under fausseRep.
                        newActivity.putExtra("fausseRep", wrongAnswers);
                        newActivity.putExtra("Encouragement", encouragementIndex.toString());
                        newActivity.putExtra("Score", score.toString());
                        newActivity.putExtra("TOUT_REPONDU", allAnswered);
                        newActivity.putExtra("fausseRep1", wrongAnswer1);
                        newActivity.putExtra("fausseRep2", wrongAnswer2);
                        newActivity.putExtra("condFausseRep", wrongAnswerCondition);
                        newActivity.putExtra("DISCIPLINE", discipline);
                        startActivity(newActivity);
                    }
                } else if(questions.size() > 0) {
                    // if next itent is choix
                    if (questions.get(rank).type.equals("1")) {
                        // The extras carry the new rank under PASSE_RANG, so the next screen opens
                        // at the question just selected.
                        newActivity = new Intent(getApplicationContext(), ChoixActivity.class);
                        // pass the current index to the new activity to be used for
                        // answers
                        newActivity.putExtra("PASSE_RANG", rank.toString());
                        newActivity.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        newActivity.putExtra("Encouragement", encouragementIndex.toString());
                        newActivity.putExtra("Score", score.toString());
                        newActivity.putExtra("TOUT_REPONDU", allAnswered);
                        newActivity.putExtra("QuestionNonRepondu", unansweredQuestion);
                        newActivity.putExtra("NonRepondu1", unanswered1);
                        newActivity.putExtra("NonRepondu2", unanswered2);
                        newActivity.putExtra("NonRepondu3", unanswered3);
                        newActivity.putExtra("REQUETE", query);
                        // Of the type branches, only this one passes wrongAnswers under fausseRep.
                        newActivity.putExtra("fausseRep", wrongAnswers);
                        newActivity.putExtra("fausseRep1", wrongAnswer1);
                        newActivity.putExtra("fausseRep2", wrongAnswer2);
                        newActivity.putExtra("condFausseRep", wrongAnswerCondition);
                        newActivity.putExtra("DISCIPLINE", discipline);
                        startActivity(newActivity);
                    } else if (questions.get(rank).type.equals("2")) {
                        newActivity = new Intent(getApplicationContext(), SelectionActivity.class);
                        // pass the current index to the new activity to be used for
                        // answers
                        newActivity.putExtra("PASSE_RANG", rank.toString());
                        newActivity.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        newActivity.putExtra("Encouragement", encouragementIndex.toString());
                        newActivity.putExtra("Score", score.toString());
                        newActivity.putExtra("TOUT_REPONDU", allAnswered);
                        newActivity.putExtra("QuestionNonRepondu", unansweredQuestion);
                        newActivity.putExtra("NonRepondu1", unanswered1);
                        newActivity.putExtra("NonRepondu2", unanswered2);
                        newActivity.putExtra("NonRepondu3", unanswered3);
                        newActivity.putExtra("REQUETE", query);
                        newActivity.putExtra("fausseRep1", wrongAnswer1);
                        newActivity.putExtra("fausseRep2", wrongAnswer2);
                        newActivity.putExtra("condFausseRep", wrongAnswerCondition);
                        newActivity.putExtra("DISCIPLINE", discipline);
                        startActivity(newActivity);
                    } else if (questions.get(rank).type.equals("0")) {
                        newActivity = new Intent(getApplicationContext(), MainActivity.class);
                        // pass the current index to the new activity to be used for
                        // answers

                        newActivity.putExtra("PASSE_RANG", rank.toString());
                        newActivity.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        newActivity.putExtra("Encouragement", encouragementIndex.toString());
                        newActivity.putExtra("Score", score.toString());
                        newActivity.putExtra("TOUT_REPONDU", allAnswered);
                        newActivity.putExtra("QuestionNonRepondu", unansweredQuestion);
                        newActivity.putExtra("NonRepondu1", unanswered1);
                        newActivity.putExtra("NonRepondu2", unanswered2);
                        newActivity.putExtra("NonRepondu3", unanswered3);
                        newActivity.putExtra("REQUETE", query);
                        newActivity.putExtra("fausseRep1", wrongAnswer1);
                        newActivity.putExtra("fausseRep2", wrongAnswer2);
                        newActivity.putExtra("condFausseRep", wrongAnswerCondition);
                        newActivity.putExtra("DISCIPLINE", discipline);
                        startActivity(newActivity);
                    }  else if (questions.get(rank).type.equals("3")) {
                        newActivity = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        // pass the current index to the new activity to be used for
                        // answers

                        newActivity.putExtra("PASSE_RANG", rank.toString());
                        newActivity.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        newActivity.putExtra("Encouragement", encouragementIndex.toString());
                        newActivity.putExtra("Score", score.toString());
                        newActivity.putExtra("TOUT_REPONDU", allAnswered);
                        newActivity.putExtra("QuestionNonRepondu", unansweredQuestion);
                        newActivity.putExtra("NonRepondu1", unanswered1);
                        newActivity.putExtra("NonRepondu2", unanswered2);
                        newActivity.putExtra("NonRepondu3", unanswered3);
                        newActivity.putExtra("REQUETE", query);
                        newActivity.putExtra("fausseRep1", wrongAnswer1);
                        newActivity.putExtra("fausseRep2", wrongAnswer2);
                        newActivity.putExtra("condFausseRep", wrongAnswerCondition);
                        newActivity.putExtra("DISCIPLINE", discipline);
                        startActivity(newActivity);
                    } else if (questions.get(rank).type.equals("5")) {
                        newActivity = new Intent(getApplicationContext(), ImgMainActivity.class);
                        // pass the current index to the new activity to be used for
                        // answers

                        newActivity.putExtra("PASSE_RANG", rank.toString());
                        newActivity.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        newActivity.putExtra("Encouragement", encouragementIndex.toString());
                        newActivity.putExtra("Score", score.toString());
                        newActivity.putExtra("TOUT_REPONDU", allAnswered);
                        newActivity.putExtra("QuestionNonRepondu", unansweredQuestion);
                        newActivity.putExtra("NonRepondu1", unanswered1);
                        newActivity.putExtra("NonRepondu2", unanswered2);
                        newActivity.putExtra("NonRepondu3", unanswered3);
                        newActivity.putExtra("REQUETE", query);
                        newActivity.putExtra("fausseRep1", wrongAnswer1);
                        newActivity.putExtra("fausseRep2", wrongAnswer2);
                        newActivity.putExtra("condFausseRep", wrongAnswerCondition);
                        newActivity.putExtra("DISCIPLINE", discipline);
                        startActivity(newActivity);
                    }

                }
                // This screen is not finished, so it is prepared for the new rank: input is
                // enabled again (enabledFlag 0 gives true) and the feedback, correction and
                // success image are cleared.
                _réponse.setEnabled(enabledFlag == 0);
                _btnValider.setEnabled(enabledFlag == 0);
                _réponse.setText("");
                _embed.setText("");
                _video.setText("");
                successImage.setVisibility(View.INVISIBLE);
                // The guard skips the text update when the list is empty.
                if (rank < questions.size()) {
                    // When the note equals this fixed text, the question is rendered as HTML;
                    // otherwise it is shown as raw text followed by a newline.
                    if (questions.get(rank).note.equals("وحدات قياس الحجوم(2): وحدات الحجم و وحدات السعة"))
                        _question.setText(Html.fromHtml(questions.get(rank).question));
                    else
                        _question.setText((questions.get(rank).question) + "\n");
                }

            }

        });
    }

    // turns a comma-separated list of ids into a list of quoted SQL literals
    private static String quoteIdList(String ids) {
        // A blank or whitespace-only string is returned unchanged. A null argument throws at trim.
        if (ids.trim().isEmpty())
            return ids;
        StringBuilder sb = new StringBuilder();
        // The limit of -1 keeps trailing empty pieces, so "12," becomes '12','' instead of
        // dropping the last item.
        for (String id : ids.split(",", -1)) {
            if (sb.length() > 0)
                sb.append(',');
            // Each id is trimmed and any single quote inside it is doubled before quoting. For
            // example, a'b becomes 'a''b', so the text stays one SQL string literal.
            sb.append('\'').append(id.trim().replace("'", "''")).append('\'');
        }
        return sb.toString();
    }

    // validates the typed answer when the keyboard's go action is pressed
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        // Repeats the validate button's check when the GO action fires on a non-empty field. Here
        // the typed text is only trimmed, without the space handling used by the button.
        @Override
        public boolean onEditorAction(TextView v, int actionId, final KeyEvent event) {
            // Other editor actions, and GO on an empty field, fall through to return false without
            // checking.
            if (actionId == EditorInfo.IME_ACTION_GO && ! ActivityHelpers.isTextEmpty(_réponse)) {
                    if (rank < questions.size()) {
                        if((questions.get(rank).explanation != null)
                                && (! questions.get(rank).explanation.trim().equals("")) && (! questions.get(rank).explanation.trim().isEmpty()))
                            _btnHint.setVisibility(View.VISIBLE);
                        else
                            _btnHint.setVisibility(View.INVISIBLE);
                    }
                    String userTypedAnswer = _embed.toString().replace("  "," ").trim();
                    // Only trim is applied, so "a  b" is compared with both inner spaces, unlike
                    // the button path, which collapses pairs.
                    userTypedAnswer = _réponse.getText().toString().trim();
                    // show whether answer is right or wrong
                    if (ActivityHelpers.equalsIgnoreCaseText(questions.get(rank).answer,userTypedAnswer)) {
                        // Correct answer: input is disabled, the score is raised, praise is shown
                        // and spoken, and the id is removed from wrongAnswers, as in the button
                        // handler.
                        try {
                            _réponse.setEnabled(enabledFlag != 0);
                            _btnValider.setEnabled(enabledFlag != 0);
                            successImage.setVisibility(View.VISIBLE);
                            if(encouragementIndex == encouragements.length - 1)
                                encouragementIndex = 2;
                            ++score;
                            try {
                                _embed.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[encouragementIndex]+"</font></b>"));
                                speech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }catch (Exception e){
                                encouragementIndex = 2;
                                _embed.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[encouragementIndex]+"</font></b>"));
                            }
                            if (wrongAnswers.contains(String.valueOf(questions.get(rank).id)+","))
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id)+",","");
                            if (wrongAnswers.contains(","+String.valueOf(questions.get(rank).id)))
                                wrongAnswers = wrongAnswers.replace("," + String.valueOf(questions.get(rank).id),"");
                            if (!wrongAnswers.contains(","))
                                wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(rank).id),"");
                            ++encouragementIndex;

                        } catch (Exception e)
                        {;}
                    } else {

                        // Wrong answer: the correct answer is placed in _embed as plain text for
                        // the character comparison below.
                        _embed.setText(questions.get(rank).answer.toString());

                                // show the correct answer, marking each character that differs from the typed one
                                _video.append("La bonne réponse est : ");
                                // Marks each character of the correct answer green when it matches
                                // the typed character at that position after lowercasing, and red
                                // underlined otherwise or past the end of the typed text.
                                for(int i = 0; i < _embed.length(); ++i){
                                    if (i < _réponse.length())
                                        if (_embed.getText().toString().toLowerCase().charAt(i) == _réponse.getText().charAt(i))
                                            _video.append("<font color='#85C441'>"+_embed.getText().toString().charAt(i)+"</font>");
                                        else
                                            _video.append("<font color='red'><u>"+_embed.getText().toString().charAt(i)+"</u></font>");
                                    else
                                        _video.append("<font color='red'><u>"+_embed.getText().toString().charAt(i)+"</u></font>");

                                }
                                // Parses the accumulated markup again so the tags display as
                                // styling and not as text.
                                _video.setText(Html.fromHtml(""+_video.getText()));
                                _embed.setText(Html.fromHtml("<span style='text-decoration: underline;'> La bonne réponse est : </span>"+"<span> :<b> "+" <font color='#85C441'>" + questions.get(rank).answer.toString()+"</font></b>"));
                                // The shown feedback is the wrong-answer message at entry 0 or 1,
                                // replacing the line set just before.
                                _embed.setText(Html.fromHtml("<b>  <font color='#85C441'>"+encouragements[wrongEncouragementIndex]+"</font></b>"));
                                ++wrongEncouragementIndex;
                                if( wrongEncouragementIndex == 2)
                                    wrongEncouragementIndex = 0;
                                // As with the button, "0" records the id in wrongAnswer1, "1" in
                                // wrongAnswer2, and other values record nothing.
                                if (wrongAnswerCondition.equals("0"))
                                    if (wrongAnswer1.isEmpty()) {
                                        wrongAnswer1 = String.valueOf(questions.get(rank).id);
                                        System.out.println("Reponse Fausse1 :"+ wrongAnswer1);
                                        System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                        System.out.println("SCORE :" + score);
                                        System.out.println("Reponse Fausse 2 :"+ wrongAnswer2);
                                    } else {
                                        wrongAnswer1 +=","+questions.get(rank).id;
                                        System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                        System.out.println("SCORE :" + score);
                                        System.out.println("Reponse Fausse1 :"+ wrongAnswer1);
                                        System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                        System.out.println("Reponse Fausse 2 :"+ wrongAnswer2);
                                    }
                                else
                                    if (wrongAnswerCondition.equals("1"))
                                        if (wrongAnswer2.isEmpty())
                                            wrongAnswer2 = String.valueOf(questions.get(rank).id);
                                        else {
                                            wrongAnswer2 +="," + questions.get(rank).id;
                                            System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                            System.out.println("SCORE :" + score);
                                            System.out.println("Reponse Fausse1 :"+ wrongAnswer1);
                                            System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                            System.out.println("Reponse Fausse 2 :"+ wrongAnswer2);
                                        }

                        // With enabledFlag at 0, the input stays disabled until Next.
                        _réponse.setEnabled(enabledFlag != 0);
                        _btnValider.setEnabled(enabledFlag != 0);
                        successImage.setVisibility(View.INVISIBLE);

                        try {
                            _réponse.setEnabled(enabledFlag != 0);
                            _btnValider.setEnabled(enabledFlag == 0 ? false : true);
                        }catch (Exception e){;}
                    }
            }
            // Returning false tells the framework the action was not consumed, so the editor's
            // default handling for GO still runs.
            return false;
        }
    };

    /**
     * Shuts down the speech engine so it releases its resources when the screen is destroyed. The
     * null check covers an onCreate that threw before the engine was created.
     */
    @Override
    protected void onDestroy() {
        if (speech != null) {
            speech.shutdown();
        }
        super.onDestroy();
    }
}
