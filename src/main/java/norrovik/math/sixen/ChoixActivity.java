package norrovik.math.sixen;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.ArrayList;
import java.util.Locale;

public class ChoixActivity extends AppCompatActivity {

    public String choice2Color = "", choice3Color = "", choice1Color = "", previousState = "", wrongAnswers1 = "", wrongAnswers2 = "", wrongAnswerMode = "0", discipline = "";
    public String allAnswered = "0", unansweredQuestion = "", query = "", unanswered1 = "", unanswered2 = "", unanswered3 = "", unanswered5 = "", connectedUser = "Non";
    public String[] encouragements;
    public TextView choice1View, choice2View, choice3View, choice2cView, headerView, questionCountView, correctAnswerView;
    public ImageView choice1Image, choice2Image, choice3Image, previousImage;
    public Button nextButton, hintButton;
    public TextToSpeech textToSpeech;
    public Integer choiceEnabledFlag = 0, answerState = 0, position = 0, wrongCount = 0, score = 0, encouragementIndex = 2;
    public ArrayList<Question> questions;
    public QuestionDatabase database = new QuestionDatabase(this);
    public MediaPlayer mediaPlayer;

    // Static accessors used by the click listeners.
    public static ImageView getChoice2Image(ChoixActivity activity) {
        return activity.choice2Image;
    }

    public static Button getHintButton(ChoixActivity activity) {
        return activity.hintButton;
    }

    public static Integer setAnswerState(ChoixActivity activity, Integer answerState) {
        activity.answerState = answerState;
        return answerState;
    }

    public static String setChoice2Color(ChoixActivity activity, String choice2Color) {
        activity.choice2Color = choice2Color;
        return choice2Color;
    }

    public static Integer getAnswerState(ChoixActivity activity) {
        return activity.answerState;
    }

    public static String setWrongAnswers1(ChoixActivity activity, String wrongAnswers1) {
        activity.wrongAnswers1 = wrongAnswers1;
        return wrongAnswers1;
    }

    public static String getChoice2Color(ChoixActivity activity) {
        return activity.choice2Color;
    }

    public static String setWrongAnswers2(ChoixActivity activity, String wrongAnswers2) {
        activity.wrongAnswers2 = wrongAnswers2;
        return wrongAnswers2;
    }

    public static String getWrongAnswerMode(ChoixActivity activity) {
        return activity.wrongAnswerMode;
    }

    public static String setChoice3Color(ChoixActivity activity, String choice3Color) {
        activity.choice3Color = choice3Color;
        return choice3Color;
    }

    public static String getWrongAnswers1(ChoixActivity activity) {
        return activity.wrongAnswers1;
    }

    public static String setAllAnswered(ChoixActivity activity, String allAnswered) {
        activity.allAnswered = allAnswered;
        return allAnswered;
    }

    public static String getWrongAnswers2(ChoixActivity activity) {
        return activity.wrongAnswers2;
    }

    public static String setUnanswered1(ChoixActivity activity, String unanswered1) {
        activity.unanswered1 = unanswered1;
        return unanswered1;
    }

    public static TextView getChoice3View(ChoixActivity activity) {
        return activity.choice3View;
    }

    public static String setUnanswered2(ChoixActivity activity, String unanswered2) {
        activity.unanswered2 = unanswered2;
        return unanswered2;
    }

    public static String getChoice3Color(ChoixActivity activity) {
        return activity.choice3Color;
    }

    public static String setUnanswered3(ChoixActivity activity, String unanswered3) {
        activity.unanswered3 = unanswered3;
        return unanswered3;
    }

    public static ImageView getChoice3Image(ChoixActivity activity) {
        return activity.choice3Image;
    }

    public static String setUnanswered5(ChoixActivity activity, String unanswered5) {
        activity.unanswered5 = unanswered5;
        return unanswered5;
    }

    public static String getAllAnswered(ChoixActivity activity) {
        return activity.allAnswered;
    }

    public static String setQuery(ChoixActivity activity, String query) {
        activity.query = query;
        return query;
    }

    public static String getUnanswered1(ChoixActivity activity) {
        return activity.unanswered1;
    }

    public static String setChoice1Color(ChoixActivity activity, String choice1Color) {
        activity.choice1Color = choice1Color;
        return choice1Color;
    }

    public static String getUnanswered2(ChoixActivity activity) {
        return activity.unanswered2;
    }

    public static String getPreviousState(ChoixActivity activity) {
        return activity.previousState;
    }

    public static String getUnanswered3(ChoixActivity activity) {
        return activity.unanswered3;
    }

    public static String getUnanswered5(ChoixActivity activity) {
        return activity.unanswered5;
    }

    public static String getConnectedUser(ChoixActivity activity) {
        return activity.connectedUser;
    }

    public static String getDiscipline(ChoixActivity activity) {
        return activity.discipline;
    }

    public static String getUnansweredQuestion(ChoixActivity activity) {
        return activity.unansweredQuestion;
    }

    public static String getQuery(ChoixActivity activity) {
        return activity.query;
    }

    public static TextView getChoice2cView(ChoixActivity activity) {
        return activity.choice2cView;
    }

    public static ImageView getChoice1Image(ChoixActivity activity) {
        return activity.choice1Image;
    }

    public static TextView getChoice1View(ChoixActivity activity) {
        return activity.choice1View;
    }

    public static String getChoice1Color(ChoixActivity activity) {
        return activity.choice1Color;
    }

    public static String[] getEncouragements(ChoixActivity activity) {
        return activity.encouragements;
    }

    public static TextView getCorrectAnswerView(ChoixActivity activity) {
        return activity.correctAnswerView;
    }

    public static TextView getChoice2View(ChoixActivity activity) {
        return activity.choice2View;
    }

    // Rebuilds a comma-separated list of question ids, keeping only numeric entries.
    private static String idList(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String part : ids.split(",")) {
            String token = part.trim();
            if (token.isEmpty()) {
                continue;
            }
            try {
                // Long.parseLong accepts a leading sign, so "-3" is kept as -3. Values outside the
                // long range throw and are skipped.
                long id = Long.parseLong(token);
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            } catch (NumberFormatException e) {
                // not a question id
            }
        }
        return sb.toString();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Full screen, applied here before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait orientation, so the screen stays upright.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The app resources are switched to French for this activity. Text-to-speech below uses US
        // English separately.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale; getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Index 2 is the reset point for the correct-answer cycle, and indexes 0 to 2 are the ones
        // used for wrong answers. The order of the first entries matters more than the rest.
        this.encouragements = new String[]{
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

        // Every intent extra is read inside its own try block. A missing extra or missing extras
        // bundle gives a NullPointerException, and a non-numeric value gives a
        // NumberFormatException. Either way the field keeps a fixed default, and screen setup goes
        // on.
        try {
            this.connectedUser = this.getIntent().getExtras().get("Connected").toString();
        } catch (Exception localException100) {
            this.connectedUser = "Non";
        }

        try {
            this.query = this.getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception localException1) {
            this.query = "";
        }

        try {
            this.previousState = this.getIntent().getExtras().get("Precedent").toString();
        } catch (Exception e) {
            this.previousState = "";
        }

        try {
            this.discipline = this.getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {
            this.discipline = "";
        }
        try {
            this.wrongAnswerMode = this.getIntent().getExtras().get("condFausseRep").toString();
        } catch (Exception e) {
            this.wrongAnswerMode = "0";
        }

        try {
            this.wrongAnswers1 = this.getIntent().getExtras().get("fausseRep1").toString();
        } catch (Exception e) {
            this.wrongAnswers1 = "";
        }

        try {
            this.wrongAnswers2 = this.getIntent().getExtras().get("fausseRep2").toString();
        } catch (Exception e) {
            this.wrongAnswers2 = "";
        }

        try {
            this.unanswered1 = this.getIntent().getExtras().get("NonRepondu1").toString();
        } catch (Exception e) {
            this.unanswered1 = "";
        }

        try {
            this.unanswered2 = this.getIntent().getExtras().get("NonRepondu2").toString();
        } catch (Exception e) {
            this.unanswered2 = "";
        }

        try {
            this.unanswered3 = this.getIntent().getExtras().get("NonRepondu3").toString();
        } catch (Exception e) {
            this.unanswered3 = "";
        }
        try {
            this.getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {
        }
        try {
            this.unanswered5 = this.getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {
            this.unanswered5 = "";
        }
        // With no Encouragement extra, the index starts at 3. It is read again after the views are
        // set up, with the same default.
        try {
            this.encouragementIndex = Integer.parseInt(this.getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            this.encouragementIndex = 3;
        }
        try {
            this.wrongCount = Integer.parseInt(this.getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            this.wrongCount = 0;
        }
        try {
            this.score = Integer.parseInt(this.getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            this.score = 0;
        }

        try {
            this.choice1Color = this.getIntent().getExtras().get("choix1couleur").toString();
        } catch (Exception e) {
            this.choice1Color = "";
        }
        try {
            this.choice2Color = this.getIntent().getExtras().get("choix2couleur").toString();
        } catch (Exception e) {
            this.choice2Color = "";
        }
        try {
            this.choice3Color = this.getIntent().getExtras().get("choix3couleur").toString();
        } catch (Exception e) {
            this.choice3Color = "";
        }

        // The database is created again here, so the instance built at field setup is replaced
        // once the activity context is in place.
        database = new QuestionDatabase(this);

        // With no REQUETE extra, the questions come from the COURS extra. In that case the intent
        // must carry COURS, because this read is not in a try block.
        if (query.isEmpty()) {
            this.questions = this.database.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("select * from lesquestions where id in(");
            // Non-numeric tokens in the incoming query are dropped by idList before the SQL text
            // is built. For example, "12, x,7" gives "in(12,7)".
            sb.append(idList(query));
            sb.append(")");
            String localString2 = sb.toString();
            this.questions = this.database.queryQuestions(localString2);
        }

        // Speech is set up before super.onCreate. The listener sets US English once the engine
        // reports success, and shows a toast on ERROR. Any speak call made before init completes
        // is not covered by this.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int ttsInit) {
                if (ttsInit != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                } else {
                    Toast.makeText(ChoixActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // super.onCreate and setContentView come after the intent is read and the questions are
        // loaded. Every findViewById call must stay below this line.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choix);
        this.getIntent();

        this.choice1Image = findViewById(R.id.imgOuiChoix1);
        this.choice2Image = findViewById(R.id.imgOuiChoix2);
        this.choice3Image = findViewById(R.id.imgOuiChoix3);
        this.choice1View = findViewById(R.id.choix1);
        this.choice2View = findViewById(R.id.choix2);
        this.choice3View = findViewById(R.id.choix3);
        this.choice2cView = findViewById(R.id.choix2c);
        this.correctAnswerView = findViewById(R.id.txtBonneReponse2);
        this.nextButton = findViewById(R.id.btnSuivant2);
        this.previousImage = findViewById(R.id.btnPrecedent);
        this.hintButton = findViewById(R.id.btnIndiceChoix);
        this.headerView = findViewById(R.id.btnEntete);
        this.questionCountView = findViewById(R.id.nbrequestion);

        this.hintButton.setVisibility(View.INVISIBLE);
        TextView questionText = findViewById(R.id.txtQuestion2);

        try {
            // The position falls back to 0 on a missing or bad PASSE_RANG. The next line indexes
            // questions with it, so the list must not be empty here.
            this.position = Integer.parseInt(this.getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            this.position = 0;
        }

        this.headerView.setText(this.questions.get(this.position).getNote());

        // On the first question the previous button is hidden, so going back never runs from
        // position 0.
        if (this.position == 0) {
            this.previousImage.setVisibility(View.INVISIBLE);
        }

        try {
            this.allAnswered = this.getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            this.allAnswered = "0";
        }

        try {
            this.encouragementIndex = Integer.parseInt(this.getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            this.encouragementIndex = 3;
        }

        questionText.setText(Html.fromHtml(questions.get(position).getQuestion()));

        questionText.setVisibility(View.VISIBLE);

        // Even positions from 0 to 32 show the remaining count in one colour and other positions
        // in another. For example, with 10 questions at position 3, "7" is shown in the
        // odd-position colour.
        if ((this.position != 0) && (this.position != 2) && (this.position != 4) && (this.position != 6) && (this.position != 8) && (this.position != 10) && (this.position != 12) && (this.position != 14) && (this.position != 16) && (this.position != 18) && (this.position != 20) && (this.position != 22) && (this.position != 24) && (this.position != 26) && (this.position != 28) && (this.position != 30) && (this.position != 32)) {
            this.questionCountView.setText(Html.fromHtml("<font color =" + "'" + "#FF7417" + "'" + ">" + (this.questions.size() - this.position) + " </font> "));
        } else {
            this.questionCountView.setText(Html.fromHtml("<font color =" + "'" + "#8AB434" + "'" + ">" + (this.questions.size() - this.position) + " </font> "));
        }

        // previousState holds markers like "-3v-" for questions that were already answered
        if ((this.previousState.contains("-0v-") && (this.position == 0)) || (this.previousState.contains("-1v-") && (this.position == 1))
                || (this.previousState.contains("-2v-") && (this.position == 2)) || (this.previousState.contains("3v-") && (this.position == 3)) || (this.previousState.contains("4v-") && (this.position == 4)) || (this.previousState.contains("5v-")
                && (this.position == 5)) || (this.previousState.contains("5v-") && (this.position == 5)) || (this.previousState.contains("6v-") && (this.position == 6)) || (this.previousState.contains("7v-")
                && (this.position == 7)) || (this.previousState.contains("8v-") && (this.position == 8)) || (this.previousState.contains("9v-") && (this.position == 9)) || (this.previousState.contains("10v-")
                && (this.position == 10)) || (this.previousState.contains("11v-") && (this.position == 11)) || (this.previousState.contains("12v-") && (this.position == 12)) || (this.previousState.contains("13v-")
                && (this.position == 13)) || (this.previousState.contains("14v-") && (this.position == 14)) || (this.previousState.contains("15v-") && (this.position == 15)) || (this.previousState.contains("16v-")
                && (this.position == 16)) || (this.previousState.contains("17v-") && (this.position == 17)) || (this.previousState.contains("18v-") && (this.position == 18)) || (this.previousState.contains("19v-")
                && (this.position == 19)) || (this.previousState.contains("20v-") && (this.position == 20))) {

            this.choice1View.setEnabled((choiceEnabledFlag != 0));
            this.choice2View.setEnabled((choiceEnabledFlag != 0));
            this.choice3View.setEnabled((choiceEnabledFlag != 0));
            if (this.questions.get(this.position).getChoice1().contains("xx")) {
                this.choice1Image.setImageResource(R.drawable.ok1);
                this.choice1Image.setVisibility(View.VISIBLE);
                this.choice1View.setBackgroundResource(R.color.colorVertMilitaire);
            }
            if (this.questions.get(this.position).getChoice2().contains("xx")) {
                this.choice2Image.setImageResource(R.drawable.ok1);
                this.choice2Image.setVisibility(View.VISIBLE);
                this.choice2View.setBackgroundResource(R.color.colorVertMilitaire);
                this.choice2Color = "v";
            }
            if (this.questions.get(this.position).getChoice3().contains("xx")) {
                this.choice3Image.setImageResource(R.drawable.ok1);
                this.choice3Image.setVisibility(View.VISIBLE);
                this.choice3View.setBackgroundResource(R.color.colorVertMilitaire);
                this.choice3Color = "v";
            }
        }

        if ((questions.get(this.position).getNote().equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631")) || (questions.get(this.position).getNote().equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629"))) {
            questionText.setText(Html.fromHtml(questions.get(position).getQuestion().replace("", "")));
        }

        // Saved instance state takes priority over the colours and counts passed in the intent.
        // The keys read here are the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.answerState = savedInstanceState.getInt("reponsechoisiemoi");
            this.choice1Color = savedInstanceState.getString("choix1couleurmoi");
            this.choice2Color = savedInstanceState.getString("choix2couleurmoi");
            this.choice3Color = savedInstanceState.getString("choix3couleurmoi");
            this.score = savedInstanceState.getInt("scoremoi", score);
            this.encouragementIndex = savedInstanceState.getInt("encouragementmoi", encouragementIndex);
            this.wrongCount = savedInstanceState.getInt("nonmoi", wrongCount);
            this.wrongAnswers1 = savedInstanceState.getString("fausseRep1moi", wrongAnswers1);
            this.wrongAnswers2 = savedInstanceState.getString("fausseRep2moi", wrongAnswers2);
        }

        // answerState 1 means a choice was already made, so the hint button and the red and green
        // choice markings are restored. Red is applied first and green second, so a choice stored
        // as "v" ends up green.
        if (this.answerState == 1) {
            if (position < questions.size()) {
                if ((questions.get(this.position).getExplanation() != null) && !ActivityHelpers.matchesTrimmed(questions.get(this.position), "") && !(questions.get(this.position).getExplanation().trim().isEmpty())) {
                    hintButton.setVisibility(View.VISIBLE);
                } else {
                    hintButton.setVisibility(View.INVISIBLE);
                }
            }

            if (this.choice1Color.equals("r")) {
                this.choice1View.setBackgroundResource(R.color.colorGrenat);
                this.choice1Image.setImageResource(R.drawable.nnon1);
                this.choice1Image.setVisibility(View.VISIBLE);
            }

            if (this.choice2Color.equals("r")) {
                this.choice2View.setBackgroundResource(R.color.colorGrenat);
                this.choice2Image.setImageResource(R.drawable.nnon1);
                this.choice2Image.setVisibility(View.VISIBLE);
            }

            if (this.choice3Color.equals("r")) {
                this.choice3View.setBackgroundResource(R.color.colorGrenat);
                this.choice3Image.setImageResource(R.drawable.nnon1);
                this.choice3Image.setVisibility(View.VISIBLE);
            }

            if (this.choice1Color.equals("v")) {
                this.choice1View.setBackgroundResource(R.color.colorVertMilitaire);
                this.choice1Image.setImageResource(R.drawable.ok1);
                this.choice1Image.setVisibility(View.VISIBLE);
            }

            if (this.choice2Color.equals("v")) {
                this.choice2View.setBackgroundResource(R.color.colorVertMilitaire);
                this.choice2Image.setImageResource(R.drawable.ok1);
                this.choice2Image.setVisibility(View.VISIBLE);
            }

            if (this.choice3Color.equals("v")) {
                this.choice3View.setBackgroundResource(R.color.colorVertMilitaire);
                this.choice3Image.setImageResource(R.drawable.ok1);
                this.choice3Image.setVisibility(View.VISIBLE);
            }
        }

        if (!((questions.get(this.position).getNote().equals("\u0627\u0644\u0645\u0643\u0639\u0628, \u0645\u062a\u0648\u0627\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u0637\u064a\u0644\u0627\u062a: \u0627\u0644\u062d\u062c\u0645")) || (questions.get(this.position).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")) || (questions.get(this.position).getNote().equals(" \u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")))) {
            questions.get(this.position).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a");
        }
        ActivityHelpers.showHtml(questions.get(this.position), questionText);

        if ((questions.get(this.position).getNote().equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631")) || (questions.get(this.position).getNote().equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629"))) {
            questionText.setText(Html.fromHtml(questions.get(position).getQuestion().replace("", "")));
        }

        // The "xx" correct-answer marker is stripped before display. Each choice is then passed
        // through Html.fromHtml, so markup in the stored text is rendered.
        this.choice1View.setText(questions.get(this.position).getChoice1().replace("xx", "").replace("", ""));
        this.choice2View.setText(questions.get(this.position).getChoice2().replace("xx", "").replace("", ""));
        this.choice3View.setText(questions.get(this.position).getChoice3().replace("xx", "").replace("", ""));
        TextView choice1TextView = this.choice1View;
        choice1TextView.setText(Html.fromHtml(choice1TextView.getText().toString()));
        TextView choice2TextView = this.choice2View;
        choice2TextView.setText(Html.fromHtml(choice2TextView.getText().toString()));
        TextView choice3TextView = this.choice3View;
        choice3TextView.setText(Html.fromHtml(choice3TextView.getText().toString()));

        // Questions with only two choices leave choice 3 empty. Its slot and choice2cView are then
        // hidden together.
        String text = this.choice3View.getText().toString();
        if (text.trim().isEmpty()) {
            choice3View.setVisibility(View.INVISIBLE);
            this.choice2cView.setVisibility(View.INVISIBLE);
        } else {
            this.choice3View.setVisibility(View.VISIBLE);
            this.choice2cView.setVisibility(View.VISIBLE);
        }

        // Tapping the question text stops any current audio and releases the player.
        questionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        this.choice1View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Tapping any choice shows the hint button only when the question has a non-blank
                // explanation.
                if (position < questions.size()) {
                    if (questions.get(position).explanation != null) {
                        if ((!questions.get(position).explanation.trim().equals("")) && (!questions.get(position).explanation.trim().isEmpty())) {
                            hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        hintButton.setVisibility(View.INVISIBLE);
                    }
                }

                // A tap is graded only while the question is still open. That means answerState is
                // 0 and previousState has no "-<position>v-" marker for this position. After
                // grading, answerState is 1, so a second tap is ignored.
                if ((answerState == 0) && (!previousState.contains("-" + position + "v-"))) {
                    // The correct choice is the one whose stored text contains "xx". The marker is
                    // removed before the text is shown (see setText below).
                    if (questions.get(position).choice1.contains("xx")) {

                        choice1Image.setImageResource(R.drawable.ok1);
                        choice1Image.setVisibility(View.VISIBLE);
                        choice1View.setBackgroundResource(R.color.colorVertMilitaire);

                        choice1Color = "v";
                        // encouragementIndex moves forward on each correct answer and wraps back
                        // to 2 at 36 or at the last array index. This keeps the spoken phrase
                        // within the array bounds and skips entries 0 and 1.
                        if (encouragementIndex == 36) {
                            encouragementIndex = 2;
                        }
                        if (encouragementIndex == (encouragements.length - 1)) {
                            encouragementIndex = 2;
                        }

                        // If speaking with the current index throws, for example when an index
                        // passed in from the intent is out of range, the index falls back to 2 and
                        // the speak call is tried once more.
                        try {
                            textToSpeech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        } catch (Exception e) {
                            encouragementIndex = 2;
                            textToSpeech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        }

                        score = score + 1;
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);
                        encouragementIndex = encouragementIndex + 1;
                        correctAnswerView.setTextColor(Color.RED);
                        correctAnswerView.setTextSize(20);

                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);
                        encouragementIndex = encouragementIndex + 1;
                        correctAnswerView.setTextColor(Color.RED);
                        correctAnswerView.setTextSize(20);

                    } else {
                        if (questions.get(position).choice2.contains("xx")) {
                            choice1View.setBackgroundResource(R.color.colorGrenat);
                            choice2View.setBackgroundResource(R.color.colorVertMilitaire);
                            choice2Image.setImageResource(R.drawable.ok1);
                            choice2Image.setVisibility(View.VISIBLE);
                            choice1Image.setImageResource(R.drawable.nnon1);
                            choice1Image.setVisibility(View.VISIBLE);
                            choice1Color = "r";
                            choice2Color = "v";

                            correctAnswerView.setText(" The answer is wrong.");

                            // Wrong answers speak encouragements[wrongCount], and wrongCount
                            // cycles 0,1, so only the two wrong-answer phrases are used for wrong
                            // answers.
                            textToSpeech.speak(encouragements[wrongCount], TextToSpeech.QUEUE_FLUSH, null);

                            wrongCount = wrongCount + 1;
                            if (wrongCount >= 2) {
                                wrongCount = 0;
                            }

                            System.out.println("********************* SCORE  ****************************************** :");
                            System.out.println("SCORE :" + score);

                            // wrongAnswerMode picks the list that collects wrong ids. "0" appends
                            // to wrongAnswers1 and "1" to wrongAnswers2. Any other value records
                            // nothing.
                            if (wrongAnswerMode.equals("0")) {
                                if (!wrongAnswers1.isEmpty()) {
                                    wrongAnswers1 = wrongAnswers1 + "," + questions.get(position).id;
                                    System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                    System.out.println("Reponse Fausse2 :" + wrongAnswers2);
                                } else {
                                    wrongAnswers1 = String.valueOf(questions.get(position).id);
                                    System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                }

                            } else if (wrongAnswerMode.equals("1")) {
                                if (wrongAnswers2.isEmpty()) {
                                    wrongAnswers2 = String.valueOf(questions.get(position).id);
                                } else {
                                    wrongAnswers2 = wrongAnswers2 + "," + questions.get(position).id;
                                    System.out.println("********************* Reponse  FAAAAAAUUUUUSE****************************************** :");
                                    System.out.println("Reponse Fausse :" + wrongAnswers1);
                                }
                            }
                        } else if (questions.get(position).choice3.contains("xx")) {
                            choice1View.setBackgroundResource(R.color.colorGrenat);
                            choice3View.setBackgroundResource(R.color.colorVertMilitaire);
                            choice1Color = "r";
                            choice3Color = "v";

                            correctAnswerView.setText(" The answer is wrong...");

                            choice3Image.setImageResource(R.drawable.ok1);
                            choice3Image.setVisibility(View.VISIBLE);
                            choice1Image.setImageResource(R.drawable.nnon1);
                            choice1Image.setVisibility(View.VISIBLE);

                            textToSpeech.speak(encouragements[wrongCount], TextToSpeech.QUEUE_FLUSH, null);

                            wrongCount = wrongCount + 1;
                            if (wrongCount >= 2) {
                                wrongCount = 0;
                            }

                            System.out.println("********************* SCORE  ****************************************** :");
                            System.out.println("SCORE :" + score);

                            if (wrongAnswerMode.equals("0")) {
                                if (wrongAnswers1.isEmpty()) {
                                    wrongAnswers1 = String.valueOf(questions.get(position).id);
                                } else {
                                    wrongAnswers1 = wrongAnswers1 + "," + questions.get(position).id;
                                    System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                    System.out.println("SCORE :" + score);
                                    System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                    System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                    System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                                }

                            } else if (wrongAnswerMode.equals("1")) {
                                if (wrongAnswers2.isEmpty()) {
                                    wrongAnswers2 = String.valueOf(questions.get(position).id);
                                } else {
                                    wrongAnswers2 = wrongAnswers2 + "," + questions.get(position).id;
                                    System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                    System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                    System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                    System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                                }
                            }
                        }
                    }
                    // Marks the question as answered. previousState holds entries like "-3-";
                    // answering turns the one for this position into "-3v-". onCreate later reads
                    // it back to restore the answered look when the user returns to this question.
                    answerState = 1;
                    if (position == 0) {
                        // Position 0 matches "-0" without the closing dash, so any "-0..." text in
                        // previousState also gains a "v".
                        previousState = previousState.replace("-0", "-0v");
                    }
                    if (position == 1) {
                        previousState = previousState.replace("-1-", "-1v-");
                    }
                    if (position == 2) {
                        previousState = previousState.replace("-2-", "-2v-");
                    }
                    if (position == 3) {
                        previousState = previousState.replace("-3-", "-3v-");
                    }
                    if (position == 4) {
                        previousState = previousState.replace("-4-", "-4v-");
                    }
                    if (position == 5) {
                        previousState = previousState.replace("-5-", "-5v-");
                    }
                    if (position == 6) {
                        previousState = previousState.replace("-6-", "-6v-");
                    }
                    if (position == 7) {
                        previousState = previousState.replace("-7-", "-7v-");
                    }
                    if (position == 8) {
                        previousState = previousState.replace("-8-", "-8v-");
                    }
                    if (position == 9) {
                        previousState = previousState.replace("-9-", "-9v-");
                    }
                    if (position == 10) {
                        previousState = previousState.replace("-10-", "-10v-");
                    }
                    if (position == 11) {
                        previousState = previousState.replace("-11-", "-11v-");
                    }
                    if (position == 12) {
                        previousState = previousState.replace("-12-", "-12v-");
                    }
                    if (position == 13) {
                        previousState = previousState.replace("-13-", "-13v-");
                    }
                    if (position == 14) {
                        previousState = previousState.replace("-14-", "-14v-");
                    }
                    if (position == 15) {
                        previousState = previousState.replace("-15-", "-15v-");
                    }
                    if (position == 16) {
                        previousState = previousState.replace("-16-", "-16v-");
                    }
                    if (position == 17) {
                        previousState = previousState.replace("-17-", "-17v-");
                    }
                    if (position == 18) {
                        previousState = previousState.replace("-18-", "-18v-");
                    }
                    if (position == 19) {
                        previousState = previousState.replace("-19-", "-19v-");
                    }
                    // Only positions 0 to 26 are marked. An answer at a higher position leaves
                    // previousState as it was.
                    if (position == 20) {
                        previousState = previousState.replace("-20-", "-20v-");
                    }
                    if (position == 21) {
                        previousState = previousState.replace("-21-", "-21v-");
                    }
                    if (position == 22) {
                        previousState = previousState.replace("-22-", "-22v-");
                    }
                    if (position == 23) {
                        previousState = previousState.replace("-23-", "-23v-");
                    }
                    if (position == 24) {
                        previousState = previousState.replace("-24-", "-24v-");
                    }
                    if (position == 25) {
                        previousState = previousState.replace("-25-", "-25v-");
                    }
                    if (position == 26) {
                        previousState = previousState.replace("-26-", "-26v-");
                    }
                }
            }
        });

        this.choice2View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (position < questions.size()) {
                    if (questions.get(position).explanation != null) {
                        if ((!questions.get(position).explanation.trim().equals("")) && (!questions.get(position).explanation.trim().isEmpty())) {
                            hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        hintButton.setVisibility(View.INVISIBLE);
                    }
                }

                if ((answerState == 0) && (!previousState.contains("-" + position + "v-"))) {
                    if (questions.get(position).choice1.contains("xx")) {

                        choice1View.setBackgroundResource(R.color.colorVertMilitaire);
                        choice2View.setBackgroundResource(R.color.colorGrenat);
                        correctAnswerView.setText(" The answer is wrong.");
                        choice1Image.setImageResource(R.drawable.ok1);
                        choice1Image.setVisibility(View.VISIBLE);
                        choice2Image.setImageResource(R.drawable.nnon1);
                        choice2Image.setVisibility(View.VISIBLE);
                        choice1Color = "v";
                        choice2Color = "r";

                        if (position == 0) {
                            previousState = previousState.replace("-0", "-0v");
                        }
                        if (position == 1) {
                            previousState = previousState.replace("-1-", "-1v-");
                        }
                        if (position == 2) {
                            previousState = previousState.replace("-2-", "-2v-");
                        }
                        if (position == 3) {
                            previousState = previousState.replace("-3-", "-3v-");
                        }
                        if (position == 4) {
                            // From position 4 on, this listener marks through
                            // ActivityHelpers.replaceChoiceText rather than a direct replace on
                            // previousState.
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-4-", "-4v-", ChoixActivity.this);
                        }
                        if (position == 5) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-5-", "-5v-", ChoixActivity.this);
                        }
                        if (position == 6) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-6-", "-6v-", ChoixActivity.this);
                        }
                        if (position == 7) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-7-", "-7v-", ChoixActivity.this);
                        }
                        if (position == 8) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-8-", "-8v-", ChoixActivity.this);
                        }
                        if (position == 9) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-9-", "-9v-", ChoixActivity.this);
                        }
                        if (position == 10) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-10-", "-10v-", ChoixActivity.this);
                        }
                        if (position == 11) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-11-", "-11v-", ChoixActivity.this);
                        }
                        if (position == 12) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-12-", "-12v-", ChoixActivity.this);
                        }
                        if (position == 13) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-13-", "-13v-", ChoixActivity.this);
                        }
                        if (position == 14) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-14-", "-14v-", ChoixActivity.this);
                        }
                        if (position == 15) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-15-", "-15v-", ChoixActivity.this);
                        }
                        if (position == 16) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-16-", "-16v-", ChoixActivity.this);
                        }
                        if (position == 17) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-17-", "-17v-", ChoixActivity.this);
                        }
                        if (position == 18) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-18-", "-18v-", ChoixActivity.this);
                        }
                        if (position == 19) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-19-", "-19v-", ChoixActivity.this);
                        }
                        if (position == 20) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-20-", "-20v-", ChoixActivity.this);
                        }
                        if (position == 21) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-21-", "-21v-", ChoixActivity.this);
                        }
                        if (position == 22) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-22-", "-22v-", ChoixActivity.this);
                        }
                        if (position == 23) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-23-", "-23v-", ChoixActivity.this);
                        }
                        if (position == 24) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-24-", "-24v-", ChoixActivity.this);
                        }
                        if (position == 25) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-25-", "-25v-", ChoixActivity.this);
                        }
                        if (position == 26) {
                            ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-26-", "-26v-", ChoixActivity.this);
                        }

                        textToSpeech.speak(getEncouragements(ChoixActivity.this)[wrongCount], TextToSpeech.QUEUE_FLUSH, null);
                        wrongCount = wrongCount + 1;
                        if (wrongCount >= 2) {
                            wrongCount = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);
                        if (getWrongAnswerMode(ChoixActivity.this).equals("0")) {
                            if (getWrongAnswers1(ChoixActivity.this).isEmpty()) {
                                setWrongAnswers1(ChoixActivity.this, String.valueOf(questions.get(position).getId()));
                            } else {
                                setWrongAnswers1(ChoixActivity.this, getWrongAnswers1(ChoixActivity.this) + "," + String.valueOf(questions.get(position).getId()));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + getWrongAnswers1(ChoixActivity.this));
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + getWrongAnswers2(ChoixActivity.this));
                            }

                        } else if (getWrongAnswerMode(ChoixActivity.this).equals("1")) {
                            if (getWrongAnswers2(ChoixActivity.this).isEmpty()) {
                                setWrongAnswers2(ChoixActivity.this, String.valueOf(questions.get(position).getId()));
                            } else {
                                setWrongAnswers2(ChoixActivity.this, getWrongAnswers2(ChoixActivity.this) + "," + String.valueOf(questions.get(position).getId()));
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + getWrongAnswers1(ChoixActivity.this));
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + getWrongAnswers2(ChoixActivity.this));
                            }
                        }

                    } else if (questions.get(position).choice2.contains("xx")) {

                        choice2View.setBackgroundResource(R.color.colorVertMilitaire);
                        choice2Color = "v";

                        score = score + 1;
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);

                        try {
                            textToSpeech.speak(getEncouragements(ChoixActivity.this)[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        } catch (Exception e) {
                            encouragementIndex = 2;
                            textToSpeech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        }

                        encouragementIndex = encouragementIndex + 1;
                        getCorrectAnswerView(ChoixActivity.this).setTextColor(Color.RED);
                        getCorrectAnswerView(ChoixActivity.this).setTextSize(20);
                        getChoice2Image(ChoixActivity.this).setImageResource(R.drawable.ok1);
                        getChoice2Image(ChoixActivity.this).setVisibility(View.VISIBLE);

                    } else if (questions.get(position).choice3.contains("xx")) {
                        choice3View.setBackgroundResource(R.color.colorVertMilitaire);
                        choice2View.setBackgroundResource(R.color.colorGrenat);

                        correctAnswerView.setText(" The answer is wrong.");
                        choice3Color = "v";
                        choice2Color = "r";
                        textToSpeech.speak(encouragements[wrongCount], TextToSpeech.QUEUE_FLUSH, null);

                        wrongCount = wrongCount + 1;
                        if (wrongCount >= 2) {
                            wrongCount = 0;
                        }
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);

                        if (wrongAnswerMode.equals("0")) {
                            if (!wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = wrongAnswers1 + "," + questions.get(position).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            } else {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }

                        } else if (wrongAnswerMode.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            } else {
                                wrongAnswers2 = wrongAnswers2 + "," + questions.get(position).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }

                        choice3Image.setImageResource(R.drawable.ok1);
                        choice3Image.setVisibility(View.VISIBLE);
                        choice2Image.setImageResource(R.drawable.nnon1);
                        choice2Image.setVisibility(View.VISIBLE);
                    }

                    answerState = 1;
                    if (position == 0) {
                        previousState = previousState.replace("-0", "-0v");
                    }
                    if (position == 1) {
                        previousState = previousState.replace("-1-", "-1v-");
                    }
                    if (position == 2) {
                        previousState = previousState.replace("-2-", "-2v-");
                    }
                    if (position == 3) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-3-", "-3v-", ChoixActivity.this);
                    }
                    if (position == 4) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-4-", "-4v-", ChoixActivity.this);
                    }
                    if (position == 5) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-5-", "-5v-", ChoixActivity.this);
                    }
                    if (position == 6) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-6-", "-6v-", ChoixActivity.this);
                    }
                    if (position == 7) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-7-", "-7v-", ChoixActivity.this);
                    }
                    if (position == 8) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-8-", "-8v-", ChoixActivity.this);
                    }
                    if (position == 9) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-9-", "-9v-", ChoixActivity.this);
                    }
                    if (position == 10) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-10-", "-10v-", ChoixActivity.this);
                    }
                    if (position == 11) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-11-", "-11v-", ChoixActivity.this);
                    }
                    if (position == 12) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-12-", "-12v-", ChoixActivity.this);
                    }
                    if (position == 13) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-13-", "-13v-", ChoixActivity.this);
                    }
                    if (position == 14) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-14-", "-14v-", ChoixActivity.this);
                    }
                    if (position == 15) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-15-", "-15v-", ChoixActivity.this);
                    }
                    if (position == 16) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-16-", "-16v-", ChoixActivity.this);
                    }
                    if (position == 17) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-17-", "-17v-", ChoixActivity.this);
                    }
                    if (position == 18) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-18-", "-18v-", ChoixActivity.this);
                    }
                    if (position == 19) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-19-", "-19v-", ChoixActivity.this);
                    }
                    if (position == 20) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-20-", "-20v-", ChoixActivity.this);
                    }
                    if (position == 21) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-21-", "-21v-", ChoixActivity.this);
                    }
                    if (position == 22) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-22-", "-22v-", ChoixActivity.this);
                    }
                    if (position == 23) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-23-", "-23v-", ChoixActivity.this);
                    }
                    if (position == 24) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-24-", "-24v-", ChoixActivity.this);
                    }
                    if (position == 25) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-25-", "-25v-", ChoixActivity.this);
                    }
                    if (position == 26) {
                        ActivityHelpers.replaceChoiceText(ChoixActivity.this, "-26-", "-26v-", ChoixActivity.this);
                    }
                }
            }
        });

        this.choice3View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (position < questions.size()) {
                    if (questions.get(position).explanation != null) {
                        if ((!questions.get(position).explanation.trim().equals("")) && (!questions.get(position).explanation.trim().isEmpty())) {
                            hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        hintButton.setVisibility(View.INVISIBLE);
                    }
                }
                // Choice 3 also requires non-empty text when answerState is 0, so a hidden empty
                // third slot does not grade. The later parts of this handler are outside that
                // check and run on every tap.
                if (((answerState == 0) && (!choice3View.getText().equals(""))) && (!previousState.contains("-" + position + "v-"))) {
                    if (questions.get(position).choice1.contains("xx")) {
                        choice1View.setBackgroundResource(R.color.colorVertMilitaire);
                        choice3View.setBackgroundResource(R.color.colorGrenat);
                        correctAnswerView.setText(" The answer is wrong.");
                        choice1Image.setImageResource(R.drawable.ok1);
                        choice1Image.setVisibility(View.VISIBLE);
                        choice3Image.setImageResource(R.drawable.nnon1);
                        choice3Image.setVisibility(View.VISIBLE);
                        choice1Color = "v";
                        choice3Color = "r";

                        textToSpeech.speak(encouragements[wrongCount], TextToSpeech.QUEUE_FLUSH, null);
                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);

                        wrongCount = wrongCount + 1;
                        // This branch wraps wrongCount at 2 rather than 3, so after a wrong tap on
                        // choice 3 it holds 0 or 1.
                        if (wrongCount == 2) {
                            wrongCount = 0;
                        }

                        if (wrongAnswerMode.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers1 = wrongAnswers1 + "," + questions.get(position).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }

                        } else if (wrongAnswerMode.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers2 = wrongAnswers2 + "," + questions.get(position).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }

                    } else if (questions.get(position).choice2.contains("xx")) {
                        choice2View.setBackgroundResource(R.color.colorVertMilitaire);
                        choice3View.setBackgroundResource(R.color.colorGrenat);

                        choice2Color = "v";
                        choice3Color = "r";

                        textToSpeech.speak(encouragements[wrongCount], TextToSpeech.QUEUE_FLUSH, null);

                        wrongCount = wrongCount + 1;
                        if (wrongCount >= 2) {
                            wrongCount = 0;
                        }
                        correctAnswerView.setText(" The answer is wrong.");

                        if (wrongAnswerMode.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers1 = wrongAnswers1 + "," + questions.get(position).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }

                        } else if (wrongAnswerMode.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(position).id);
                            } else {
                                wrongAnswers2 = wrongAnswers2 + "," + questions.get(position).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }

                        choice2Image.setImageResource(R.drawable.ok1);
                        choice2Image.setVisibility(View.VISIBLE);
                        choice3Image.setImageResource(R.drawable.nnon1);
                        choice3Image.setVisibility(View.VISIBLE);

                    } else if (questions.get(position).choice3.contains("xx")) {
                        choice3View.setBackgroundResource(R.color.colorVertMilitaire);
                        correctAnswerView.setTextColor(Color.RED);
                        choice3Color = "v";
                        correctAnswerView.setTextSize(20);

                        score = score + 1;
                        try {
                            textToSpeech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        } catch (Exception e) {
                            encouragementIndex = 2;
                            textToSpeech.speak(encouragements[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                        }

                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);
                        encouragementIndex = encouragementIndex + 1;
                        choice3Image.setImageResource(R.drawable.ok1);
                        choice3Image.setVisibility(View.VISIBLE);
                    }
                }
                // Outside the grading check, so tapping choice 3 always sets answerState to 1 and
                // applies the previousState marker.
                answerState = 1;

                if (position == 0) {
                    previousState = previousState.replace("-0", "-0v");
                }
                if (position == 1) {
                    previousState = previousState.replace("-1-", "-1v-");
                }
                if (position == 2) {
                    previousState = previousState.replace("-2-", "-2v-");
                }
                if (position == 3) {
                    previousState = previousState.replace("-3-", "-3v-");
                }
                if (position == 4) {
                    previousState = previousState.replace("-4-", "-4v-");
                }
                if (position == 5) {
                    previousState = previousState.replace("-5-", "-5v-");
                }
                if (position == 6) {
                    previousState = previousState.replace("-6-", "-6v-");
                }
                if (position == 7) {
                    previousState = previousState.replace("-7-", "-7v-");
                }
                if (position == 8) {
                    previousState = previousState.replace("-8-", "-8v-");
                }
                if (position == 9) {
                    previousState = previousState.replace("-9-", "-9v-");
                }
                if (position == 10) {
                    previousState = previousState.replace("-10-", "-10v-");
                }
                if (position == 11) {
                    previousState = previousState.replace("-11-", "-11v-");
                }
                if (position == 12) {
                    previousState = previousState.replace("-12-", "-12v-");
                }
                if (position == 13) {
                    previousState = previousState.replace("-13-", "-13v-");
                }
                if (position == 14) {
                    previousState = previousState.replace("-14-", "-14v-");
                }
                if (position == 15) {
                    previousState = previousState.replace("-15-", "-15v-");
                }
                if (position == 16) {
                    previousState = previousState.replace("-16-", "-16v-");
                }
                if (position == 17) {
                    previousState = previousState.replace("-17-", "-17v-");
                }
                if (position == 18) {
                    previousState = previousState.replace("-18-", "-18v-");
                }
                if (position == 19) {
                    previousState = previousState.replace("-19-", "-19v-");
                }
                if (position == 20) {
                    previousState = previousState.replace("-20-", "-20v-");
                }
                if (position == 21) {
                    previousState = previousState.replace("-21-", "-21v-");
                }
                if (position == 22) {
                    previousState = previousState.replace("-22-", "-22v-");
                }
                if (position == 23) {
                    previousState = previousState.replace("-23-", "-23v-");
                }
                if (position == 24) {
                    previousState = previousState.replace("-24-", "-24v-");
                }
                if (position == 25) {
                    previousState = previousState.replace("-25-", "-25v-");
                }
                if (position == 26) {
                    previousState = previousState.replace("-26-", "-26v-");
                }
            }
        });

        // Going back clears all three choice colours first, so the intent for the earlier question
        // carries no marked choices.
        previousImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ChoixActivity.this.choice2Color = "";
                ChoixActivity.this.choice3Color = "";
                ChoixActivity.this.choice1Color = "";
                System.out.println("*********************  PRECEDENT ***********" + ChoixActivity.this.previousState);

                // Going back from a question left unanswered records its id in the current round's
                // list, just as the next button does. The position is not yet decremented at this
                // point, so the id is that of the current question.
                if ((ChoixActivity.this.questions.size() > 0) && (ChoixActivity.this.answerState == 0)) {
                    if (ChoixActivity.this.allAnswered.equals("0")) {
                        if (!ChoixActivity.this.unanswered1.isEmpty()) {
                            ChoixActivity.this.unanswered1 = ChoixActivity.this.unanswered1 + "," + ChoixActivity.this.questions.get(ChoixActivity.this.position).id;
                        } else {
                            ChoixActivity.this.unanswered1 = String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).id);
                        }

                    } else if (ChoixActivity.this.allAnswered.equals("1")) {
                        if (ChoixActivity.this.unanswered2.isEmpty()) {
                            ChoixActivity.this.unanswered2 = String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).id);
                        } else {
                            ChoixActivity.this.unanswered2 = ChoixActivity.this.unanswered2 + "," + ChoixActivity.this.questions.get(ChoixActivity.this.position).id;
                        }
                    } else if (ChoixActivity.this.allAnswered.equals("2")) {
                        if (ChoixActivity.this.unanswered3.isEmpty()) {
                            ChoixActivity.this.unanswered3 = String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).id);
                        } else {
                            ChoixActivity.this.unanswered3 = ChoixActivity.this.unanswered3 + "," + ChoixActivity.this.questions.get(ChoixActivity.this.position).id;
                        }

                    } else if (ChoixActivity.this.allAnswered.equals("3")) {
                        if (!ChoixActivity.this.unanswered1.isEmpty()) {
                            ChoixActivity.this.unanswered1 = ChoixActivity.this.unanswered1 + "," + ChoixActivity.this.questions.get(ChoixActivity.this.position).id;
                        } else {
                            ChoixActivity.this.unanswered1 = String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).id);
                        }

                    } else if (ChoixActivity.this.allAnswered.equals("4")) {
                        if (ChoixActivity.this.unanswered5.isEmpty()) {
                            ChoixActivity.this.unanswered5 = String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).id);
                        } else {
                            ChoixActivity.this.unanswered5 = ChoixActivity.this.unanswered5 + "," + ChoixActivity.this.questions.get(ChoixActivity.this.position).id;
                        }
                    }
                }

                // Moves one question back. On position 0 the previous button is hidden in
                // onCreate, which keeps this from going to -1 through the normal screen.
                ChoixActivity.this.position = ActivityHelpers.addInteger(ChoixActivity.this.position, -1).intValue();

                // The same position-400 sentinel as the next button, checked after the decrement.
                if ((ChoixActivity.this.position == 400) && (connectedUser.equals("Non"))) {
                    Intent localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ScoreActivity.class);
                    localIntent.putExtra("PASSE_RANG", " passe.toString()");
                    localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                    localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                    localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                    localIntent.putExtra("TOUT_REPONDU", allAnswered);
                    localIntent.putExtra("fausseRep1", wrongAnswers1);
                    localIntent.putExtra("fausseRep2", wrongAnswers2);
                    localIntent.putExtra("Precedent", previousState);
                    localIntent.putExtra("condFausseRep", wrongAnswerMode);
                    localIntent.putExtra("DISCIPLINE", discipline);
                    localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                    localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);

                    ChoixActivity.this.startActivity(localIntent);

                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // Two size-0 checks follow. The second also passes Connected, so with an empty
                    // list ScoreActivity is started from both.
                    if (ChoixActivity.this.questions.size() == 0) {

                        Intent localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ScoreActivity.class);
                        localIntent.putExtra("PASSE_RANG", " passe.toString()");
                        localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                        localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                        localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                        localIntent.putExtra("TOUT_REPONDU", allAnswered);
                        localIntent.putExtra("fausseRep1", wrongAnswers1);
                        localIntent.putExtra("fausseRep2", wrongAnswers2);
                        localIntent.putExtra("Precedent", previousState);
                        localIntent.putExtra("condFausseRep", wrongAnswerMode);
                        localIntent.putExtra("DISCIPLINE", discipline);
                        localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                        localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);

                        ChoixActivity.this.startActivity(localIntent);
                    }

                    if (ChoixActivity.this.questions.size() == 0) {
                        Intent localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ScoreActivity.class);
                        localIntent.putExtra("PASSE_RANG", " passe.toString()");
                        localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                        localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                        localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                        localIntent.putExtra("TOUT_REPONDU", allAnswered);
                        localIntent.putExtra("fausseRep1", wrongAnswers1);
                        localIntent.putExtra("fausseRep2", wrongAnswers2);
                        localIntent.putExtra("DISCIPLINE", discipline);
                        localIntent.putExtra("Connected", connectedUser);
                        ChoixActivity.this.startActivity(localIntent);

                    } else {
                        if (ChoixActivity.this.questions.size() > 0) {
                            Intent localIntent;
                            // Same type-to-activity mapping as the next button, but for the
                            // previous question. The types not mapped here open the screen that the
                            // course menu opens for them.
                            if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("0")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), MainActivity.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position);
                                localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                localIntent.putExtra("Connected", connectedUser);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("1")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ChoixActivity.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                localIntent.putExtra("Connected", connectedUser);
                                localIntent.putExtra("reponsechoisie", ChoixActivity.this.answerState);
                                localIntent.putExtra("choix1couleur", ChoixActivity.this.choice1Color);
                                localIntent.putExtra("choix2couleur", ChoixActivity.this.choice2Color);
                                localIntent.putExtra("choix3couleur", ChoixActivity.this.choice3Color);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("2")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), SelectionActivity.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                localIntent.putExtra("Connected", connectedUser);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("20")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), Division1.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                ChoixActivity.this.startActivity(localIntent);

                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("22")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), Division2.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                ChoixActivity.this.startActivity(localIntent);

                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("23")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), Division3.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("3")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), SelectionMultipleActivity.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                localIntent.putExtra("Connected", connectedUser);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("5")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ImgMainActivity.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                localIntent.putExtra("Connected", connectedUser);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("6")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ChoixImgActivity.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("ImgchoixInit", ChoixActivity.this.questions.get(ChoixActivity.this.position).image);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                localIntent.putExtra("Connected", connectedUser);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("100")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ChoixLongActivity.class);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("ImgchoixInit", ChoixActivity.this.questions.get(ChoixActivity.this.position).image);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                localIntent.putExtra("Connected", connectedUser);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if (PrincipalActivity.TYPES.contains(ChoixActivity.this.questions.get(ChoixActivity.this.position).getType())) {
                                // Fraction for type 90, and for a type not mapped above the screen that the course menu opens.
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), PrincipalActivity.SCREENS[PrincipalActivity.TYPES.indexOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).getType())]);
                                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                                localIntent.putExtra("TOUT_REPONDU", allAnswered);
                                localIntent.putExtra("QuestionNonRepondu", unansweredQuestion);
                                localIntent.putExtra("NonRepondu1", unanswered1);
                                localIntent.putExtra("NonRepondu2", unanswered2);
                                localIntent.putExtra("NonRepondu3", unanswered3);
                                localIntent.putExtra("REQUETE", query);
                                localIntent.putExtra("fausseRep1", wrongAnswers1);
                                localIntent.putExtra("fausseRep2", wrongAnswers2);
                                localIntent.putExtra("Precedent", ChoixActivity.this.previousState);
                                localIntent.putExtra("condFausseRep", ChoixActivity.this.wrongAnswerMode);
                                localIntent.putExtra("DISCIPLINE", discipline);
                                localIntent.putExtra("ImgchoixInit", ChoixActivity.this.questions.get(ChoixActivity.this.position).image);
                                localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                                ChoixActivity.this.startActivity(localIntent);
                            } else if ((ChoixActivity.this.position < ChoixActivity.this.questions.size()) || (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("1"))) {

                                questionText.setText(Html.fromHtml(ChoixActivity.this.questions.get(position).getQuestion()));

                                ChoixActivity.this.choice1View.setText(ChoixActivity.this.questions.get(ChoixActivity.this.position).getChoice1().replace("xx", ""));
                                ChoixActivity.this.choice2View.setText(ChoixActivity.this.questions.get(ChoixActivity.this.position).getChoice2().replace("xx", ""));
                                ChoixActivity.this.choice3View.setText(ChoixActivity.this.questions.get(ChoixActivity.this.position).getChoice3().replace("xx", ""));
                                if (ChoixActivity.this.questions.get(ChoixActivity.this.position).explanation != null) {
                                    ChoixActivity.this.questions.get(ChoixActivity.this.position).explanation.trim().equals("");
                                }
                            }
                        }
                    }

                    // Resets the screen for the question now shown: backgrounds, result text, tick
                    // and cross images, and the answer state all go back to the unanswered look.
                    ChoixActivity.this.choice1View.setBackgroundColor(Color.TRANSPARENT);
                    ChoixActivity.this.choice2View.setBackgroundColor(Color.TRANSPARENT);
                    ChoixActivity.this.choice3View.setBackgroundColor(Color.TRANSPARENT);
                    ChoixActivity.this.correctAnswerView.setText("");

                    ChoixActivity.this.choice1Image.setVisibility(View.INVISIBLE);
                    ChoixActivity.this.choice2Image.setVisibility(View.INVISIBLE);
                    ChoixActivity.this.choice3Image.setVisibility(View.INVISIBLE);

                    ChoixActivity.this.answerState = 0;
                    TextView choice3TextView = ChoixActivity.this.choice3View;
                    String text = choice3TextView.getText().toString();
                    int visibility = View.VISIBLE;
                    if (text.trim().isEmpty()) {
                        visibility = View.INVISIBLE;
                        choice3TextView = ChoixActivity.this.choice3View;
                    } else {
                        choice3TextView = ChoixActivity.this.choice3View;
                    }
                    choice3TextView.setVisibility(visibility);
                    ChoixActivity.this.choice2cView.setVisibility(visibility);

                    ChoixActivity.this.hintButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                System.out.println("********************* Precedent  ****************************************** :");
                System.out.println("Precedent :" + getPreviousState(ChoixActivity.this));
                System.out.println("PASSE :" + ChoixActivity.this.position);
                // The choice colours are cleared before anything else, so any intent built below
                // carries empty colours for the next question.
                ChoixActivity.setChoice1Color(ChoixActivity.this, "");
                ChoixActivity.setChoice2Color(ChoixActivity.this, "");
                ChoixActivity.setChoice3Color(ChoixActivity.this, "");

                // 400 acts as a sentinel for position. When it is reached and the user is not
                // connected ("Non"), the quiz ends on ScoreActivity right away.
                if (((ChoixActivity.this.position == 400) && (getConnectedUser(ChoixActivity.this).equals("Non")))) {
                    Intent localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ScoreActivity.class);
                    localIntent.putExtra("PASSE_RANG", " passe.toString()");
                    localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                    localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                    localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                    localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                    localIntent.putExtra("fausseRep1", getWrongAnswers1(ChoixActivity.this));
                    localIntent.putExtra("fausseRep2", getWrongAnswers2(ChoixActivity.this));
                    localIntent.putExtra("Precedent", getPreviousState(ChoixActivity.this));
                    localIntent.putExtra("condFausseRep", getWrongAnswerMode(ChoixActivity.this));
                    localIntent.putExtra("DISCIPLINE", getDiscipline(ChoixActivity.this));
                    localIntent.putExtra("Precedent", getPreviousState(ChoixActivity.this));
                    localIntent.putExtra("condFausseRep", getWrongAnswerMode(ChoixActivity.this));

                    ChoixActivity.this.startActivity(localIntent);

                } else {
                    // Any playing audio is released before leaving the screen, and the field is
                    // set to null so later null checks skip it.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    // An empty question list goes straight to ScoreActivity. The code after this
                    // still runs, but with size 0 the unanswered bookkeeping and reload are
                    // skipped.
                    if (ChoixActivity.this.questions.size() == 0) {

                        Intent localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ScoreActivity.class);
                        localIntent.putExtra("PASSE_RANG", " passe.toString()");
                        localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                        localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                        localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                        localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                        localIntent.putExtra("fausseRep1", getWrongAnswers1(ChoixActivity.this));
                        localIntent.putExtra("fausseRep2", getWrongAnswers2(ChoixActivity.this));
                        localIntent.putExtra("Precedent", getPreviousState(ChoixActivity.this));
                        localIntent.putExtra("condFausseRep", getWrongAnswerMode(ChoixActivity.this));
                        localIntent.putExtra("DISCIPLINE", getDiscipline(ChoixActivity.this));
                        localIntent.putExtra("Precedent", getPreviousState(ChoixActivity.this));
                        localIntent.putExtra("condFausseRep", getWrongAnswerMode(ChoixActivity.this));

                        ChoixActivity.this.startActivity(localIntent);
                    }
                    // answerState 0 means no choice was tapped on this question. Skipping it adds
                    // the question id to the unanswered list for the current round; which list is
                    // used depends on allAnswered.
                    if ((ChoixActivity.this.questions.size() > 0) && (getAnswerState(ChoixActivity.this) == 0)) {

                        if (getAllAnswered(ChoixActivity.this).equals("0")) {
                            if (!getUnanswered1(ChoixActivity.this).isEmpty()) {
                                ChoixActivity.setUnanswered1(ChoixActivity.this, getUnanswered1(ChoixActivity.this) + "," + ActivityHelpers.buildValueText(ChoixActivity.this.questions.get(ChoixActivity.this.position), new StringBuilder()));
                            } else {
                                // An empty list gets the bare id, and later ids are appended after
                                // a comma. This keeps the list free of a leading comma; the list
                                // later goes through idList to build the "in(...)" query.
                                ChoixActivity.setUnanswered1(ChoixActivity.this, String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).getId()));
                            }

                        } else if (getAllAnswered(ChoixActivity.this).equals("1")) {
                            if (getUnanswered2(ChoixActivity.this).isEmpty()) {
                                ChoixActivity.setUnanswered2(ChoixActivity.this, String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).getId()));
                            } else {
                                ChoixActivity.setUnanswered2(ChoixActivity.this, getUnanswered2(ChoixActivity.this) + "," + ActivityHelpers.buildValueText(ChoixActivity.this.questions.get(ChoixActivity.this.position), new StringBuilder()));
                            }

                        } else if (getAllAnswered(ChoixActivity.this).equals("2")) {
                            if (getUnanswered3(ChoixActivity.this).isEmpty()) {
                                ChoixActivity.setUnanswered3(ChoixActivity.this, String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).getId()));
                            } else {
                                ChoixActivity.setUnanswered3(ChoixActivity.this, getUnanswered3(ChoixActivity.this) + "," + ActivityHelpers.buildValueText(ChoixActivity.this.questions.get(ChoixActivity.this.position), new StringBuilder()));
                            }

                        } else if (getAllAnswered(ChoixActivity.this).equals("3")) {
                            if (!getUnanswered1(ChoixActivity.this).isEmpty()) {
                                ChoixActivity.setUnanswered1(ChoixActivity.this, getUnanswered1(ChoixActivity.this) + "," + ActivityHelpers.buildValueText(ChoixActivity.this.questions.get(ChoixActivity.this.position), new StringBuilder()));
                            } else {
                                ChoixActivity.setUnanswered1(ChoixActivity.this, String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).getId()));
                            }

                        } else if (getAllAnswered(ChoixActivity.this).equals("4")) {
                            if (getUnanswered5(ChoixActivity.this).isEmpty()) {
                                ChoixActivity.setUnanswered5(ChoixActivity.this, String.valueOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).getId()));
                            } else {
                                ChoixActivity.setUnanswered5(ChoixActivity.this, getUnanswered5(ChoixActivity.this) + "," + ActivityHelpers.buildValueText(ChoixActivity.this.questions.get(ChoixActivity.this.position), new StringBuilder()));
                            }
                        }
                    }

                    // After the last question, restart with the questions left unanswered in this round
                    if ((ChoixActivity.this.position + 1) == ChoixActivity.this.questions.size()) {
                        ChoixActivity.this.position = 0;

                        // The query is cleared first so that each branch below builds it only from
                        // the one unanswered list that belongs to the new round.
                        ChoixActivity.setQuery(ChoixActivity.this, "");
                        // allAnswered holds the current round as a string. "0" moves to "1", "1"
                        // to "2", "2" to "3", and "3" back to "1". Each move empties the lists not
                        // used by the new round, so ids from an older round are not reused.
                        if (!getAllAnswered(ChoixActivity.this).equals("0")) {
                            if (getAllAnswered(ChoixActivity.this).equals("1")) {
                                ChoixActivity.setAllAnswered(ChoixActivity.this, "2");
                                ChoixActivity.setUnanswered1(ChoixActivity.this, "");
                                ChoixActivity.setUnanswered3(ChoixActivity.this, "");
                                if (!getUnanswered2(ChoixActivity.this).isEmpty()) {
                                    ChoixActivity.setQuery(ChoixActivity.this, getQuery(ChoixActivity.this) + getUnanswered2(ChoixActivity.this));
                                    System.out.println("***************************************************************************** :");
                                    System.out.println("Requete :" + getQuery(ChoixActivity.this));
                                    System.out.println("nonRepondu1 :" + getAllAnswered(ChoixActivity.this));
                                    System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + ChoixActivity.this.questions.size());
                                    System.out.println("nonRepondu1 :" + getUnanswered1(ChoixActivity.this));
                                    System.out.println("nonRepondu2 :" + getUnanswered2(ChoixActivity.this));
                                    System.out.println("nonRepondu3 :" + getUnanswered3(ChoixActivity.this));
                                    System.out.println("SIZE :" + ChoixActivity.this.questions.size());
                                    System.out.println("PASSE :" + ChoixActivity.this.position);
                                    System.out.println("***************************************************************************** :");
                                } else {
                                    ChoixActivity.setQuery(ChoixActivity.this, getUnanswered2(ChoixActivity.this));
                                }

                            } else if (getAllAnswered(ChoixActivity.this).equals("2")) {
                                ChoixActivity.setAllAnswered(ChoixActivity.this, "3");
                                ChoixActivity.setUnanswered1(ChoixActivity.this, "");
                                ChoixActivity.setUnanswered2(ChoixActivity.this, "");
                                if (getUnanswered3(ChoixActivity.this).isEmpty()) {
                                    ChoixActivity.setQuery(ChoixActivity.this, getUnanswered3(ChoixActivity.this));
                                } else {
                                    ChoixActivity.setQuery(ChoixActivity.this, getQuery(ChoixActivity.this) + getUnanswered3(ChoixActivity.this));
                                }
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getQuery(ChoixActivity.this));
                                System.out.println("nonRepondu1 :" + getAllAnswered(ChoixActivity.this));
                                System.out.println("nonRepondu1 :" + getUnanswered1(ChoixActivity.this));
                                System.out.println("nonRepondu2 :" + getUnanswered2(ChoixActivity.this));
                                System.out.println("nonRepondu3 :" + getUnanswered3(ChoixActivity.this));
                                System.out.println("SIZE :" + ChoixActivity.this.questions.size());
                                System.out.println("PASSE :" + ChoixActivity.this.position);
                                System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + ChoixActivity.this.questions.size());
                                System.out.println("***************************************************************************** :");
                            } else if (getAllAnswered(ChoixActivity.this).equals("3")) {
                                ChoixActivity.setAllAnswered(ChoixActivity.this, "1");
                                ChoixActivity.setUnanswered2(ChoixActivity.this, "");
                                ChoixActivity.setUnanswered3(ChoixActivity.this, "");
                                if (getUnanswered1(ChoixActivity.this).isEmpty()) {
                                    ChoixActivity.setQuery(ChoixActivity.this, getUnanswered1(ChoixActivity.this));
                                } else {
                                    ChoixActivity.setQuery(ChoixActivity.this, getQuery(ChoixActivity.this) + getUnanswered1(ChoixActivity.this));
                                }
                            }

                        } else {
                            // First wrap from round "0": the ids collected in unanswered1 during
                            // that round become the query for round "1". unanswered2 and
                            // unanswered3 are emptied so the next round starts collecting from
                            // scratch.
                            ChoixActivity.setAllAnswered(ChoixActivity.this, "1");
                            ChoixActivity.setUnanswered2(ChoixActivity.this, "");
                            ChoixActivity.setUnanswered3(ChoixActivity.this, "");
                            if (getUnanswered1(ChoixActivity.this).isEmpty()) {
                                ChoixActivity.setQuery(ChoixActivity.this, getUnanswered1(ChoixActivity.this));
                            } else {
                                ChoixActivity.setQuery(ChoixActivity.this, ChoixActivity.getQuery(ChoixActivity.this) + getUnanswered1(ChoixActivity.this));
                            }
                            System.out.println("***************************************************************************** :");
                            System.out.println("SIZZZZZZZZZZZZe   APPPPPPPPRES :" + ChoixActivity.this.questions.size());
                            System.out.println("Requete :" + getQuery(ChoixActivity.this));
                            System.out.println("nonRepondu1 :" + getAllAnswered(ChoixActivity.this));
                            System.out.println("nonRepondu1 :" + getUnanswered1(ChoixActivity.this));
                            System.out.println("nonRepondu2 :" + getUnanswered2(ChoixActivity.this));
                            System.out.println("nonRepondu3 :" + getUnanswered3(ChoixActivity.this));
                            System.out.println("SIZE :" + ChoixActivity.this.questions.size());
                            System.out.println("PASSE :" + ChoixActivity.this.position);
                            System.out.println("***************************************************************************** :");
                        }

                        // The id list is passed through idList, so only numeric tokens reach the
                        // SQL text. If the query is empty the statement ends as "in()", and the
                        // empty-list check below then sends the user to ScoreActivity.
                        StringBuilder sb = ActivityHelpers.newBuilder("select * from lesquestions where id in(");
                        sb.append(idList(ChoixActivity.getQuery(ChoixActivity.this)));
                        sb.append(")");
                        String requete = sb.toString();
                        // Replacing the list here means every later use of position reads from the
                        // reloaded set. position was already reset to 0 above, so the first
                        // reloaded question is used.
                        ChoixActivity.this.questions = ChoixActivity.this.database.queryQuestions(requete);

                    } else {
                        ChoixActivity.this.position = ActivityHelpers.addInteger(ChoixActivity.this.position, 1).intValue();
                    }

                    // An empty list, either from the start or after a reload that found no
                    // unanswered ids, ends the quiz on ScoreActivity instead of indexing into the
                    // list.
                    if (ChoixActivity.this.questions.size() == 0) {

                        Intent localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ScoreActivity.class);
                        localIntent.putExtra("PASSE_RANG", " passe.toString()");
                        localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                        localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                        localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                        localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                        localIntent.putExtra("fausseRep1", getWrongAnswers1(ChoixActivity.this));
                        localIntent.putExtra("fausseRep2", getWrongAnswers2(ChoixActivity.this));
                        localIntent.putExtra("condFausseRep", getWrongAnswerMode(ChoixActivity.this));
                        localIntent.putExtra("DISCIPLINE", getDiscipline(ChoixActivity.this));
                        localIntent.putExtra("Connected", getConnectedUser(ChoixActivity.this));
                        ChoixActivity.this.startActivity(localIntent);

                    } else if (ChoixActivity.this.questions.size() > 0) {
                        // Each question type string is mapped to the activity that shows it. The
                        // whole session state (score, round, unanswered and wrong-answer lists,
                        // query) goes along as extras, because every activity rebuilds its state
                        // from the intent in onCreate.
                        Intent localIntent;
                        if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("0")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), MainActivity.class);
                            // This is the only branch that sends PASSE_RANG as an Integer rather
                            // than a String. Here, onCreate calls toString() before parseInt, so
                            // both forms read back the same.
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position);
                            localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("1")) {
                            // A type "1" question opens a fresh ChoixActivity. The choice colours
                            // and answer state sent here were cleared at the start of this click,
                            // so the new screen starts with no choice marked.
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ChoixActivity.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("Precedent", ChoixActivity.getPreviousState(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            localIntent.putExtra("reponsechoisie", ChoixActivity.getAnswerState(ChoixActivity.this));
                            localIntent.putExtra("choix1couleur", ChoixActivity.getChoice1Color(ChoixActivity.this));
                            localIntent.putExtra("choix2couleur", ChoixActivity.getChoice2Color(ChoixActivity.this));
                            localIntent.putExtra("choix3couleur", ChoixActivity.getChoice3Color(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("2")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), SelectionActivity.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("Precedent", ChoixActivity.getPreviousState(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("20")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), Division1.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("22")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), Division2.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("23")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), Division3.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("3")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), SelectionMultipleActivity.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("Precedent", ChoixActivity.getPreviousState(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("5")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ImgMainActivity.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("Precedent", ChoixActivity.getPreviousState(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("6")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ChoixImgActivity.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("Precedent", ChoixActivity.getPreviousState(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("ImgchoixInit", ChoixActivity.this.questions.get(ChoixActivity.this.position).getImage());
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("100")) {
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), ChoixLongActivity.class);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("Precedent", ChoixActivity.getPreviousState(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("ImgchoixInit", ChoixActivity.this.questions.get(ChoixActivity.this.position).getImage());
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("12")
                                || ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("14")
                                || ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("16")
                                || ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("17")
                                || ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("18")) {
                            // Types 12, 14, 16, 17 and 18 share one set of extras and differ only
                            // in the target class. Any type that reaches the final else is "18".
                            String type = ChoixActivity.this.questions.get(ChoixActivity.this.position).getType();
                            if (type.equals("12")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), TableauLongueur.class);
                            } else if (type.equals("14")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), TableauSurface.class);
                            } else if (type.equals("16")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), TableauDecimal.class);
                            } else if (type.equals("17")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), TableauCapacite.class);
                            } else {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), TableauVolume.class);
                            }
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("Connected", ChoixActivity.getConnectedUser(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("13")
                                || ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("33")) {
                            // Types "13" and "33" also share one set of extras. "13" opens
                            // TableauMasse and "33" opens Operation1.
                            if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("13")) {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), TableauMasse.class);
                            } else {
                                localIntent = new Intent(ChoixActivity.this.getApplicationContext(), Operation1.class);
                            }
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.questions.get(ChoixActivity.this.position).getNote());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            ChoixActivity.this.startActivity(localIntent);
                        } else if (PrincipalActivity.TYPES.contains(ChoixActivity.this.questions.get(ChoixActivity.this.position).getType())) {
                            // Fraction for type 90, and for a type not mapped above the screen that the course menu opens.
                            localIntent = new Intent(ChoixActivity.this.getApplicationContext(), PrincipalActivity.SCREENS[PrincipalActivity.TYPES.indexOf(ChoixActivity.this.questions.get(ChoixActivity.this.position).getType())]);
                            localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                            localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                            localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                            localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                            localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                            localIntent.putExtra("QuestionNonRepondu", ChoixActivity.getUnansweredQuestion(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                            localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                            localIntent.putExtra("REQUETE", ChoixActivity.getQuery(ChoixActivity.this));
                            localIntent.putExtra("fausseRep1", ChoixActivity.getWrongAnswers1(ChoixActivity.this));
                            localIntent.putExtra("fausseRep2", ChoixActivity.getWrongAnswers2(ChoixActivity.this));
                            localIntent.putExtra("Precedent", ChoixActivity.getPreviousState(ChoixActivity.this));
                            localIntent.putExtra("condFausseRep", ChoixActivity.getWrongAnswerMode(ChoixActivity.this));
                            localIntent.putExtra("DISCIPLINE", ChoixActivity.getDiscipline(ChoixActivity.this));
                            localIntent.putExtra("ImgchoixInit", ChoixActivity.this.questions.get(ChoixActivity.this.position).getImage());
                            localIntent.putExtra("non", ChoixActivity.this.wrongCount);
                            ChoixActivity.this.startActivity(localIntent);
                        } else if ((ChoixActivity.this.position < ChoixActivity.this.questions.size()) || (ChoixActivity.this.questions.get(ChoixActivity.this.position).getType().equals("1"))) {

                            ActivityHelpers.showHtml(ChoixActivity.this.questions.get(ChoixActivity.this.position), questionText);

                            ChoixActivity.this.getChoice1View(ChoixActivity.this).setText(ChoixActivity.this.questions.get(ChoixActivity.this.position).getChoice1().replace("xx", ""));
                            ChoixActivity.this.getChoice2View(ChoixActivity.this).setText(ChoixActivity.this.questions.get(ChoixActivity.this.position).getChoice2().replace("xx", ""));
                            ChoixActivity.this.getChoice3View(ChoixActivity.this).setText(ChoixActivity.this.questions.get(ChoixActivity.this.position).getChoice3().replace("xx", ""));
                            if (ChoixActivity.this.questions.get(ChoixActivity.this.position).getExplanation() != null) {
                                ChoixActivity.this.questions.get(ChoixActivity.this.position).getExplanation().trim().equals("");
                            }
                        }
                    }

                    ChoixActivity.getChoice1View(ChoixActivity.this).setBackgroundColor(Color.TRANSPARENT);
                    ChoixActivity.getChoice2View(ChoixActivity.this).setBackgroundColor(Color.TRANSPARENT);
                    ChoixActivity.getChoice3View(ChoixActivity.this).setBackgroundColor(Color.TRANSPARENT);
                    ChoixActivity.getCorrectAnswerView(ChoixActivity.this).setText("");

                    ChoixActivity.getChoice1Image(ChoixActivity.this).setVisibility(View.INVISIBLE);
                    ChoixActivity.getChoice2Image(ChoixActivity.this).setVisibility(View.INVISIBLE);
                    ChoixActivity.getChoice3Image(ChoixActivity.this).setVisibility(View.INVISIBLE);

                    // Once the choices are redrawn, the answer state goes back to 0 so the next
                    // tap on a choice is graded again.
                    ChoixActivity.setAnswerState(ChoixActivity.this, 0);
                    TextView choice3TextView = ChoixActivity.getChoice3View(ChoixActivity.this);
                    String text = choice3TextView.getText().toString();
                    int visibility = View.VISIBLE;
                    // An empty third choice hides both choice3View and choice2cView together. This
                    // keeps the two-choice layout from showing an empty slot.
                    if (text.trim().isEmpty()) {
                        visibility = View.INVISIBLE;
                        choice3TextView = ChoixActivity.getChoice3View(ChoixActivity.this);
                    } else {
                        choice3TextView = ChoixActivity.getChoice3View(ChoixActivity.this);
                    }
                    choice3TextView.setVisibility(visibility);
                    ChoixActivity.getChoice2cView(ChoixActivity.this).setVisibility(visibility);

                    ChoixActivity.getHintButton(ChoixActivity.this).setVisibility(View.INVISIBLE);
                }
            }
        });

        // The hint screen gets the position and the session lists, so it can send the user back to
        // this same question.
        this.hintButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Intent localIntent = new Intent(ChoixActivity.this.getApplicationContext(), IndiceActivity.class);
                localIntent.putExtra("EXTRA_TEXT", ChoixActivity.this.position.toString());
                localIntent.putExtra("PASSE_RANG", ChoixActivity.this.position.toString());
                localIntent.putExtra("RANG_TEXT", ChoixActivity.this.position.toString());
                localIntent.putExtra("COURS", ChoixActivity.this.getIntent().getExtras().get("COURS").toString());
                localIntent.putExtra("fausseRep1", wrongAnswers1);
                localIntent.putExtra("fausseRep2", wrongAnswers2);
                localIntent.putExtra("Precedent", previousState);
                localIntent.putExtra("condFausseRep", wrongAnswerMode);
                localIntent.putExtra("DISCIPLINE", discipline);
                localIntent.putExtra("REQUETE", query);
                localIntent.putExtra("Encouragement", ChoixActivity.this.encouragementIndex.toString());
                localIntent.putExtra("Score", ChoixActivity.this.score.toString());
                localIntent.putExtra("TOUT_REPONDU", ChoixActivity.getAllAnswered(ChoixActivity.this));
                localIntent.putExtra("NonRepondu1", ChoixActivity.getUnanswered1(ChoixActivity.this));
                localIntent.putExtra("NonRepondu2", ChoixActivity.getUnanswered2(ChoixActivity.this));
                localIntent.putExtra("NonRepondu3", ChoixActivity.getUnanswered3(ChoixActivity.this));
                ChoixActivity.this.startActivity(localIntent);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("reponsechoisiemoi", answerState);
        outState.putString("choix1couleurmoi", choice1Color);
        outState.putString("choix2couleurmoi", choice2Color);
        outState.putString("choix3couleurmoi", choice3Color);
        outState.putInt("scoremoi", score);
        outState.putInt("encouragementmoi", encouragementIndex);
        outState.putInt("nonmoi", wrongCount);
        outState.putString("fausseRep1moi", wrongAnswers1);
        outState.putString("fausseRep2moi", wrongAnswers2);
    }

    /**
     * Back goes to a menu chosen by the DISCIPLINE extra. An unknown or empty discipline goes to
     * PrincipalActivity. Connected is always passed along.
     */
    public void onBackPressed() {

        Intent localIntent = null;
        if (this.discipline.equals("CONJUGAISON")) {
            localIntent = new Intent(getApplicationContext(), IndexActivity.class);
        } else {
            if (this.discipline.equals("GRAMMAIRE")) {
                localIntent = new Intent(getApplicationContext(), Grammaire.class);
            } else {
                if (this.discipline.equals("LEXIQUE")) {
                    localIntent = new Intent(getApplicationContext(), LexiqueActivity.class);
                    localIntent.putExtra("Connected", this.connectedUser);
                } else if (this.discipline.equals("ORTHOGRAPHE")) {
                    localIntent = new Intent(getApplicationContext(), OrthographeActivity.class);
                } else if (this.discipline.equals("UNITE5")) {
                    localIntent = new Intent(getApplicationContext(), Unite5.class);
                } else if (this.discipline.equals("UNITE6")) {
                    localIntent = new Intent(getApplicationContext(), Unite6.class);
                } else {
                    localIntent = new Intent(getApplicationContext(), PrincipalActivity.class);
                }
            }
        }
        localIntent.putExtra("Connected", this.connectedUser);
        this.startActivity(localIntent);
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
