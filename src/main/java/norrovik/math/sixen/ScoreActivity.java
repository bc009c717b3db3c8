/*
 * Shows the result of a quiz round and lets the user either return to PrincipalActivity or retry
 * the questions answered wrongly. onCreate reads the course, score, language, encouragement and
 * two wrong-answer id lists from the intent extras, with a fallback for each except the course. It
 * then chooses which buttons to show from the score. The retry button queries the database for the
 * ids in request and starts the activity matching the first retrieved question's type, passing
 * every extra along to that next round.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

public class ScoreActivity extends AppCompatActivity {

    /**
     * Left empty so the back key does nothing; the user can leave only through the on-screen
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        // Forces French as the JVM default locale and in the base context's resource
        // configuration.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        scoreView = findViewById(R.id.lescore);
        wrongAnswerButton = findViewById(R.id.retourReponseFausse);
       backButton = findViewById(R.id.retourPrincipal);

       backLongButton = findViewById(R.id.retourPrincipalLong);
       questionCountView = findViewById(R.id.nombrequestion);
       ownScoreView = findViewById(R.id.tonscore);

       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // COURS has no try/catch: if the extras or that key are missing, toString throws and
        // onCreate fails, unlike the optional extras below, which fall back to defaults.
        questions = database.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());

        try
        {
            language = getIntent().getExtras().get("malangue").toString();
        }
        catch (Exception e)
        {
            language = "francais";
        }

        try
        {
            // Score arrives as a string extra, matching the toString calls used when this activity
            // forwards it; a missing or non-numeric value counts as 0.
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        }
        catch (Exception e)
        {
         score = 0;
         }

        // A perfect round hides the retry and short back buttons and shows the long one. Example:
        // 10 questions and a score of 10 leave only the long button, while a score of 7 shows the
        // retry button and leaves the short button as the layout defines it.
        if(score >= questions.size())
        {
            wrongAnswerButton.setVisibility(View.INVISIBLE);
            backLongButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.INVISIBLE);
        }
        else
            {
                wrongAnswerButton.setVisibility(View.VISIBLE);
                backLongButton.setVisibility(View.INVISIBLE);
            }

        try
        {
            // Falls back to 3 when the extra is absent or unparsable; on this screen the value is
            // only forwarded, not used.
            encouragement = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        }
        catch (Exception e)
        {
         encouragement = 3;
         }

        try
        {
            // The flag selects which of the two wrong-answer lists is replayed; it defaults to
            // "0", so the first list is used.
            falseAnswerCond = getIntent().getExtras().get("condFausseRep").toString();
        }
        catch (Exception e)
        {
         falseAnswerCond = "0";
         }

        try
        {
            wrongAnswer1 = getIntent().getExtras().get("fausseRep1").toString();
        }
        catch (Exception e)
        {
         wrongAnswer1 = "";
         }

        try
        {
            wrongAnswer2 = getIntent().getExtras().get("fausseRep2").toString();
        }
        catch (Exception e)
        {
         wrongAnswer2 = "";
         }

        // Alternate between the two wrong-answer lists for the retry round
        if(falseAnswerCond.equals("0"))
        {
            request=wrongAnswer1;
            wrongAnswer2 ="";
            falseAnswerCond = "1";


        }
        else if(falseAnswerCond.equals("1"))
        {
            request=wrongAnswer2;
            wrongAnswer1 = "";
            falseAnswerCond = "0";


        }






        String questionCount = "" + String.valueOf(questions.size());

        scoreView.setText(Html.fromHtml("<b><font color='#9a0bc7'>An </font><font color='#ee842b'>sw</font></font><font color='#0E3A85'>er</font><font color='#F9CA56'>s</font><br/>  "));

        Integer questionWrong = 0;
        // The wrong count is the total minus the correct count; with 10 questions and a score of 7
        // it shows 3.
        questionWrong = questions.size() - score;

        ownScoreView.setText(Html.fromHtml("correct<br/><br/><b>"+score+"</b>"));
        questionCountView.setText(Html.fromHtml("Wrong<br/><br/><b>"+questionWrong+"</b>"));


        // Both back buttons start PrincipalActivity without finishing this one, so it stays in the
        // back stack.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PrincipalActivity.class);
                startActivity(intent);
            }
        });

       backLongButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PrincipalActivity.class);
               startActivity(intent);
           }
        });

        wrongAnswerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // questions is replaced by the rows whose ids are listed in request, so every
                // branch below dispatches on the first retried question rather than on the course
                // list loaded in onCreate.
                questions = ActivityHelpers.queryWithBuilder(ActivityHelpers.newBuilder("select * from lesquestions where id in("),
                        request, ")", database);

               // Debug output of the query ids and both lists to standard output; it has no effect
               // on navigation.
               System.out.println("********************* Requete ****************************************** :");
                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), request, System.out);

                System.out.println("********************* Reponse  FAUSSE  1 ****************************************** :");
                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse1 :"), wrongAnswer1, System.out);

                System.out.println("********************* Reponse  FAUSSE  2 ****************************************** :");
                ActivityHelpers.printBuilder(ActivityHelpers.newBuilder("Reponse Fausse 2 :"), wrongAnswer2, System.out);


                Intent intent;
                try
                {
                    // If the retry returns an empty or null list, get(0) throws and the catch
                    // below sends the user to PrincipalActivity. A type outside 0, 1, 2, 3, 5 and
                    // 6, such as "4", matches no branch, so nothing starts.
                    if (questions.get(0).type.equals("0")) {

                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        // Every branch forwards the same extras: PASSE_RANG reset to "0", the
                        // course, encouragement and score as strings, the retry ids, both lists,
                        // the language and the flag already flipped above.
                        intent.putExtra("PASSE_RANG", "0");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("REQUETE", request);
                        intent.putExtra("fausseRep1", wrongAnswer1);
                        intent.putExtra("fausseRep2", wrongAnswer2);
                        intent.putExtra("condFausseRep", falseAnswerCond);
                        intent.putExtra("malangue", language);
                        startActivity(intent);
                    }
                    else if (questions.get(0).type.equals("1"))
                    {
                        intent = new Intent(getApplicationContext(), ChoixActivity.class);
                        intent.putExtra("PASSE_RANG", "0");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("REQUETE", request);
                        intent.putExtra("fausseRep1", wrongAnswer1);
                        intent.putExtra("fausseRep2", wrongAnswer2);
                        intent.putExtra("condFausseRep", falseAnswerCond);
                        intent.putExtra("malangue", language);
                        startActivity(intent);
                    }
                    else if (questions.get(0).type.equals("2"))
                    {
                        intent = new Intent(getApplicationContext(), SelectionActivity.class);
                        intent.putExtra("PASSE_RANG", "0");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("REQUETE", request);
                        intent.putExtra("fausseRep1", wrongAnswer1);
                        intent.putExtra("fausseRep2", wrongAnswer2);
                        intent.putExtra("condFausseRep", falseAnswerCond);
                        intent.putExtra("malangue", language);
                        startActivity(intent);
                    }
                    else if (questions.get(0).type.equals("3"))
                    {
                        intent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        intent.putExtra("PASSE_RANG", "0");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("REQUETE", request);
                        intent.putExtra("fausseRep1", wrongAnswer1);
                        intent.putExtra("fausseRep2", wrongAnswer2);
                        intent.putExtra("condFausseRep", falseAnswerCond);
                        intent.putExtra("malangue", language);
                        startActivity(intent);
                    }
                    else if (questions.get(0).type.equals("5"))
                    {
                        intent = new Intent(getApplicationContext(), ImgMainActivity.class);
                        intent.putExtra("PASSE_RANG", "0");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("REQUETE", request);
                        intent.putExtra("fausseRep1", wrongAnswer1);
                        intent.putExtra("fausseRep2", wrongAnswer2);
                        intent.putExtra("condFausseRep", falseAnswerCond);
                        // The image-based screens for types 5 and 6 also receive the first retried
                        // question's image as ImgchoixInit.
                        intent.putExtra("ImgchoixInit", questions.get(0).image);
                        intent.putExtra("malangue", language);
                        startActivity(intent);
                    }
                    else if (questions.get(0).type.equals("6"))
                    {
                        intent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        intent.putExtra("PASSE_RANG", "0");
                        intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent.putExtra("Encouragement", encouragement.toString());
                        intent.putExtra("Score", score.toString());
                        intent.putExtra("REQUETE", request);
                        intent.putExtra("fausseRep1", wrongAnswer1);
                        intent.putExtra("fausseRep2", wrongAnswer2);
                        intent.putExtra("condFausseRep", falseAnswerCond);
                        intent.putExtra("ImgchoixInit", questions.get(0).image);
                        intent.putExtra("malangue", language);
                        startActivity(intent);
                    }
                }catch (Exception e)
                {
                    // Any exception while building or starting the retry falls back to the main
                    // screen, including a missing COURS extra when it is read again above.
                    intent = new Intent(getApplicationContext(), PrincipalActivity.class);
                    startActivity(intent);

                }

            }
        });

    }


    /**
     * Field defaults mirror the fallbacks used in onCreate.
     */
    public String language = "francais", falseAnswerCond = "0", request = "", wrongAnswer1 = "", wrongAnswer2 = "";
    /**
     * Created when the activity instance is constructed, with the activity as its context, so each
     * instance has its own database object.
     */
    public QuestionDatabase database = new QuestionDatabase(this);
    public List<Question> questions;
    /**
     * Boxed Integers, so toString can be called when they are forwarded as string extras.
     */
    public Integer score = Integer.valueOf(0), encouragement = 3;
    public TextView ownScoreView, questionCountView, scoreView;
    public Button backButton,backLongButton, wrongAnswerButton;


}
