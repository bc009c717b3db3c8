/*
 * Shows one question with up to three answer choices, taken from a list loaded out of the question
 * database. It grades only the first tap on a choice, then passes the session on to the screen
 * that fits the next question's type. Session state comes in through intent extras in onCreate, is
 * changed by the click listeners, and goes out again as extras when Next starts another screen.
 * This state is the rank in the list, the score, a streak counter for praise sounds, a cycle
 * counter for wrong-answer sounds, comma-separated id lists of wrong and skipped questions, and a
 * round marker. The correct choice is the one whose stored text contains the marker "xx", which is
 * stripped before display. Skipped questions are collected per round, and when the last question
 * of a round is passed the list is reloaded with only those ids.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity that does all its setup in onCreate and attaches listeners to the question text, the
 * three choices, Next and the hint button. Everything the listeners share is kept in fields rather
 * than locals, because the anonymous listener classes read and update it long after onCreate has
 * returned, and Java lets them change fields but not the enclosing method's locals.
 */
public class ChoixLongActivity extends AppCompatActivity {
    /**
     * Question store. onCreate replaces it with a fresh instance before the first query. The Next
     * handler uses it again to reload the list when a round ends.
     */
    public QuestionDatabase db = new QuestionDatabase(this);
    /**
     * Header, the three choice texts, the view hidden and shown together with the third choice,
     * and the feedback line below the choices. All are bound in onCreate after setContentView, and
     * the listeners read these fields.
     */
    public TextView txtEntete, choix1, choix2, choix3, choix2c, txtBonneReponse;
    /**
     * Next moves the session forward. The hint button stays hidden until a choice is tapped on a
     * question whose explanation is not blank, and Next hides it again.
     */
    public Button btnSuivant, btnIndice;
    /**
     * Answered flag for the question on screen: 0 until the first choice tap is graded, then 1.
     * Every choice handler grades only while it is 0, and Next sets it back to 0.
     * onSaveInstanceState saves it and onCreate restores it, so a rotation does not allow a second
     * graded tap.
     */
    public Integer reponseChoisie = 0;
    /**
     * Player for the current sound. The question-text handler and Next release it before it is
     * replaced, while the choice handlers assign a new instance directly.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Subject key from the DISCIPLINE extra, empty when the extra is missing. It is forwarded to
     * every following screen, and the back key uses it to pick the menu to open.
     */
    public String discipline = "";
    /**
     * Tick or cross icons next to each choice. They are shown when a choice is graded or colours
     * are restored, and hidden by Next.
     */
    public ImageView imgChoix1, imgChoix2, imgChoix3;
    /**
     * passeRang indexes the shown question in aq and must stay below aq.size(). encouragement is
     * the streak counter that picks the praise sound; sounds exist for 3 to 33, and 3 is the start
     * and reset value. nonCount cycles 0, 1, 2 to rotate the three wrong-answer sounds. score
     * counts correct first taps.
     */
    public Integer passeRang = 0, encouragement = 3, nonCount = 0, score = 0;
    /**
     * Session strings, all carried between screens as extras. requete is a comma-separated id list
     * for the SQL reload. fausseRep1 and fausseRep2 collect ids answered wrongly, and
     * condFausseRep decides which one grows. nonRepondu1, 2, 3 and 5 collect skipped ids according
     * to the round marker toutRepondu. The three colour fields hold "v", "r" or empty for each
     * choice. connected is passed through, defaulting to "Non".
     */
    public String questionNonRepondu = "", condFausseRep = "0", fausseRep1 = "", fausseRep2 = "", toutRepondu = "0",
            requete = "", nonRepondu1 = "", nonRepondu2 = "", nonRepondu3 = "", nonRepondu5 = "",
            choix1Couleur = "", choix2Couleur = "", choix3Couleur = "", connected = "Non";
    /**
     * Questions of the current round in display order. The whole list is replaced when a round
     * ends, so any index into it is valid only for the current round.
     */
    public ArrayList<Question> aq;
    /**
     * Speech engine created in onCreate and shut down in onDestroy.
     */
    public TextToSpeech tts;
    /**
     * Builds the screen in one pass: window and locale setup, reading every extra with a fallback,
     * loading the question list, binding views, restoring saved state, filling the views for the
     * question at passeRang, and attaching all listeners. The list must be loaded before any view
     * is filled, because every rendering step indexes aq by passeRang without a bounds check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen and the French locale are applied before super.onCreate and setContentView,
        // so the layout is inflated with this configuration.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        // The locale is written into the base context's resources so resource lookups use the
        // French variants. Locale.setDefault also changes the default locale for the whole
        // process, not only for this screen.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        String[] tabCommentPositif = {"\u062c\u0648\u0627\u0628\u0643 \u062e\u0637\u0623 ... ",
                "\u0627\u0644\u062c\u0648\u0627\u0628 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d ...",
                "\u0627\u0644\u062c\u0648\u0627\u0628 \u063a\u064a\u0631 \u0635\u062d\u064a\u062d ... ",
                "\u0625\u062c\u0627\u0628\u062a\u0643 \u062f\u0644\u064a\u0644 \u062a\u0641\u0648\u0642\u0643",
                "\u0627\u0628\u062a\u0633\u0645 \u0627\u0646\u062a \u0627\u0644\u0628\u0637\u0644...",
                "\u0627\u0633\u062a\u0645\u0631 \u0641\u064a \u0627\u0644\u0639\u0637\u0627\u0621 \u0648\u0625\u0644\u0649 \u0627\u0644\u0623\u0645\u0627\u0645",
                "\u0644\u0642\u062f \u0648\u062c\u062f\u062a \u0627\u0644\u062d\u0644!",
                "\u0643\u0645 \u0623\u0646\u062a \u0631\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0626\u0639 \u0628\u0627\u062c\u0627\u0628\u062a\u0643 ",
                "\u0645\u0645\u062a\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0632 \u064a\u0627\u0628\u0637\u0644",
                "\u062c\u0639\u0644\u0643 \u0627\u0644\u0644\u0647 \u0634\u0645\u0639\u0629 \u0645\u0636\u064a\u0626\u0629 \u0644\u0644\u0639\u0644\u0645",
                "\u0631\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0626\u0639 \u062c\u062f\u0627\u0627\u0627\u0627\u0627 \u064a\u0627 \u0630\u0643\u064a",
                "\u0646\u062c\u0627\u062d \u0628\u0627\u0647\u0631!",
                "\u0636\u0627\u0639\u0641 \u0645\u0646 \u0639\u0637\u0627\u0626\u0643...",
                "\u0623\u0646\u062a \u062a\u062a\u0642\u062f\u0645 \u0628\u0633\u0631\u0639\u0629!",
                "\u0623\u0646\u062a \u062a\u0641\u0647\u0645 \u0628\u0633\u0631\u0639\u0629!",
                "\u0631\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0627\u0626\u0639 ..\u0623\u0646\u062a \u0645\u0628\u062f\u0639",
                "\u0628\u0637\u0637\u0637\u0637\u0637\u0637\u0637\u0637\u0637\u0644 ..! \u0627\u0633\u062a\u0637\u0639\u062a \u062d\u0644\u0647\u0627 \u0628\u0643\u0644 \u0633\u0647\u0648\u0644\u0647 ..",
                "-\u0647\u0630\u0627 \u0639\u0645\u0644 \u0645\u062a\u0642\u0646!",
                "\u0625\u062c\u0627\u0628\u062a\u0643 \u0631\u0627\u0626\u0639\u0629 \u064a\u0627 \u0645\u062a\u0641\u0648\u0642 ",
                "\u0645\u0645\u062a\u0627\u0632 \u062b\u0627\u0628\u0631",
                "\u0623\u0647\u0646\u0626\u0643..\u0627\u062c\u0627\u0628\u0627\u062a\u0643 \u0641\u064a \u063a\u0627\u064a\u0629 \u0627\u0644\u0631\u0648\u0639\u0647",
                "\u0645\u0627\u0634\u0627\u0621 \u0627\u0644\u0644\u0647 \u064a\u0627 \u0645\u062a\u0641\u0648\u0642"};
        // Each extra is read in its own try block. getExtras() may return null or the key may be
        // absent, and calling toString on that null throws, so the catch installs a default.
        // Connected defaults to "Non", which is the value the rank check in the Next handler
        // compares against.
        try {
            connected =  getIntent().getExtras().get("Connected").toString();
        }   catch (Exception e) {
            connected = "Non";
        }
        // An empty requete means the list is loaded by course name. A non-empty one is a
        // comma-separated id list, used below instead of the course lookup and forwarded again by
        // Next.
        try {
            requete = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {
            requete = "";
        }
        try {
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {
            discipline = "";
        }
        // condFausseRep picks which wrong-answer list grows: "0" appends to fausseRep1 and "1" to
        // fausseRep2. Any other value records nothing, and "0" is the default.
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
        // Skipped-question lists collected by earlier screens of the same session. Which one the
        // Next handler extends depends on the round marker toutRepondu.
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
            getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {
        }
        try {
            nonRepondu5 = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {
            nonRepondu5 = "";
        }

        // Numeric extras arrive as strings, because the Next handler sends encouragement and score
        // through toString, so they are parsed here. A missing or non-numeric value falls back to
        // the default; for example, an Encouragement extra of "abc" gives 3.
        try {
            encouragement = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragement = 3;
        }

        // nonCount is sent by the Next handler as an Integer extra. toString followed by parseInt
        // reads both that and a string form.
        try {
            nonCount = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            nonCount = 0;
        }
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
// Colour codes for an answered question. They are drawn only when reponseChoisie is 1, and that
// flag comes only from the saved-state bundle, never from the extras.
try {
    choix1Couleur = getIntent().getExtras().get("choix1couleur").toString();
} catch (Exception e) { choix1Couleur="";}
        try {
            choix2Couleur = getIntent().getExtras().get("choix2couleur").toString();
        } catch (Exception e) { choix2Couleur="";}

        try {
            choix3Couleur = getIntent().getExtras().get("choix3couleur").toString();
        } catch (Exception e) { choix3Couleur="";}
        // Questions are loaded by course when requete is empty, or by id list otherwise. The
        // course lookup reads the COURS extra outside any try block, so that extra is required
        // here.
        db = new QuestionDatabase(this);
        if ((requete.isEmpty())) {
            aq = db.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            // For requete "4,12" the query is select * from lesquestions where id in(4,12).
            // passeRang then indexes the list that queryQuestions returns.
            String selectQuery = "select * from lesquestions where id in(" + requete + ")";
            aq = db.queryQuestions(selectQuery);
        }

        // The speech engine reports readiness through onInit. A status of -1 is TextToSpeech.ERROR
        // and is shown as a short toast; any other status sets US English on the engine.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == -1) {
                    Toast.makeText(ChoixLongActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
                } else {
                    tts.setLanguage(Locale.US);
                }
            }
        });
        // super.onCreate runs only once the extras and the question list are ready. setContentView
        // has to come before every findViewById below, or those lookups would find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choix_long);
        getIntent();
        imgChoix1 = findViewById(R.id.imgOuiChoix1);
        imgChoix2 = findViewById(R.id.imgOuiChoix2);
        imgChoix3 = findViewById(R.id.imgOuiChoix3);
        choix1 = findViewById(R.id.choix1);
        choix2 = findViewById(R.id.choix2);
        choix3 = findViewById(R.id.choix3);
        choix2c = findViewById(R.id.choix2c);
        txtBonneReponse = findViewById(R.id.txtBonneReponse2);
        btnSuivant = findViewById(R.id.btnSuivant2);
        btnIndice = findViewById(R.id.btnIndiceChoix);
        txtEntete = findViewById(R.id.btnEntete);
        // The hint starts hidden. It appears only after a choice tap, or after a restore with an
        // answered flag, on a question that has an explanation.
        btnIndice.setVisibility(View.INVISIBLE);
        // The web view is the other display surface for questions containing "$", and JavaScript
        // is enabled on it.
        WebView webviewmat = findViewById(R.id.webviewmat);
        WebSettings webSettings = webviewmat.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Declared final so the question-text listener and the Next handler, both anonymous
        // classes, can use this local.
        final  TextView questionText = findViewById(R.id.txtQuestion2);
        // PASSE_RANG arrives as a String from most senders and as an Integer from some. toString
        // plus parseInt accepts both, and a failure starts at the first question.
        try {
            passeRang = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            passeRang = 0;
        }
        // From here on aq.get(passeRang) is used without a bounds check, so the incoming rank must
        // be a valid index into the loaded list; with an empty list this call throws. The header
        // shows the question's note.
        txtEntete.setText(aq.get(passeRang).note);
        // Round marker, "0" during the first pass through the questions. The Next handler advances
        // it each time a round ends.
        try {
            toutRepondu = (String) getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            toutRepondu = "0";
        }
        try {
            encouragement = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragement = 3;
        }
        // questions containing "$" are shown in the web view instead of the text view
        if ((aq.get(passeRang).question.contains("$"))) {
            // The text view is hidden but still filled further down; only its visibility decides
            // whether the user sees it.
            questionText.setVisibility(View.INVISIBLE);
            webviewmat.setVisibility(View.VISIBLE);

        } else {
            questionText.setText(aq.get(passeRang).question + "\n");
            webviewmat.setVisibility(View.INVISIBLE);
            questionText.setVisibility(View.VISIBLE);
        }
        if ((aq.get(passeRang).note.equals("الملايين و الملايير")) || (aq.get(passeRang).note.equals("الأعداد الصحيحة: العمليات الحسابية"))) {
            questionText.setText(questionText.getText().toString().replace("", ""));
        }


// A configuration change rebuilds the activity with the same intent. The saved bundle therefore
// overrides the extras, so the answered flag, colours and counters reflect what already happened
// on this screen. The keys must match those written in onSaveInstanceState.
if (savedInstanceState!=null) {
    reponseChoisie = savedInstanceState.getInt("reponsechoisiemoi");
    choix1Couleur = savedInstanceState.getString("choix1couleurmoi");
    choix2Couleur = savedInstanceState.getString("choix2couleurmoi");
    choix3Couleur = savedInstanceState.getString("choix3couleurmoi");
    // The numeric reads pass the current value as default, so the value taken from the extras is
    // kept when a key is absent.
    score = savedInstanceState.getInt("scoremoi", score);
    encouragement = savedInstanceState.getInt("encouragementmoi", encouragement);
    nonCount = savedInstanceState.getInt("nonmoi", nonCount);
    fausseRep1 = savedInstanceState.getString("fausseRep1moi", fausseRep1);
    fausseRep2 = savedInstanceState.getString("fausseRep2moi", fausseRep2);
}
// restores the colours of an already answered question
if (reponseChoisie==1){
    // Same rule as in the choice handlers: the hint is shown only when the explanation is non-null
    // and not blank after trimming. A text of spaces therefore keeps the button hidden.
    if ((passeRang < aq.size() )) {
        if ((aq.get(passeRang).explanation != null) && (!(aq.get(passeRang).explanation.trim().equals(""))) && (!(aq.get(passeRang).explanation.trim().isEmpty()))) {
            btnIndice.setVisibility(View.VISIBLE);
        } else {
            btnIndice.setVisibility(View.INVISIBLE);
        }
    }
    // "r" marks the tapped wrong choice with the garnet background and cross icon, and "v" marks
    // the correct choice with the green background and tick. For example, tapping choice 1 when
    // choice 3 holds the marker saves choix1Couleur "r" and choix3Couleur "v", so both are redrawn
    // here.
    if (choix1Couleur.equals("r")) {
        choix1.setBackgroundResource(R.color.colorGrenat);
        imgChoix1.setImageResource(R.drawable.nnon1);
        imgChoix1.setVisibility(View.VISIBLE);
    }
    if (choix2Couleur.equals("r")) {
        choix2.setBackgroundResource(R.color.colorGrenat);
        imgChoix2.setImageResource(R.drawable.nnon1);
        imgChoix2.setVisibility(View.VISIBLE);
    }
    if (choix3Couleur.equals("r")) {
        choix3.setBackgroundResource(R.color.colorGrenat);
        imgChoix3.setImageResource(R.drawable.nnon1);
        imgChoix3.setVisibility(View.VISIBLE);
    }
    // Green is applied after red, and each grading branch gives a given choice only one code, so a
    // choice never receives both.
    if (choix1Couleur.equals("v")) {
        choix1.setBackgroundResource(R.color.colorVertMilitaire);
        imgChoix1.setImageResource(R.drawable.ok1);
        imgChoix1.setVisibility(View.VISIBLE);
    }
    if (choix2Couleur.equals("v")) {
        choix2.setBackgroundResource(R.color.colorVertMilitaire);
        imgChoix2.setImageResource(R.drawable.ok1);
        imgChoix2.setVisibility(View.VISIBLE);
    }
    if (choix3Couleur.equals("v")) {
        choix3.setBackgroundResource(R.color.colorVertMilitaire);
        imgChoix3.setImageResource(R.drawable.ok1);
        imgChoix3.setVisibility(View.VISIBLE);
    }


}
        // Questions with these notes are parsed as HTML so that their markup renders. Two of the
        // compared values differ only by a leading space, so both spellings match. All other
        // questions are shown as plain text with a trailing newline, which replaces the text set
        // earlier.
        if ((aq.get(passeRang).note.equals("المكعب, متوازي المستطيلات: الحجم")) || (aq.get(passeRang).note.equals("وحدات قياس الحجوم و السعات"))|| (aq.get(passeRang).note.equals(" وحدات قياس الأطوال و المساحات"))  || (aq.get(passeRang).note.equals("وحدات قياس الأطوال و المساحات"))  ){
            questionText.setText(Html.fromHtml(aq.get(passeRang).question));

        } else {
        questionText.setText(aq.get(passeRang).question  + "\n");
        }


        if ((aq.get(passeRang).note.equals("الملايين و الملايير")) || (aq.get(passeRang).note.equals("الأعداد الصحيحة: العمليات الحسابية"))) {
            questionText.setText(questionText.getText().toString().replace("", ""));
        }
        // The stored choices carry the marker "xx" on the correct one, and it is removed before
        // display. The handlers test the stored text in aq, not the view text, so grading does not
        // depend on what the views show.
        choix1.setText(aq.get(passeRang).choice1.replace("xx", "").replace("", ""));
        choix2.setText(aq.get(passeRang).choice2.replace("xx", "").replace("", ""));
        choix3.setText(aq.get(passeRang).choice3.replace("xx", "").replace("", ""));
        // Each choice is then parsed as HTML, so markup in the stored text renders instead of
        // appearing literally.
        choix1.setText(Html.fromHtml(choix1.getText().toString()));
        choix2.setText(Html.fromHtml(choix2.getText().toString()));
        choix3.setText(Html.fromHtml(choix3.getText().toString()));

        // A blank third choice turns the question into a two-choice one: the view and its
        // companion are hidden. The same check runs again after Next refreshes the texts.
        if ((choix3.getText().toString().trim().isEmpty())) {
            choix3.setVisibility(View.INVISIBLE);
            choix2c.setVisibility(View.INVISIBLE);
        } else {
            choix3.setVisibility(View.VISIBLE);
            choix2c.setVisibility(View.VISIBLE);
        }
        // Tapping the question replays a recording, which exists only for question id 503. Any
        // earlier player is released and cleared first, so the previous sound stops and its
        // resources are freed before a new one starts.
        questionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                    if (aq.get(passeRang).id == 503) {
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.q503);
                        mediaPlayer.start();
                    }


            }
        });

        // The three choice handlers share one scheme. Each first refreshes the hint button. Then,
        // only on the first graded tap, it finds which stored choice holds "xx", colours the
        // tapped and correct choices, plays a sound, updates the counters and lists, and sets
        // reponseChoisie to 1. The marker is checked in the order choice1, choice2, choice3. If no
        // choice holds it, nothing is coloured but the question still counts as answered.
        choix1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint check runs on every tap, including taps after the question has been
                // graded.
                if ((passeRang < aq.size() )) {
                    if ((aq.get(passeRang).getExplanation() != null) && (!(aq.get(passeRang).getExplanation().trim().equals(""))) && (!(aq.get(passeRang).getExplanation().trim().isEmpty()))) {
                        btnIndice.setVisibility(View.VISIBLE);
                    } else {
                        btnIndice.setVisibility(View.INVISIBLE);
                    }
                }


                if (reponseChoisie == 0) {
                    // The tapped first choice is correct: green background, tick, the streak
                    // sound, and the score goes up by one.
                    if (aq.get(passeRang).getChoice1().contains("xx")) {
                        imgChoix1.setImageResource(R.drawable.ok1);
                        imgChoix1.setVisibility(View.VISIBLE);
                        choix1.setBackgroundResource(R.color.colorVertMilitaire);
                        choix1Couleur="v";
                        // Only this handler wraps the streak: at 36 it goes back to 3 before the
                        // sound is chosen. Values 34 and 35 match no branch, and the range check
                        // before start keeps them silent.
                        if (encouragement == 36) {
                            encouragement = 3;
                        }
                        // the encouragement voice depends on the current streak
                        try {
                            // Streak values map to recorded phrases, and several are reused:
                            // voix28 for 3 and 28, voix7 for 7, 13 and 32, voix9 for 9, 15, 19 and
                            // 21. Starting from 3, three correct answers in a row play voix28,
                            // voix4 and voix5, and leave the counter at 6.
                            if (encouragement == 3) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 4) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 5) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 6) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                            } else if (encouragement == 7) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 8) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 9) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 10) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                            } else if (encouragement == 11) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                            } else if (encouragement == 12) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                            } else if (encouragement == 13) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 14) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                            } else if (encouragement == 15) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 16) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix16);
                            } else if (encouragement == 17) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                            } else if (encouragement == 18) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 19) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 20) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 21) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if ((encouragement == 22) || (encouragement == 23) || (encouragement == 24)) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 25) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 26) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 27) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 28) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 29) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 30) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 31) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 32) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 33) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            }

                            // Only values inside the mapped range start the player, so a player
                            // left from an earlier tap is not restarted. If create returns null,
                            // calling start throws, and the catch resets the streak to 3.
                            if (encouragement >= 3 && encouragement <= 33) {
                                mediaPlayer.start();
                            }
                        } catch (Exception e) {
                            encouragement = 3;
                        }
                        // The score goes up once per correct first tap. The streak counter then
                        // advances so the next correct answer uses the next phrase.
                        score=score+1;
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        encouragement = encouragement + 1;
                        // On a correct answer the feedback line is restyled in red at size 20, but
                        // its text is not set in this branch.
                        txtBonneReponse.setTextColor(Color.RED);
                        txtBonneReponse.setTextSize(20);
                    } else if (aq.get(passeRang).getChoice2().contains("xx")) {
                        choix1.setBackgroundResource(R.color.colorGrenat);
                        choix2.setBackgroundResource(R.color.colorVertMilitaire);
                        imgChoix2.setImageResource(R.drawable.ok1);
                        imgChoix2.setVisibility(View.VISIBLE);
                        imgChoix1.setImageResource(R.drawable.nnon1);
                        imgChoix1.setVisibility(View.VISIBLE);
                        choix1Couleur="r";
                        choix2Couleur="v";
                        txtBonneReponse.setText(" الجواب خطأ");
                        // Wrong answers rotate through three sounds by nonCount: 0 plays non1, 1
                        // plays non2 and 2 plays non3. The counter then increases and wraps from 3
                        // to 0, so the fourth wrong answer plays non1 again. The streak counter is
                        // left as it is on a wrong answer.
                        if (nonCount == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonCount == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonCount == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();
                        }
                        nonCount = nonCount + 1;

                        if (nonCount == 3) {
                            nonCount = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        // The question id is appended to the wrong-answer list that condFausseRep
                        // picks. The first id is written alone and later ones after a comma; for
                        // example the list goes from "" to "17" to "17,42".
                        if (condFausseRep.equals("0")) {
                            if (!fausseRep1.isEmpty()) {
                                fausseRep1 = fausseRep1 + ","+ String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println("Reponse Fausse2 :"+fausseRep2);
                            } else {
                                fausseRep1 = String.valueOf(aq.get(passeRang).getId());
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep2 = fausseRep2 + "," + String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                System.out.println("Reponse Fausse :"+fausseRep1);
                            }
                        }


                    } else if (aq.get(passeRang).getChoice3().contains("xx")) {

                        // The marker is on choice 3: the tapped choice 1 is marked wrong and
                        // choice 3 right. The sound rotation and list update are the same as in
                        // the branch above.
                        choix1.setBackgroundResource(R.color.colorGrenat);
                        choix3.setBackgroundResource(R.color.colorVertMilitaire);
                        imgChoix1.setImageResource(R.drawable.nnon1);
                        imgChoix1.setVisibility(View.VISIBLE);
                        imgChoix3.setImageResource(R.drawable.ok1);
                        imgChoix3.setVisibility(View.VISIBLE);
                        choix1Couleur="r";
                        choix3Couleur="v";
                        txtBonneReponse.setText(" الجواب غير صحيح...");
                        if (nonCount == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonCount == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonCount == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();

                        }
                        nonCount = nonCount + 1;

                        if (nonCount == 3) {
                            nonCount = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep1 = fausseRep1 + ","+ String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println( "SCORE :" +score);
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep2 = fausseRep2 + "," + String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        }

                    }
                    // The flag is set after every branch, so later taps on any choice only refresh
                    // the hint button.
                    reponseChoisie = 1;
                }
            }
        });
        // Second-choice handler. It has the same structure as the first, with the correct-answer
        // branch on choice 2.
        choix2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((passeRang < aq.size() )) {
                    if ((aq.get(passeRang).getExplanation() != null) && (!(aq.get(passeRang).getExplanation().trim().equals(""))) && (!(aq.get(passeRang).getExplanation().trim().isEmpty()))) {
                        btnIndice.setVisibility(View.VISIBLE);
                    } else {
                        btnIndice.setVisibility(View.INVISIBLE);
                    }
                }

                if (reponseChoisie == 0) {
                    // The marker is on choice 1: choice 1 is shown as correct and the tapped
                    // choice 2 as wrong, followed by the wrong-answer sound and the list update.
                    if (aq.get(passeRang).getChoice1().contains("xx")) {
                        choix1.setBackgroundResource(R.color.colorVertMilitaire);
                        choix2.setBackgroundResource(R.color.colorGrenat);
                        txtBonneReponse.setText(" الجواب غير صحيح...");
                        imgChoix1.setImageResource(R.drawable.ok1);
                        imgChoix1.setVisibility(View.VISIBLE);
                        imgChoix2.setImageResource(R.drawable.nnon1);
                        imgChoix2.setVisibility(View.VISIBLE);
                        choix1Couleur="v";
                        choix2Couleur="r";
                        if (nonCount == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonCount == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonCount == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();

                        }
                        // The counter advances after the sound plays, so the value read on the
                        // next wrong answer selects the following sound.
                        nonCount = nonCount + 1;

                        if (nonCount == 3) {
                            nonCount = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep1 = fausseRep1 + ","+ String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep2 = fausseRep2 + "," + String.valueOf(aq.get(passeRang).getId());

                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        }
                    } else if (aq.get(passeRang).getChoice2().contains("xx")) {
                        // Correct tap on choice 2: green background, score plus one and the streak
                        // sound. The tick is set after the sound, at the end of this branch.
                        choix2.setBackgroundResource(R.color.colorVertMilitaire);
                        choix2Couleur="v";
                        score=score+1;
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        // Same mapping from streak value to sound as in the first handler. This
                        // handler does not wrap 36 back to 3, so the counter keeps rising while
                        // the range check keeps values above 33 silent.
                        try {
                            if (encouragement == 3) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 4) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 5) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 6) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                            } else if (encouragement == 7) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 8) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 9) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 10) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                            } else if (encouragement == 11) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                            } else if (encouragement == 12) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                            } else if (encouragement == 13) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 14) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                            } else if (encouragement == 15) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 16) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix16);
                            } else if (encouragement == 17) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                            } else if (encouragement == 18) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 19) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 20) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 21) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if ((encouragement == 22) || (encouragement == 23) || (encouragement == 24)) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 25) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 26) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 27) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 28) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 29) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 30) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 31) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 32) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 33) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            }
                            if (encouragement >= 3 && encouragement <= 33) {
                                mediaPlayer.start();
                            }
                        } catch (Exception e) {
                            // On a failure the streak is reset to 3. If no player was created, the
                            // chain, which always selects voix28 for value 3, creates one and
                            // starts it. The counter still advances to 4 after the catch.
                            encouragement = 3;
                            if (mediaPlayer == null) {

                                if (encouragement == 3) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                } else if (encouragement == 4) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                                } else if (encouragement == 5) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                } else if (encouragement == 6) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                                } else if (encouragement == 7) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                } else if (encouragement == 8) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                                } else if (encouragement == 9) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                } else if (encouragement == 10) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                                } else if (encouragement == 11) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                                } else if (encouragement == 12) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                                } else if (encouragement == 13) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                } else if (encouragement == 14) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                                } else if (encouragement == 15) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                } else if (encouragement == 16) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix16);
                                } else if (encouragement == 17) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                                } else if (encouragement == 18) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                                } else if (encouragement == 19) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                } else if (encouragement == 20) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                } else if (encouragement == 21) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                                } else if ((encouragement == 22) || (encouragement == 23) || (encouragement == 24)) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                                } else if (encouragement == 25) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                } else if (encouragement == 26) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                                } else if (encouragement == 27) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                                } else if (encouragement == 28) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                                } else if (encouragement == 29) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                                } else if (encouragement == 30) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                                } else if (encouragement == 31) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                                } else if (encouragement == 32) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                                } else if (encouragement == 33) {
                                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                                }
                                mediaPlayer.start();
                            }
                        }
                        // The counter advances only after the sound is chosen, so the value used
                        // for the sound is the one before this answer.
                        encouragement = encouragement + 1;
                        txtBonneReponse.setTextColor(Color.RED);
                        txtBonneReponse.setTextSize(20);
                        imgChoix2.setImageResource(R.drawable.ok1);
                        imgChoix2.setVisibility(View.VISIBLE);
                    } else if (aq.get(passeRang).getChoice3().contains("xx")) {
                        // The marker is on choice 3: choice 3 turns green and the tapped choice 2
                        // garnet, then the usual sound rotation and list update run. Both icons
                        // are set at the end of the branch.
                        choix3.setBackgroundResource(R.color.colorVertMilitaire);
                        choix2.setBackgroundResource(R.color.colorGrenat);
                        txtBonneReponse.setText(" الجواب غير صحيح...");
                        choix3Couleur="v";
                        choix2Couleur="r";
                        if (nonCount == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonCount == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonCount == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();

                        }
                        nonCount = nonCount + 1;

                        if (nonCount == 3) {
                            nonCount = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        // Both sub-branches log the two lists here; the list update itself is the
                        // same as in the other handlers.
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            } else {
                                fausseRep1 = fausseRep1 + ","+ String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            } else {
                                fausseRep2 = fausseRep2 + "," + String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        }
                        imgChoix3.setImageResource(R.drawable.ok1);
                        imgChoix3.setVisibility(View.VISIBLE);
                        imgChoix2.setImageResource(R.drawable.nnon1);
                        imgChoix2.setVisibility(View.VISIBLE);
                    }
                    reponseChoisie = 1;
                }

            }
        });

        // Third-choice handler. The view can be tapped only while it is visible, which onCreate
        // and Next allow only when its text is not blank.
        choix3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((passeRang < aq.size() )) {
                    if ((aq.get(passeRang).getExplanation() != null) && (!(aq.get(passeRang).getExplanation().trim().equals(""))) && (!(aq.get(passeRang).getExplanation().trim().isEmpty()))) {
                        btnIndice.setVisibility(View.VISIBLE);
                    } else {
                        btnIndice.setVisibility(View.INVISIBLE);
                    }
                }


                // Grading also requires the view's text to differ from an empty string, in
                // addition to the answered flag.
                if (reponseChoisie == 0 && !(choix3.getText().equals(""))) {
                    // The marker is on choice 1: the correct choice 1 turns green and the tapped
                    // choice 3 garnet with a cross.
                    if (aq.get(passeRang).getChoice1().contains("xx")) {
                        choix1.setBackgroundResource(R.color.colorVertMilitaire);
                        choix3.setBackgroundResource(R.color.colorGrenat);
                        txtBonneReponse.setText(" الجواب غير صحيح...");
                        imgChoix1.setImageResource(R.drawable.ok1);
                        imgChoix1.setVisibility(View.VISIBLE);
                        imgChoix3.setImageResource(R.drawable.nnon1);
                        imgChoix3.setVisibility(View.VISIBLE);
                        choix1Couleur="v";
                        choix3Couleur="r";
                        if (nonCount == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonCount == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonCount == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();

                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        // Here the counter advances after logging, but the rotation is unchanged:
                        // 0, 1, 2 and back to 0.
                        nonCount = nonCount + 1;

                        if (nonCount == 3) {
                            nonCount = 0;
                        }
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep1 = fausseRep1 + ","+ String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep2 = fausseRep2 + "," + String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        }
                    } else if (aq.get(passeRang).getChoice2().contains("xx")) {
                        // The marker is on choice 2. In this branch the feedback text is set after
                        // the sound rotation, and the icons are set last.
                        choix2.setBackgroundResource(R.color.colorVertMilitaire);
                        choix3.setBackgroundResource(R.color.colorGrenat);
                        choix2Couleur="v";
                        choix3Couleur="r";
                        if (nonCount == 0) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non1);
                            mediaPlayer.start();
                        } else if (nonCount == 1) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non2);
                            mediaPlayer.start();
                        } else if (nonCount == 2) {
                            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.non3);
                            mediaPlayer.start();

                        }
                        nonCount = nonCount + 1;

                        if (nonCount == 3) {
                            nonCount = 0;
                        }
                        txtBonneReponse.setText(" الجواب غير صحيح...");
                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep1 = fausseRep1 + ","+ String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(aq.get(passeRang).getId());
                            } else {
                                fausseRep2 = fausseRep2 + "," + String.valueOf(aq.get(passeRang).getId());
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :"+fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :"+fausseRep2);
                            }
                        }
                        imgChoix2.setImageResource(R.drawable.ok1);
                        imgChoix2.setVisibility(View.VISIBLE);
                        imgChoix3.setImageResource(R.drawable.nnon1);
                        imgChoix3.setVisibility(View.VISIBLE);

                    } else if (aq.get(passeRang).getChoice3().contains("xx")) {
                        // Correct tap on choice 3: green background, red feedback styling, score
                        // plus one, then the streak sound.
                        choix3.setBackgroundResource(R.color.colorVertMilitaire);
                        txtBonneReponse.setTextColor(Color.RED);
                        choix3Couleur="v";
                        txtBonneReponse.setTextSize(20);
                        score=score+1;
                        try {
                            if (encouragement == 3) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 4) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 5) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 6) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                            } else if (encouragement == 7) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 8) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 9) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 10) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                            } else if (encouragement == 11) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                            } else if (encouragement == 12) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                            } else if (encouragement == 13) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 14) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                            } else if (encouragement == 15) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 16) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix16);
                            } else if (encouragement == 17) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                            } else if (encouragement == 18) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 19) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 20) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 21) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if ((encouragement == 22) || (encouragement == 23) || (encouragement == 24)) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 25) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 26) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 27) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 28) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 29) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 30) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 31) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 32) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 33) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            }
                            if (encouragement >= 3 && encouragement <= 33) {
                                mediaPlayer.start();
                            }
                        } catch (Exception e) {
                            // On a failure the streak is reset to 3, so the chain selects voix28,
                            // which is created and started at once. The counter then advances to 4
                            // below.
                            encouragement = 3;

                            if (encouragement == 3) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 4) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 5) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 6) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix24);
                            } else if (encouragement == 7) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 8) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 9) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 10) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix10);
                            } else if (encouragement == 11) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix11);
                            } else if (encouragement == 12) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix12);
                            } else if (encouragement == 13) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 14) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix14);
                            } else if (encouragement == 15) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 16) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix16);
                            } else if (encouragement == 17) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix17);
                            } else if (encouragement == 18) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            } else if (encouragement == 19) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if (encouragement == 20) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 21) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix9);
                            } else if ((encouragement == 22) || (encouragement == 23) || (encouragement == 24)) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 25) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 26) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 27) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 28) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix28);
                            } else if (encouragement == 29) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix4);
                            } else if (encouragement == 30) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix5);
                            } else if (encouragement == 31) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix6);
                            } else if (encouragement == 32) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix7);
                            } else if (encouragement == 33) {
                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.voix8);
                            }
                            mediaPlayer.start();

                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println( "SCORE :" +score);
                        // The counter advances after the sound, so the next correct answer uses
                        // the next phrase.
                        encouragement = encouragement + 1;

                        imgChoix3.setImageResource(R.drawable.ok1);
                        imgChoix3.setVisibility(View.VISIBLE);
                    }

                    reponseChoisie = 1;
                }

            }
        });
        // Next clears the colour codes and records the question as skipped if no tap was graded.
        // It then advances or ends the round, starts the screen for the next question's type or
        // refreshes this one, and finally resets the choice views.
        btnSuivant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The codes are cleared first, so the values forwarded to the next screen and
                // saved on rotation are empty and no colour is carried over.
                choix1Couleur="";
                choix2Couleur="";
                choix3Couleur="";
                // At rank 400 with connected "Non" the session goes to the score screen with the
                // current totals, and the rest of the handler does not run.
                if ((passeRang == 400) && (connected.equals("Non"))) {
                    Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                    intent.putExtra("PASSE_RANG", " passe.toString()");
                    intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    // The counters are Integer fields, so toString gives the string form that the
                    // receiving screens parse back.
                    intent.putExtra("Encouragement", encouragement.toString());
                    intent.putExtra("Score", score.toString());
                    intent.putExtra("TOUT_REPONDU", toutRepondu);
                    intent.putExtra("fausseRep1", fausseRep1);
                    intent.putExtra("fausseRep2", fausseRep2);
                    intent.putExtra("condFausseRep", condFausseRep);
                    intent.putExtra("DISCIPLINE", discipline);
                    intent.putExtra("condFausseRep", condFausseRep);
                    startActivity(intent);
                } else {
                    // The sound player is released before leaving the question, so a running sound
                    // does not carry on into the next screen.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // An empty list goes straight to the score screen. This reads COURS from this
                    // screen's extras.
                    if (aq.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG", " passe.toString()");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", toutRepondu);
                        intent.putExtra("fausseRep1", fausseRep1);
                        intent.putExtra("fausseRep2", fausseRep2);
                        intent.putExtra("condFausseRep", condFausseRep);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("condFausseRep", condFausseRep);
                        startActivity(intent);

                    }

                    // an unanswered question is remembered in the list of the current round
                    if (aq.size() > 0) {
                        // Only a question left without a graded tap is recorded. The marker picks
                        // the list: "0" and "3" use nonRepondu1, "1" uses nonRepondu2, "2" uses
                        // nonRepondu3 and "4" uses nonRepondu5. Ids are joined with commas as in
                        // the wrong-answer lists.
                        if (reponseChoisie == 0) {

                            if (toutRepondu.equals("0")) {

                                if (nonRepondu1.isEmpty()) {
                                    nonRepondu1 = String.valueOf(aq.get(passeRang).id);
                                } else {
                                    nonRepondu1 = nonRepondu1 + "," + aq.get(passeRang).id;
                                }
                            } else if (toutRepondu.equals("1")) {
                                if (nonRepondu2.isEmpty()) {
                                    nonRepondu2 = String.valueOf(aq.get(passeRang).id);
                                } else {
                                    nonRepondu2 = nonRepondu2 + "," + aq.get(passeRang).id;
                                }
                            } else if (toutRepondu.equals("2")) {
                                if (nonRepondu3.isEmpty()) {
                                    nonRepondu3 = String.valueOf(aq.get(passeRang).id);
                                } else {
                                    nonRepondu3 = nonRepondu3 + "," + aq.get(passeRang).id;
                                }
                            } else if (toutRepondu.equals("3")) {
                                if (nonRepondu1.isEmpty()) {
                                    nonRepondu1 = String.valueOf(aq.get(passeRang).id);
                                } else {
                                    nonRepondu1 = nonRepondu1 + "," + aq.get(passeRang).id;
                                }
                            } else if (toutRepondu.equals("4")) {
                                if (nonRepondu5.isEmpty()) {
                                    nonRepondu5 = String.valueOf(aq.get(passeRang).getId());
                                } else {
                                    nonRepondu5 =  nonRepondu5+ "," + aq.get(passeRang).getId();
                                }
                            }

                        }
                    }

                    // at the end of a round the next round reloads the unanswered questions
                    if (passeRang + 1 == aq.size()) {
                        // The rank goes back to 0 and requete is emptied before the marker decides
                        // which skipped list becomes the new query.
                        passeRang = 0;
                        requete = "";
                        // Round transitions are "0" to "1" loading nonRepondu1, "1" to "2" loading
                        // nonRepondu2, "2" to "3" loading nonRepondu3, and "3" back to "1" loading
                        // nonRepondu1. The list the new round will collect into is cleared. For
                        // example, ids 5, 8 and 9 with 8 and 9 skipped give nonRepondu1 "8,9", and
                        // the next round holds only those two questions.
                        if (toutRepondu.equals("0")) {
                            toutRepondu = "1";
                            nonRepondu2 = "";
                            nonRepondu3 = "";
                            requete = nonRepondu1;
                            System.out.println("***************************************************************************** :");
                            System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + aq.size());
                            System.out.println("Requete :" + requete);
                            System.out.println("nonRepondu1 :" + toutRepondu);
                            System.out.println("nonRepondu1 :"+nonRepondu1);
                            System.out.println("nonRepondu2 :"+nonRepondu2);
                            System.out.println("nonRepondu3 :"+nonRepondu3);
                            System.out.println("SIZE :" +aq.size());
                            System.out.println("PASSE :" +passeRang);

                            System.out.println("***************************************************************************** :");
                        } else if (toutRepondu.equals("1")) {
                            toutRepondu = "2";
                            nonRepondu1 = "";
                            nonRepondu3 = "";
                            // Because requete was emptied just above, both branches leave it equal
                            // to nonRepondu2. The same holds for the two states below.
                            if (nonRepondu2.isEmpty()) {
                                requete = nonRepondu2;
                            } else {
                                requete = requete + nonRepondu2;
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + requete);
                                System.out.println("nonRepondu1 :" + toutRepondu);
                                System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + aq.size());
                                System.out.println("nonRepondu1 :"+nonRepondu1);
                                System.out.println("nonRepondu2 :"+nonRepondu2);
                                System.out.println("nonRepondu3 :"+nonRepondu3);
                                System.out.println("SIZE :" +aq.size());
                                System.out.println("PASSE :" +passeRang);
                                System.out.println("***************************************************************************** :");
                            }
                        } else if (toutRepondu.equals("2")) {
                            toutRepondu = "3";
                            nonRepondu1 = "";
                            nonRepondu2 = "";
                            if (nonRepondu3.isEmpty()) {
                                requete = nonRepondu3;
                            } else {
                                requete = requete + nonRepondu3;
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + requete);
                            System.out.println("nonRepondu1 :" + toutRepondu);
                            System.out.println("nonRepondu1 :"+nonRepondu1);
                            System.out.println("nonRepondu2 :"+nonRepondu2);
                            System.out.println("nonRepondu3 :"+nonRepondu3);
                            System.out.println("SIZE :" +aq.size());
                            System.out.println("PASSE :" +passeRang);
                            System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + aq.size());
                            System.out.println("***************************************************************************** :");
                        } else if (toutRepondu.equals("3")) {
                            toutRepondu = "1";

                            nonRepondu2 = "";
                            nonRepondu3 = "";
                            if (nonRepondu1.isEmpty()) {
                                requete = nonRepondu1;
                            } else {
                                requete = requete + nonRepondu1;
                            }
                        }
                        // The list is reloaded from the database with only the collected ids. If
                        // the reload yields no questions, the session goes to the score screen
                        // below.
                        aq = db.queryQuestions("select * from lesquestions where id in(" + requete + ")");

                    } else {
                        // Within a round the next question in the same list is shown.
                        passeRang = passeRang + 1;
                    }
                    // When no questions remain, the score screen receives the totals, both
                    // wrong-answer lists, the discipline and Connected.
                    if (aq.size() == 0) {
                        Intent intent = new Intent(getApplicationContext(), ScoreActivity.class);
                        intent.putExtra("PASSE_RANG", " passe.toString()");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("TOUT_REPONDU", toutRepondu);
                        intent.putExtra("fausseRep1", fausseRep1);
                        intent.putExtra("fausseRep2", fausseRep2);
                        intent.putExtra("condFausseRep", condFausseRep);
                        intent.putExtra("DISCIPLINE", discipline);
                        intent.putExtra("Connected", connected);
                        startActivity(intent);
                    } else if (aq.size() > 0) {
                        // the next screen depends on the type of the next question
                        Intent intent = null;
                        // Type "0" opens MainActivity. PASSE_RANG is sent as an Integer here and
                        // as a String for the other types; this screen's reader accepts either
                        // form. The course sent is the next question's note.
                        if (aq.get(passeRang).type.equals("0")) {
                            intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("PASSE_RANG", passeRang);
                            intent.putExtra("COURS", aq.get(passeRang).getNote());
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
                            intent.putExtra("non", nonCount);
                            intent.putExtra("Connected", connected);
                        } else if (aq.get(passeRang).type.equals("1")) {
                            // Type "1" also forwards the answered flag and the colour codes, which
                            // Next has just cleared.
                            intent = new Intent(getApplicationContext(), ChoixActivity.class);
                            intent.putExtra("PASSE_RANG", passeRang.toString());
                            intent.putExtra("COURS", aq.get(passeRang).note);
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
                            intent.putExtra("non", nonCount);
                            intent.putExtra("Connected",connected);
                            intent.putExtra("reponsechoisie", reponseChoisie);
                            intent.putExtra("choix1couleur", choix1Couleur);
                            intent.putExtra("choix2couleur", choix2Couleur);
                            intent.putExtra("choix3couleur", choix3Couleur);
                        } else if (aq.get(passeRang).type.equals("2")) {
                            // Types "2" and "3" forward the same session extras to their screens,
                            // with the next question's note as course.
                            intent = new Intent(getApplicationContext(), SelectionActivity.class);
                            intent.putExtra("PASSE_RANG", passeRang.toString());
                            intent.putExtra("COURS", aq.get(passeRang).getNote());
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
                            intent.putExtra("non", nonCount);
                            intent.putExtra("Connected", connected);
                        } else if (aq.get(passeRang).getType().equals("3")) {
                            intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                            intent.putExtra("PASSE_RANG", passeRang.toString());
                            intent.putExtra("COURS", aq.get(passeRang).getNote());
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
                            intent.putExtra("non", nonCount);
                            intent.putExtra("Connected", connected);
                        } else if (aq.get(passeRang).getType().equals("100")) {
                            // Type "100" opens this activity again for the next question. The
                            // course is taken from this screen's COURS extra, and the question's
                            // image is added.
                            intent = new Intent(getApplicationContext(), ChoixLongActivity.class);
                            intent.putExtra("PASSE_RANG", passeRang.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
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
                            intent.putExtra("ImgchoixInit", aq.get(passeRang).getImage());
                            intent.putExtra("non", nonCount);
                            intent.putExtra("Connected", connected);
                        } else if (aq.get(passeRang).getType().equals("5")) {
                            // Types "5", "6" and "90" also take COURS from this screen's extras;
                            // "6" and "90" add the question image.
                            intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                            intent.putExtra("PASSE_RANG", passeRang.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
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
                            intent.putExtra("non", nonCount);
                            intent.putExtra("Connected", connected);
                        } else if (aq.get(passeRang).getType().equals("6")) {
                            intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                            intent.putExtra("PASSE_RANG", passeRang.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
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
                            intent.putExtra("ImgchoixInit", aq.get(passeRang).getImage());
                            intent.putExtra("non", nonCount);
                            intent.putExtra("Connected", connected);
                        } else if (aq.get(passeRang).getType().equals("90")) {
                            intent = new Intent(getApplicationContext(), Fraction.class);
                            intent.putExtra("PASSE_RANG", passeRang.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", encouragement.toString());
                            intent.putExtra("Score", score.toString());
                            intent.putExtra("TOUT_REPONDU", toutRepondu);
                            intent.putExtra("QuestionNonRepondu", questionNonRepondu);
                            intent.putExtra("NonRepondu1", nonRepondu1);

                            intent.putExtra("NonRepondu2", nonRepondu2);
                            intent.putExtra("NonRepondu3", nonRepondu3);

                            intent.putExtra("REQUETE",  requete);
                            intent.putExtra("fausseRep1", fausseRep1);
                            intent.putExtra("fausseRep2", fausseRep2);
                            intent.putExtra("condFausseRep", condFausseRep);
                            intent.putExtra("DISCIPLINE", discipline);
                            intent.putExtra("ImgchoixInit", aq.get(passeRang).getImage());
                            intent.putExtra("non", nonCount);
                        } else {
                            // other types stay on this screen and only refresh the texts
                            if (passeRang < aq.size() || aq.get(passeRang).getType().equals("1")) {
                                // The texts are refreshed with the marker stripped but without
                                // HTML parsing. The hint button is hidden further down.
                                questionText.setText(aq.get(passeRang).getQuestion() + "\n");
                                choix1.setText(aq.get(passeRang).getChoice1().replace("xx", ""));
                                choix2.setText(aq.get(passeRang).getChoice2().replace("xx", ""));
                                choix3.setText(aq.get(passeRang).getChoice3().replace("xx", ""));
                                if (aq.get(passeRang).getExplanation() != null) {
                                    aq.get(passeRang).getExplanation().trim().equals("");
                                }
                            }
                        }
                        // Only a type with its own screen sets an intent. This activity is not
                        // finished here, so the view reset below runs in every case.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    // The choice views are reset for the next question: plain backgrounds, empty
                    // feedback and hidden icons. reponseChoisie goes back to 0 so the next tap is
                    // graded.
                    choix1.setBackgroundColor(Color.TRANSPARENT);
                    choix2.setBackgroundColor(Color.TRANSPARENT);
                    choix3.setBackgroundColor(Color.TRANSPARENT);
                    txtBonneReponse.setText("");
                    imgChoix1.setVisibility(View.INVISIBLE);
                    imgChoix2.setVisibility(View.INVISIBLE);
                    imgChoix3.setVisibility(View.INVISIBLE);
                    reponseChoisie = 0;
                    // Third-choice visibility is worked out again from the refreshed text,
                    // matching the rule used in onCreate.
                    if ((choix3.getText().toString().trim().isEmpty())) {
                        choix3.setVisibility(View.INVISIBLE);
                        choix2c.setVisibility(View.INVISIBLE);
                    } else {
                        choix3.setVisibility(View.VISIBLE);
                        choix2c.setVisibility(View.VISIBLE);
                    }
                    btnIndice.setVisibility(View.INVISIBLE);
                }
            }
        });
        btnIndice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint screen receives the rank under three keys, plus the course, the wrong
                // and skipped lists, requete, the counters and the round marker as strings. COURS
                // is read from this screen's extras.
                Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);
                intent.putExtra("EXTRA_TEXT", passeRang.toString());
                intent.putExtra("PASSE_RANG", passeRang.toString());
                intent.putExtra("RANG_TEXT", passeRang.toString());
                intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                intent.putExtra("fausseRep1", fausseRep1);
                intent.putExtra("fausseRep2", fausseRep2);
                intent.putExtra("condFausseRep", condFausseRep);
                intent.putExtra("DISCIPLINE", discipline);

                intent.putExtra("REQUETE", requete);

                intent.putExtra("Encouragement", encouragement.toString());
                intent.putExtra("Score", score.toString());
                intent.putExtra("TOUT_REPONDU", toutRepondu);
                intent.putExtra("NonRepondu1", nonRepondu1);
                intent.putExtra("NonRepondu2", nonRepondu2);
                intent.putExtra("NonRepondu3", nonRepondu3);
                startActivity(intent);
            }
        });
    }

    /**
     * Saves the per-question state that onCreate reads back, with keys that must match those
     * reads. The rank, requete and skipped lists are not saved, so after a rebuild they come from
     * the original extras again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("reponsechoisiemoi", reponseChoisie);
        outState.putString("choix1couleurmoi", choix1Couleur);
        outState.putString("choix2couleurmoi", choix2Couleur);
        outState.putString("choix3couleurmoi", choix3Couleur);
        outState.putInt("scoremoi", score);
        outState.putInt("encouragementmoi", encouragement);
        outState.putInt("nonmoi", nonCount);
        outState.putString("fausseRep1moi", fausseRep1);
        outState.putString("fausseRep2moi", fausseRep2);
    }

    /**
     * Back opens a menu chosen by discipline, and PrincipalActivity for any other value, passing
     * Connected in every case. super.onBackPressed is not called and the activity is not finished,
     * so this screen stays below the new one.
     */
    @Override
    public void onBackPressed() {
        Intent intent;
        if (discipline.equals("CONJUGAISON")) {
            intent = new Intent(getApplicationContext(), IndexActivity.class);
        } else if (discipline.equals("GRAMMAIRE")) {
            intent = new Intent(getApplicationContext(), Grammaire.class);
        } else if (discipline.equals("LEXIQUE")) {
            intent = new Intent(getApplicationContext(), LexiqueActivity.class);
            intent.putExtra("Connected", connected);
        } else if (discipline.equals("ORTHOGRAPHE")) {
            intent = new Intent(getApplicationContext(), OrthographeActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        intent.putExtra("Connected",connected);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // The speech engine is shut down before the activity is destroyed, so it does not stay
        // bound after this screen is gone.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
