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

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Locale;

public class Fraction extends AppCompatActivity {
    public TextView questionTextView ;
    public ImageView resultImage ;
    public TextView fraction1View;
    public TextView fraction2View;
    public TextView fraction3View;
    public TextView fraction4View;
    public TextView part1View;
    public TextView part2View;
    public TextView part3View;
    public TextView part4View;
    public TextView part5View;
    public TextView part6View;
    public TextView part7View;
    public TextView part8View;
    public TextView part9View;
    public TextView part10View;
    public TextView correctAnswerView;
    public TextView answerLabel1;
    public TextView answerLabel2;
    public TextView naturalNumberView;
    public TextView headerView;
    public TextView questionView;
    public EditText answerInput1;
    public EditText answerInput2;
    public EditText answerInput3;

    public Button validateButton;
    public Button nextButton;
    public Button hintButton ;
    public TextToSpeech speech;
    public String discipline ="";

    public MediaPlayer mediaPlayer ;
    public Integer enabledFlag = 0 ;
    public String[] encouragementMessages= null ;
    public Integer encouragementIndex= 3 ;
    public String savedText ;
    public Integer skipCount = 0 ;
    public Integer score = 0  ;
    public Integer currentPosition = 0 ;
    public Integer lastAnswerCount =0 ;
    public String wrongAnswers = "" ;
    public String wrongAnswer1 = "" ;
    public String nonAnswered1 = "";
    public String nonAnswered2= "";
    public String nonAnswered3 = "" ;
    public String nonAnswered5 = "" ;

    public String nonAnswered4 = "" ;
    public String unansweredQuestion = "" ;

    public String requestQuery = "" ;
    public String allAnsweredState = "0";
    public String wrongAnswer2 = "" ;
    public String wrongCondition = "0";




    public QuestionDatabase questionDb = new QuestionDatabase(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fraction);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Locale locale = new Locale("fr"); // Français
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        encouragementMessages = new String[]{"More efforts ","Pay atention to your mistakes","Excellent job","Good","well done !","Good work"," Amazing","Excellent job","Fantastic ","Perfect","So Good","Perfect work","Very good"," Keep going","Excellent job","Good","well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellant","Good","well done","Good work"," You are the best","Waw, You are right ","Perfect","Excellent job","Good","well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job", "Good","well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job", "Good","well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job", "Good","well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job", "Good","well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job", "Good","well done !", "Good work", " Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going"};


        try {
            savedText =  getIntent().getExtras().get("mytxtview2").toString();
        }
        catch(Exception erreur)
        {
            savedText ="";
        }

        try {
            lastAnswerCount=Integer.parseInt(getIntent().getExtras().get("dazjawab").toString());
        }
        catch(Exception erreur)
        {
            lastAnswerCount=0;
        }

        try {
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        }
        catch(Exception erreur)
        {
            encouragementIndex=3;
        }

        try {
            skipCount = Integer.parseInt(getIntent().getExtras().get("non").toString());
        }
        catch(Exception erreur)
        {
            skipCount = 0;
        }

        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        }
        catch(Exception erreur)
        {
            score=0;
        }

        try {
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        }
        catch(Exception erreur)
        {
            discipline ="";
        }


        try {
            wrongCondition = getIntent().getExtras().get("condFausseRep").toString();
        }
        catch(Exception erreur)
        {
            wrongCondition = "0";
        }


        try {
            wrongAnswer1 = getIntent().getExtras().get("fausseRep1").toString();
        }
        catch(Exception erreur)
        {
            wrongAnswer1 = "";
        }

        try {
            wrongAnswer2 = getIntent().getExtras().get("fausseRep2").toString();
        }
        catch(Exception erreur)
        {
            wrongAnswer2 = "";
        }

        try {
            wrongAnswers = getIntent().getExtras().get("fausseRep").toString();
        }
        catch(Exception erreur)
        {
            wrongAnswers = "";
        }


        try {
            allAnsweredState= getIntent().getExtras().get("TOUT_REPONDU").toString();
        }
        catch(Exception erreur)
        {
            allAnsweredState ="0";
        }

        try {
            nonAnswered1= getIntent().getExtras().get("NonRepondu1").toString();
        }
        catch(Exception erreur)
        {
            nonAnswered1="";
        }

        try {
            nonAnswered2 = getIntent().getExtras().get("NonRepondu2").toString();
        }
        catch(Exception erreur)
        {
            nonAnswered2 = "";
        }

        try {
            nonAnswered3= getIntent().getExtras().get("NonRepondu3").toString();
        }
        catch(Exception erreur)
        {
            nonAnswered3 = "";
        }
        try {
            nonAnswered4 = getIntent().getExtras().get("NonRepondu4").toString();
        }
        catch(Exception erreur)
        {
            nonAnswered4 = "";
        }

        try {
            nonAnswered5 = getIntent().getExtras().get("NonRepondu5").toString();
        }
        catch(Exception erreur)
        {
            nonAnswered5 = "";
        }

        try {
            encouragementIndex= Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        }
        catch(Exception erreur)
        {
            encouragementIndex=3;
        }

        try {
            requestQuery = getIntent().getExtras().get("REQUETE").toString();
        }
        catch(Exception erreur)
        {
            requestQuery ="";
        }
        questionDb = new QuestionDatabase(this);
        if(requestQuery.isEmpty()) {
            questions = questionDb.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        }
        else
        {
            requestQuery= getIntent().getExtras().get("REQUETE").toString();

            questions = ActivityHelpers.queryWithBuilder(
                    ActivityHelpers.newBuilder("select * from lesquestions where id in("),
                    idList(requestQuery),
                    ")",
                    questionDb);
        }   speech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != -1){
                    speech.setLanguage(Locale.US);
                }else{
                    Toast.makeText(Fraction.this,"ERROR",Toast.LENGTH_SHORT).show();
                }
            }
        });
        hintButton = findViewById(R.id.btnIndice);
        questionView = findViewById(R.id.mytxtview);

        hintButton.setVisibility(View.INVISIBLE);

        validateButton = findViewById(R.id.btnValiderChoix);
        questionTextView = findViewById(R.id.txtQuestion4);
        fraction1View = findViewById(R.id.frac1);
        fraction2View= findViewById(R.id.frac2);
        fraction3View = findViewById(R.id.frac3);
        fraction4View = findViewById(R.id.frac4);
        naturalNumberView = findViewById(R.id.nbrenaturel);

        part1View= findViewById(R.id.mapart1);
        part2View= findViewById(R.id.mapart2);
        part3View= findViewById(R.id.mapart3);
        part4View= findViewById(R.id.mapart4);

        part5View= findViewById(R.id.mapart5);
        answerInput1 = findViewById(R.id.mapart5);
        answerInput2 = findViewById(R.id.mapart9);
        answerInput3 = findViewById(R.id.mapart10);

        part6View= findViewById(R.id.mapart6);
        part7View= findViewById(R.id.mapart7);
        part8View= findViewById(R.id.mapart8);
        part9View= findViewById(R.id.mapart9);
        part10View= findViewById(R.id.mapart10);

        correctAnswerView= findViewById(R.id.mytextread);
        resultImage = findViewById(R.id.imgOui);
        nextButton = findViewById(R.id.btnSuivantSelectionMultiple);
        headerView = findViewById(R.id.btnEntete);
        answerLabel1 = findViewById(R.id.bast);
        answerLabel2 = findViewById(R.id.ma9am);
        questionDb = new QuestionDatabase(this);
        try
        {
            currentPosition =Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString()) ;
        }
        catch(Exception erreur)
        {
            currentPosition = 0 ;
        }
        headerView.setText(
                questions.get(currentPosition).note

        );

        questionTextView.setText(
                questions.get(currentPosition).question
        );

        questionTextView.setText( questions.get(currentPosition).question

        );


       part1View.setText(questions.get(currentPosition).choice4.replace("xx", ""));
       part2View.setText(questions.get(currentPosition).choice6.replace("xx", ""));
        part6View.setText(questions.get(currentPosition).choice5.replace("xx", ""));

        part3View.setText(questions.get(currentPosition).wrong1.replace("xx", ""));
        part4View.setText(questions.get(currentPosition).wrong1.replace("xx", ""));
        part7View.setText(questions.get(currentPosition).choice4.replace("xx", ""));

        part8View.setText(questions.get(currentPosition).wrong2.replace("xx", ""));
       answerLabel1.setText(questions.get(currentPosition).wrong3.replace("xx", ""));
        answerLabel2.setText(questions.get(currentPosition).wrong4.replace("xx", ""));

         if (part6View.getText().toString().equals("")){
             part1View.setVisibility(View.INVISIBLE);
             part6View.setVisibility(View.INVISIBLE);
             fraction1View.setVisibility(View.INVISIBLE);
             part7View.setVisibility(View.VISIBLE);


        }
        if (part8View.getText().toString().equals("")){
            part3View.setVisibility(View.INVISIBLE);
            part8View.setVisibility(View.INVISIBLE);
            fraction2View.setVisibility(View.INVISIBLE);
            part4View.setVisibility(View.VISIBLE);

        }

        if (questions.get(currentPosition).wrong4.toString().equals("")) {
            part5View.setVisibility(View.INVISIBLE);
            part9View.setVisibility(View.INVISIBLE);
            fraction3View.setVisibility(View.INVISIBLE);

            part10View.setVisibility(View.VISIBLE);

        }



        if (savedInstanceState != null) {

            lastAnswerCount = savedInstanceState.getInt("dazjawabmoi");
   savedText = savedInstanceState.getString("mytxtview2moi");

        }


        if(lastAnswerCount >=1) {

            if (currentPosition < questions.size()) {
                if ((questions.get(currentPosition).hint == null) || (questions.get(currentPosition).hint.trim().equals("")) || (questions.get(currentPosition).hint.trim().isEmpty())) {
                    hintButton.setVisibility(View.INVISIBLE);
                } else {
                    hintButton.setVisibility(View.VISIBLE);
                }
            }

            answerInput1.setEnabled(enabledFlag == 0 ? false : true);
            answerInput2.setEnabled(enabledFlag == 0 ? false : true);
        answerInput3.setEnabled(enabledFlag == 0 ? false : true);
           validateButton.setEnabled(enabledFlag == 0 ? false : true);
            questionView.setText(Html.fromHtml(savedText + questions.get(currentPosition).answer.toString()));


            if (savedText.contains("The correct answer")) {


                resultImage .setImageResource(R.drawable.nnon1);
                resultImage .setVisibility(View.VISIBLE);

                StringBuilder sbQuestion = new StringBuilder();

                ActivityHelpers.showHtmlPair(
                        sbQuestion,
                        savedText,
                        "",
                        questionView
                );

                correctAnswerView.setText(questions.get(currentPosition).wrong2.toString().replace(".", ""));
                correctAnswerView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is  </span><span> :<b>  "));
                answerLabel1.setVisibility(View.VISIBLE);
                fraction4View.setVisibility(View.VISIBLE);
                answerLabel2.setVisibility(View.VISIBLE);
                naturalNumberView.setVisibility(View.INVISIBLE);
                if (questions.get(currentPosition).wrong4.toString().equals("")) {


                    answerLabel1.setVisibility(View.INVISIBLE);
                    fraction4View.setVisibility(View.INVISIBLE);
                    answerLabel2.setVisibility(View.INVISIBLE);
                    naturalNumberView.setText(answerLabel1.getText().toString());
                    naturalNumberView.setVisibility(View.VISIBLE);

                }




            } else {
                resultImage .setImageResource(R.drawable.ok1);
                resultImage .setVisibility(View.VISIBLE);

            }

        }

        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent newIntent = new Intent(getApplicationContext(), IndiceActivity.class);

                newIntent.putExtra("EXTRA_TEXT", currentPosition.toString());

                newIntent.putExtra("PASSE_RANG", currentPosition.toString());

                newIntent.putExtra("RANG_TEXT", currentPosition.toString());  //Rang


                newIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                newIntent.putExtra("fausseRep1", wrongAnswer1);
                newIntent.putExtra("fausseRep2", wrongAnswer2);
                newIntent.putExtra("condFausseRep", wrongCondition);
                newIntent.putExtra("DISCIPLINE", discipline);
                newIntent.putExtra("REQUETE", requestQuery);

                newIntent.putExtra("Encouragement", encouragementIndex.toString());
                newIntent.putExtra("Score", score.toString());
                newIntent.putExtra("TOUT_REPONDU", allAnsweredState);
                newIntent.putExtra("NonRepondu1", nonAnswered1);
                newIntent.putExtra("NonRepondu2", nonAnswered2);
                newIntent.putExtra("NonRepondu3", nonAnswered3);
                startActivity(newIntent);


            }
        });


        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)

            {
                ActivityHelpers.printInteger(
                        ActivityHelpers.newBuilder("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :"),
                        lastAnswerCount,
                        System.out
                );

                if (
                        (questions.get(currentPosition).wrong4.toString().equals("") ||
                                !ActivityHelpers.isTextEmpty(answerInput1) &&
                                        !ActivityHelpers.isTextEmpty(answerInput2)) &&
                                (
                                        !questions.get(currentPosition).wrong4.toString().equals("") ||
                                                !ActivityHelpers.isTextEmpty(answerInput3))
                ) {


                    lastAnswerCount =
                            ActivityHelpers.addInteger(lastAnswerCount,5);
                    if (currentPosition < questions.size()) {
                        if ((questions.get(currentPosition).hint == null) || (questions.get(currentPosition).hint.trim().equals("")) || (questions.get(currentPosition).hint.trim().isEmpty())) {
                            hintButton.setVisibility(View.INVISIBLE);
                        } else {
                            hintButton.setVisibility(View.VISIBLE);
                        }
                    }

                    // Check if the user's answer is correct
                    boolean isCorrect;



                    if (questions.get(currentPosition).wrong4.toString().equals("")) {

                        isCorrect = ActivityHelpers
                                        .replaceTwiceAndTrim(answerInput3,"  ", " ", " ", "")
                                        .equalsIgnoreCase(questions.get(currentPosition).wrong3.toString().toString().replace(".",""));

                    } else {

                        isCorrect =
                                ActivityHelpers.replaceTwiceAndTrim(answerInput1,"  ", " ", " ", "")
                                        .equalsIgnoreCase(questions.get(currentPosition).wrong3.toString().toString().replace(".","")) &&
                                ActivityHelpers.replaceTwiceAndTrim(answerInput2,"  ", " ", " ", "")
                                        .equalsIgnoreCase(questions.get(currentPosition).wrong4.toString().toString().replace(".",""));
                    }



                    if (isCorrect) {
                        try {

                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput1.setEnabled(enabledFlag == 0 ? false : true);
                            answerInput2.setEnabled(enabledFlag == 0 ? false : true);
                            answerInput3.setEnabled(enabledFlag == 0 ? false : true);
                            validateButton.setEnabled(enabledFlag == 0 ? false : true);

                            if (encouragementIndex == 36) {
                                encouragementIndex = 3;
                            }

                            score = score + 1;

                                // Play voice message
                                try {
                                    if (encouragementIndex == encouragementMessages.length- 1) {
                                        encouragementIndex = 2;
                                    }
                                    try {
                                        speech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);


                                    } catch (Exception e) {
                                        encouragementIndex = 2;
                                        speech.speak(encouragementMessages[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);


                                    }

                                } catch (Exception e) {
                                    encouragementIndex = 2;
                                    correctAnswerView.setText(
                                            Html.fromHtml(
                                                    "<b>  " +
                                                            "<font color='#85C441'>" +
                                                            encouragementMessages[encouragementIndex] +
                                                            "</font>" +
                                                            "</b>"
                                            )
                                    );


                                    mediaPlayer = new MediaPlayer();


                                }




                                if (wrongAnswers.contains(questions.get(currentPosition).id + ",")) {

                                    wrongAnswers = wrongAnswers.replace(questions.get(currentPosition).id + ",", "");

                                }

                                if (wrongAnswers.contains("," + questions.get(currentPosition).id )) {

                                    wrongAnswers = wrongAnswers.replace("," + questions.get(currentPosition).id, "");

                                }

                                if (!wrongAnswers.contains(",")) {

                                    wrongAnswers = wrongAnswers.replace(String.valueOf(questions.get(currentPosition).id), "");

                                }


                                encouragementIndex = encouragementIndex + 1;

                        } catch (Exception e) {

                        }
                    }
                    else{
                        correctAnswerView.setText(questions.get(currentPosition).wrong2.toString().replace(".",""));
                        questionView.setText("The correct answer is : ");

                        correctAnswerView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is  </span><span> :<b>  "));
                        answerLabel1.setVisibility(View.VISIBLE);
                        fraction4View.setVisibility(View.VISIBLE);
                        answerLabel2.setVisibility(View.VISIBLE);
                        if (questions.get(currentPosition).wrong4.toString().equals("")){
                            answerLabel1.setVisibility(View.INVISIBLE);
                            fraction4View.setVisibility(View.INVISIBLE);
                            answerLabel2.setVisibility(View.INVISIBLE);
                            naturalNumberView.setText(answerLabel1.getText().toString());
                            naturalNumberView.setVisibility(View.VISIBLE);
                        }

                        speech.speak(encouragementMessages[skipCount], TextToSpeech.QUEUE_FLUSH, null);
                        skipCount = ActivityHelpers.addInteger(
                                skipCount,
                                1
                        );
                        if (skipCount == 2) {
                            skipCount = 0;
                        }

// Handle wrong answer flags based on condFausseRep state
                        if (wrongCondition.equals("0")) {
                            if (wrongAnswer1.isEmpty()) {
                                wrongAnswer1 = String.valueOf(questions.get((int) currentPosition).id);

                                ActivityHelpers.printBuilder(
                                        ActivityHelpers.newBuilder("Reponse Fausse1 :"),
                                        wrongAnswer1,
                                        System.out
                                );
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");

                                ActivityHelpers.printInteger(
                                        ActivityHelpers.newBuilder("SCORE :"),
                                        score,
                                        System.out
                                );
                                ActivityHelpers.printBuilder(
                                        new StringBuilder().append("Reponse Fausse 2 :"),
                                        wrongAnswer2,
                                        System.out
                                );

                            } else {
                                wrongAnswer1 = ActivityHelpers.appendInt(
                                        questions.get(currentPosition).id,
                                        new StringBuilder().append(wrongAnswer1).append(",")
                                );
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");

                                ActivityHelpers.printInteger(
                                        ActivityHelpers.newBuilder("SCORE :"),
                                        score,
                                        System.out
                                );
                                ActivityHelpers.printBuilder(
                                        ActivityHelpers.newBuilder("Reponse Fausse1 :"),
                                        wrongAnswer1,
                                        System.out
                                );
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                ActivityHelpers.printBuilder(
                                        new StringBuilder().append("Reponse Fausse 2 :"),
                                        wrongAnswer2,
                                        System.out
                                );
                            }

                        } else if (wrongCondition.equals("1")) {
                            if (wrongAnswer2.isEmpty()) {
                                wrongAnswer2 = String.valueOf(questions.get(currentPosition).id);

                            } else {
                                wrongAnswer2 = ActivityHelpers.appendInt(
                                        questions.get(currentPosition).id,
                                        new StringBuilder().append(wrongAnswer2).append(",")
                                );
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                ActivityHelpers.printInteger(
                                        ActivityHelpers.newBuilder("SCORE :"),
                                        score,
                                        System.out
                                );
                                ActivityHelpers.printBuilder(
                                        ActivityHelpers.newBuilder("Reponse Fausse1 :"),
                                        wrongAnswer1,
                                        System.out
                                );
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                ActivityHelpers.printBuilder(
                                        new StringBuilder().append("Reponse Fausse 2 :"),
                                        wrongAnswer2,
                                        System.out
                                );
                            }

                        }
                        answerInput1.setEnabled(enabledFlag == 0 ? false : true);
                        answerInput2.setEnabled(enabledFlag == 0 ? false : true);
                        answerInput3.setEnabled(enabledFlag == 0 ? false : true);
                        validateButton.setEnabled(enabledFlag == 0 ? false : true);

                        try {
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);
                            answerInput1.setEnabled(enabledFlag == 0 ? false : true);
                            answerInput2.setEnabled(enabledFlag == 0 ? false : true);
                            answerInput3.setEnabled(enabledFlag == 0 ? false : true);
                            validateButton.setEnabled(enabledFlag == 0 ? false : true);

                        } catch (Exception e) {

                        }

                    }

                }
                else
                {
                    CharSequence text = " Please write the answer. Thank you. ";
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(Fraction.this, text, duration);
                    toast.show();
                }



            }
        });


        // Handler for the 'Next' button click event
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (encouragementIndex == encouragementMessages.length - 1) {
                    encouragementIndex = 3;
                }

                lastAnswerCount =0;


                answerLabel1.setVisibility(View.INVISIBLE);
                fraction4View.setVisibility(View.INVISIBLE);
                answerLabel2.setVisibility(View.INVISIBLE);
                
                // If  media player is active, release it
                if (mediaPlayer != null) { // If mediaPlayer is active
                    mediaPlayer.release();
                    mediaPlayer = null;
                }



                if (questions.size() == 0) {
                    Intent intent3 = new Intent(getApplicationContext(), ScoreActivity.class);

                    intent3.putExtra("PASSE_RANG", " passe.toString()");
                    intent3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    intent3.putExtra("Encouragement", encouragementIndex.toString());
                    intent3.putExtra("Score", score.toString());
                    intent3.putExtra("TOUT_REPONDU", allAnsweredState);
                    intent3.putExtra("fausseRep1", wrongAnswer1);
                    intent3.putExtra("fausseRep2", wrongAnswer2);
                    intent3.putExtra("condFausseRep", wrongCondition);
                    intent3.putExtra("DISCIPLINE", discipline);
                    intent3.putExtra("non", skipCount);


                    startActivity(intent3);

                }



                if (questions.size() > 0) {
                    String p1 =ActivityHelpers.replaceTwiceAndTrim(questions.get(currentPosition).wrong4.toString().equals("") ? answerInput3 : answerInput1, "  ", " ", " ", "");

                    if (!ActivityHelpers.equalsIgnoreCaseText(questions.get(currentPosition).wrong3.replace(".", ""), p1)
                            || !questions.get(currentPosition).wrong4.toString().equals("") && !ActivityHelpers.equalsIgnoreCaseText(questions.get(currentPosition).wrong4.replace(".", ""), ActivityHelpers.replaceTwiceAndTrim(answerInput2, "  ", " ", " ", ""))) {
                        if (wrongAnswers.isEmpty()) {

                            wrongAnswers = String.valueOf(questions.get(currentPosition).id);

                        } else {
                            wrongAnswers = ActivityHelpers.appendInt(
                                    questions.get(currentPosition).id,
                                    new StringBuilder()
                                            .append(wrongAnswers)
                                            .append(",")
                            );
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");

                            ActivityHelpers.printInteger(
                                    ActivityHelpers.newBuilder("SCORE :"),
                                    score,
                                    System.out
                            );
                            ActivityHelpers.printBuilder(
                                    ActivityHelpers.newBuilder("Reponse Fausse :"),
                                    wrongAnswers,
                                    System.out
                            );
                        }
                    }

                if ((questions.get(currentPosition).wrong4.toString().equals("") ? answerInput3 : answerInput1).getText().toString().trim().equals("")) {
                    if (allAnsweredState.equals("0")) {
                        if (nonAnswered1.isEmpty()) {
                            nonAnswered1 = String.valueOf(questions.get(currentPosition).id);
                        }

                        else nonAnswered1 = ActivityHelpers.buildValueText(
                                questions.get(currentPosition), new StringBuilder(nonAnswered1).append(","));
                    }
                    else if (allAnsweredState.equals("1")) {
                        if (nonAnswered2.isEmpty()) {
                            nonAnswered2 = String.valueOf(questions.get(currentPosition).getId());

                        }

                        else nonAnswered2 = ActivityHelpers.buildValueText(
                                questions.get(currentPosition), new StringBuilder(nonAnswered2).append(","));
                    }

                    else if (allAnsweredState.equals("2")) {
                        if (nonAnswered3.isEmpty()) {
                            nonAnswered3 = String.valueOf(questions.get(currentPosition).getId());

                        }

                        else nonAnswered3 = ActivityHelpers.buildValueText(
                                questions.get(currentPosition), new StringBuilder(nonAnswered3).append(","));
                    }

                    else if (allAnsweredState.equals("3")) {
                        if (nonAnswered1.isEmpty()) {

                            nonAnswered1 = String.valueOf(questions.get(currentPosition).id);

                        }

                        else nonAnswered1 = ActivityHelpers.buildValueText(
                                questions.get(currentPosition), new StringBuilder(nonAnswered1).append(","));
                    }

                    else if (allAnsweredState.equals("4")) {
                        if (nonAnswered5.isEmpty()) {
                            nonAnswered5 = String.valueOf(questions.get(currentPosition).getId());

                        }

                        else nonAnswered5 = ActivityHelpers.buildValueText(
                                questions.get(currentPosition), new StringBuilder(nonAnswered5).append(","));
                    }




                }



                if (currentPosition + 1 == questions.size()) {

                    // Prepare to process unanswered questions after a full pass
                    currentPosition = 0;
                    requestQuery = "";

                    if (allAnsweredState.equals("0")) {

                        allAnsweredState = "1";  // Move to the second level of unanswered questions
                        nonAnswered2 = "";
                        nonAnswered3 = "";

                        requestQuery = nonAnswered1.isEmpty() ? nonAnswered1 : requestQuery + nonAnswered1;
                        System.out.println("***************************************************************************** :");
                        System.out.println(ActivityHelpers.newBuilder("Requete :").append(requestQuery).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(allAnsweredState).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(nonAnswered1).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu2 :").append(nonAnswered2).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu3 :").append(nonAnswered3).toString());
                        ActivityHelpers.printCollectionSize(
                                questions,
                                ActivityHelpers.newBuilder("SIZE :"),
                                System.out
                        );


                        System.out.println(new StringBuilder().append("PASSE :").append(currentPosition).toString());

                        System.out.println("***************************************************************************** :");


                    } else if (allAnsweredState.equals("1")) {
                        allAnsweredState = "2";  // Move to the third level
                        nonAnswered1 = "";
                        nonAnswered3 = "";

                        if (!nonAnswered2.isEmpty()) {
                            requestQuery = requestQuery + nonAnswered2;
                            System.out.println("***************************************************************************** :");
                            System.out.println(ActivityHelpers.newBuilder("Requete :").append(requestQuery).toString());
                            System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(allAnsweredState).toString());
                            System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(nonAnswered1).toString());
                            System.out.println(ActivityHelpers.newBuilder("nonRepondu2 :").append(nonAnswered2).toString());
                            System.out.println(ActivityHelpers.newBuilder("nonRepondu3 :").append(nonAnswered3).toString());
                            ActivityHelpers.printCollectionSize(
                                    questions,
                                    ActivityHelpers.newBuilder("SIZE :"),
                                    System.out
                            );

                            System.out.println(new StringBuilder().append("PASSE :").append(currentPosition).toString());


                            System.out.println("***************************************************************************** :");
                        } else {
                            requestQuery = nonAnswered2;
                        }


                    } else if (allAnsweredState.equals("2")) {
                        allAnsweredState = "3" ; // Move to the fourth level
                        nonAnswered1 = "";
                        nonAnswered2= "";

                        requestQuery = nonAnswered3.isEmpty() ? nonAnswered3 : requestQuery + nonAnswered3;
                        System.out.println("***************************************************************************** :");
                        System.out.println(ActivityHelpers.newBuilder("Requete :").append(requestQuery).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(allAnsweredState).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(nonAnswered1).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu2 :").append(nonAnswered2).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu3 :").append(nonAnswered3).toString());
                        ActivityHelpers.printCollectionSize(
                                questions,
                                ActivityHelpers.newBuilder("SIZE :"),
                                System.out
                        );

                        System.out.println(new StringBuilder().append("PASSE :").append(currentPosition).toString());


                        System.out.println("***************************************************************************** :");


                    }

                    else if (allAnsweredState.equals("3")) {

                        allAnsweredState = "1";  // Back to the second level
                        nonAnswered2 = "";
                        nonAnswered3 = "";

                        requestQuery = nonAnswered1.isEmpty() ? nonAnswered1 : requestQuery + nonAnswered1;

                    }
                    else if (allAnsweredState.equals("4")) {
                        allAnsweredState = "5";

                        nonAnswered2 = "";
                        nonAnswered3 = "";
                        nonAnswered1 = "";


                        requestQuery = nonAnswered5.isEmpty() ? nonAnswered5 : requestQuery + nonAnswered5;
                        System.out.println("***************************************************************************** :");
                        System.out.println(ActivityHelpers.newBuilder("Requete :").append(requestQuery).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(allAnsweredState).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu1 :").append(nonAnswered1).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu2 :").append(nonAnswered2).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu3 :").append(nonAnswered3).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu4 :").append(nonAnswered4).toString());
                        System.out.println(ActivityHelpers.newBuilder("nonRepondu5 :").append(nonAnswered5).toString());
                        ActivityHelpers.printCollectionSize(
                                questions,
                                ActivityHelpers.newBuilder("SIZE :"),
                                System.out
                        );

                        System.out.println(new StringBuilder().append("PASSE :").append(currentPosition).toString());


                        System.out.println("***************************************************************************** :");

                    }

                    // Reload the questions selected for the next pass
                    questions.clear() ;

                    questions =  questionDb.queryQuestions(
                            ActivityHelpers.newBuilder(
                                    "select * from lesquestions where id in("
                            ).append(
                                    idList(requestQuery)
                            ).append(
                                    ")"
                            ).toString()
                    ) ;

                }
                else

                {
                    currentPosition = ActivityHelpers.addInteger(currentPosition, 1);
                }
                }



                if (questions.size() == 0) {


                    if (questions.size() == 0) {
                        Intent intent3 = new Intent(getApplicationContext(), ScoreActivity.class);

                        intent3.putExtra("PASSE_RANG", " passe.toString()");
                        intent3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        intent3.putExtra("fausseRep", wrongAnswers);
                        intent3.putExtra("Encouragement", encouragementIndex.toString());
                        intent3.putExtra("Score", score.toString());
                        intent3.putExtra("TOUT_REPONDU", allAnsweredState);
                        intent3.putExtra("fausseRep1", wrongAnswer1);
                        intent3.putExtra("fausseRep2", wrongAnswer2);
                        intent3.putExtra("condFausseRep", wrongCondition);
                        intent3.putExtra("DISCIPLINE", discipline);
                        intent3.putExtra("non", skipCount);


                        startActivity(intent3);

                }
                }
                else
                {
                    if (questions.size() > 0) {

                        if (questions.get(currentPosition).type.equals("1")) {
                            Intent intent = new Intent(getApplicationContext(), ChoixActivity.class);

                            intent.putExtra("PASSE_RANG", currentPosition.toString());
                            intent.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                            intent.putExtra("Encouragement", encouragementIndex.toString());
                            intent.putExtra("Score", score.toString());
                            intent.putExtra("TOUT_REPONDU", allAnsweredState);
                            intent.putExtra("QuestionNonRepondu", unansweredQuestion);
                            intent.putExtra("NonRepondu1", nonAnswered1);
                            intent.putExtra("NonRepondu2", nonAnswered2);
                            intent.putExtra("NonRepondu3", nonAnswered3);
                            intent.putExtra("REQUETE", requestQuery);


                            intent.putExtra("fausseRep", wrongAnswers);

                            intent.putExtra("fausseRep1", wrongAnswer1);
                            intent.putExtra("fausseRep2", wrongAnswer2);
                            intent.putExtra("condFausseRep", wrongCondition);

                            intent.putExtra("DISCIPLINE", discipline);

                            intent.putExtra("non", skipCount);


                            startActivity(intent);

                        } else {
                            if (questions.get(currentPosition).type.equals("2")) {

                                Intent intent1 = new Intent(getApplicationContext(), SelectionActivity.class);

                                intent1.putExtra("PASSE_RANG", currentPosition.toString());

                                intent1.putExtra("COURS", getIntent().getExtras().get("COURS").toString());

                                intent1.putExtra("fausseRep1", wrongAnswer1);
                                intent1.putExtra("fausseRep2", wrongAnswer2);
                                intent1.putExtra("condFausseRep", wrongCondition);

                                intent1.putExtra("Encouragement", encouragementIndex.toString());   //Encouragement Index
                                intent1.putExtra("Score", score.toString());
                                intent1.putExtra("TOUT_REPONDU", allAnsweredState);
                                intent1.putExtra("QuestionNonRepondu", unansweredQuestion);
                                intent1.putExtra("NonRepondu1", nonAnswered1);
                                intent1.putExtra("NonRepondu2", nonAnswered2);
                                intent1.putExtra("NonRepondu3", nonAnswered3);
                                intent1.putExtra("REQUETE", requestQuery);
                                intent1.putExtra("DISCIPLINE", discipline);

                                intent1.putExtra("non", skipCount);
                                startActivity(intent1);

                            } else {
                                if (questions.get(currentPosition).type.equals("0")) {
                                    Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);


                                    intent2.putExtra("PASSE_RANG", currentPosition.toString());
                                    intent2.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                    intent2.putExtra("Encouragement", encouragementIndex.toString());
                                    intent2.putExtra("Score", score.toString());
                                    intent2.putExtra("TOUT_REPONDU", allAnsweredState);
                                    intent2.putExtra("QuestionNonRepondu", unansweredQuestion);

                                    intent2.putExtra("NonRepondu1", nonAnswered1);
                                    intent2.putExtra("NonRepondu2", nonAnswered2);
                                    intent2.putExtra("NonRepondu3", nonAnswered3);

                                    intent2.putExtra("REQUETE", requestQuery);


                                    intent2.putExtra("fausseRep1", wrongAnswer1);
                                    intent2.putExtra("fausseRep2", wrongAnswer2);
                                    intent2.putExtra("condFausseRep", wrongCondition);

                                    intent2.putExtra("DISCIPLINE", discipline);
                                    intent2.putExtra("dazjawab", lastAnswerCount);

                                    intent2.putExtra("txtBonneRep", correctAnswerView.getText().toString());

                                    intent2.putExtra("non", skipCount);

                                    startActivity(intent2);


                                } else {
                                    if (questions.get(currentPosition).type.equals("3")) {
                                        Intent intent4 = new Intent(getApplicationContext(), SelectionMultipleActivity.class);

                                        intent4.putExtra("PASSE_RANG", currentPosition.toString());

                                        intent4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());

                                        intent4.putExtra("fausseRep1", wrongAnswer1);
                                        intent4.putExtra("fausseRep2", wrongAnswer2);
                                        intent4.putExtra("condFausseRep", wrongCondition);

                                        intent4.putExtra("Encouragement", encouragementIndex.toString());   //Encouragement Index
                                        intent4.putExtra("Score", score.toString());
                                        intent4.putExtra("TOUT_REPONDU", allAnsweredState);
                                        intent4.putExtra("QuestionNonRepondu", unansweredQuestion);
                                        intent4.putExtra("NonRepondu1", nonAnswered1);
                                        intent4.putExtra("NonRepondu2", nonAnswered2);
                                        intent4.putExtra("NonRepondu3", nonAnswered3);
                                        intent4.putExtra("REQUETE", requestQuery);
                                        intent4.putExtra("DISCIPLINE", discipline);
                                        intent4.putExtra("non", skipCount);
                                        startActivity(intent4);
                                    }
                                    else{
                                        if (questions.get(currentPosition).getType().equals("5")) {

                                            Intent intent6 = new Intent(getApplicationContext(), ImgMainActivity.class);

                                            intent6.putExtra("PASSE_RANG", currentPosition.toString());

                                            intent6.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                            intent6.putExtra("Encouragement", encouragementIndex.toString());   //Encouragement Index
                                            intent6.putExtra("Score", score.toString());
                                            intent6.putExtra("TOUT_REPONDU", allAnsweredState);
                                            intent6.putExtra("QuestionNonRepondu", unansweredQuestion);
                                            intent6.putExtra("NonRepondu1", nonAnswered1);
                                            intent6.putExtra("NonRepondu2", nonAnswered2);
                                            intent6.putExtra("NonRepondu3", nonAnswered3);
                                            intent6.putExtra("REQUETE", requestQuery);


                                            intent6.putExtra("fausseRep1", wrongAnswer1);
                                            intent6.putExtra("fausseRep2", wrongAnswer2);
                                            intent6.putExtra("condFausseRep", wrongCondition);
                                            intent6.putExtra("DISCIPLINE", discipline);

                                            intent6.putExtra("non", skipCount);

                                            startActivity(intent6);

                                        }
                                    else{
                                        if (questions.get(currentPosition).getType().equals("6")) {

                                            Intent intent1 = new Intent(getApplicationContext(), ChoixImgActivity.class);

                                            intent1.putExtra("PASSE_RANG", currentPosition.toString());

                                            intent1.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                            intent1.putExtra("Encouragement", encouragementIndex.toString());   //Encouragement Index
                                            intent1.putExtra("Score", score.toString());
                                            intent1.putExtra("TOUT_REPONDU", allAnsweredState);
                                            intent1.putExtra("QuestionNonRepondu", unansweredQuestion);
                                            intent1.putExtra("NonRepondu1", nonAnswered1);
                                            intent1.putExtra("NonRepondu2", nonAnswered2);
                                            intent1.putExtra("NonRepondu3", nonAnswered3);
                                            intent1.putExtra("REQUETE", requestQuery);


                                            intent1.putExtra("fausseRep1", wrongAnswer1);
                                            intent1.putExtra("fausseRep2", wrongAnswer2);
                                            intent1.putExtra("condFausseRep", wrongCondition);
                                            intent1.putExtra("DISCIPLINE", discipline);
                                            intent1.putExtra("ImgchoixInit", questions.get(currentPosition).getImage());

                                            intent1.putExtra("non", skipCount);

                                            startActivity(intent1);


                                        } else {
                                            if (questions.get(currentPosition).getType().equals("90")) {
                                                Intent intent6 = new Intent(getApplicationContext(), Fraction.class);
                                                intent6.putExtra("PASSE_RANG", currentPosition.toString());
                                                intent6.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                intent6.putExtra("Encouragement", encouragementIndex.toString());
                                                intent6.putExtra("Score", score.toString());
                                                intent6.putExtra("TOUT_REPONDU", allAnsweredState);
                                                intent6.putExtra("QuestionNonRepondu", unansweredQuestion);
                                                intent6.putExtra("NonRepondu1", nonAnswered1);
                                                intent6.putExtra("NonRepondu2", nonAnswered2);
                                                intent6.putExtra("NonRepondu3", nonAnswered3);
                                                intent6.putExtra("REQUETE", requestQuery);


                                                intent6.putExtra("fausseRep1", wrongAnswer1);
                                                intent6.putExtra("fausseRep2", wrongAnswer2);
                                                intent6.putExtra("condFausseRep", wrongCondition);
                                                intent6.putExtra("DISCIPLINE", discipline);
                                                intent6.putExtra("ImgchoixInit", questions.get(currentPosition).getImage());

                                                intent6.putExtra("non", skipCount);

                                                startActivity(intent6);
                                            }
                                            else{
                                                if (questions.get(currentPosition).getType().equals("92")) {
                                                    Intent intent6 = new Intent(getApplicationContext(), Fraction2.class);
                                                    intent6.putExtra("PASSE_RANG", currentPosition.toString());
                                                    intent6.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                    intent6.putExtra("Encouragement", encouragementIndex.toString());
                                                    intent6.putExtra("Score", score.toString());
                                                    intent6.putExtra("TOUT_REPONDU", allAnsweredState);
                                                    intent6.putExtra("QuestionNonRepondu", unansweredQuestion);
                                                    intent6.putExtra("NonRepondu1", nonAnswered1);
                                                    intent6.putExtra("NonRepondu2", nonAnswered2);
                                                    intent6.putExtra("NonRepondu3", nonAnswered3);
                                                    intent6.putExtra("REQUETE", requestQuery);


                                                    intent6.putExtra("fausseRep1", wrongAnswer1);
                                                    intent6.putExtra("fausseRep2", wrongAnswer2);
                                                    intent6.putExtra("condFausseRep", wrongCondition);
                                                    intent6.putExtra("DISCIPLINE", discipline);
                                                    intent6.putExtra("ImgchoixInit", questions.get(currentPosition).getImage());

                                                    intent6.putExtra("non", skipCount);

                                                    startActivity(intent6);
                                                }
                                                else{
                                                    if (questions.get(currentPosition).getType().equals("93")) {
                                                        Intent intent6 = new Intent(getApplicationContext(), Fraction3.class);
                                                        intent6.putExtra("PASSE_RANG", currentPosition.toString());
                                                        intent6.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                        intent6.putExtra("Encouragement", encouragementIndex.toString());
                                                        intent6.putExtra("Score", score.toString());
                                                        intent6.putExtra("TOUT_REPONDU", allAnsweredState);
                                                        intent6.putExtra("QuestionNonRepondu", unansweredQuestion);
                                                        intent6.putExtra("NonRepondu1", nonAnswered1);
                                                        intent6.putExtra("NonRepondu2", nonAnswered2);
                                                        intent6.putExtra("NonRepondu3", nonAnswered3);
                                                        intent6.putExtra("REQUETE", requestQuery);


                                                        intent6.putExtra("fausseRep1", wrongAnswer1);
                                                        intent6.putExtra("fausseRep2", wrongAnswer2);
                                                        intent6.putExtra("condFausseRep", wrongCondition);
                                                        intent6.putExtra("DISCIPLINE", discipline);
                                                        intent6.putExtra("ImgchoixInit", questions.get(currentPosition).getImage());

                                                        intent6.putExtra("non", skipCount);

                                                        startActivity(intent6);
                                                    }
                                                    else{
                                                        if (questions.get(currentPosition).getType().equals("94")) {
                                                            Intent intent6 = new Intent(getApplicationContext(), Fraction4.class);
                                                            intent6.putExtra("PASSE_RANG", currentPosition.toString());
                                                            intent6.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                                                            intent6.putExtra("Encouragement", encouragementIndex.toString());
                                                            intent6.putExtra("Score", score.toString());
                                                            intent6.putExtra("TOUT_REPONDU", allAnsweredState);
                                                            intent6.putExtra("QuestionNonRepondu", unansweredQuestion);
                                                            intent6.putExtra("NonRepondu1", nonAnswered1);
                                                            intent6.putExtra("NonRepondu2", nonAnswered2);
                                                            intent6.putExtra("NonRepondu3", nonAnswered3);
                                                            intent6.putExtra("REQUETE", requestQuery);


                                                            intent6.putExtra("fausseRep1", wrongAnswer1);
                                                            intent6.putExtra("fausseRep2", wrongAnswer2);
                                                            intent6.putExtra("condFausseRep", wrongCondition);
                                                            intent6.putExtra("DISCIPLINE", discipline);

                                                            intent6.putExtra("non", skipCount);

                                                            startActivity(intent6);
                                                        }
                                                    }}}}}}}
                                }

                            }

                        }
                    }


                // Reset all input fields after the next step
                answerInput1.setEnabled(enabledFlag == 0 ? true : false);
               answerInput2.setEnabled(enabledFlag == 0 ? true : false);
                answerInput3.setEnabled(enabledFlag == 0 ? true : false);
                validateButton.setEnabled(enabledFlag == 0 ? true : false);
                answerInput1.setText("");
                correctAnswerView.setText("");
                resultImage.setVisibility(View.INVISIBLE);


               if (currentPosition < questions.size()) {
                    if ((questions.get(currentPosition).getHint() != null) && !ActivityHelpers.hintEquals(questions.get(currentPosition), "")) {
                        hintButton.setVisibility(View.VISIBLE);
                    } else {
                        hintButton.setVisibility(View.INVISIBLE);
                    }
                }

                hintButton.setVisibility(View.INVISIBLE);
            }

        });


    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getInt("activemoi");
        score = savedInstanceState.getInt("scoremoi");
        savedInstanceState.getInt("passemoi");

        savedInstanceState.getInt("Requetemoi");


    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("dazjawabmoi", lastAnswerCount);
        savedInstanceState.putInt("passemoi", currentPosition);
        savedInstanceState.putInt("scoremoi", score);

        savedInstanceState.putInt("activemoi", enabledFlag);


        savedInstanceState.putString("txtBonneRep", correctAnswerView.getText().toString());
        savedInstanceState.putString("mytxtview2moi", questionView.getText().toString());
      savedInstanceState.putString("Requetemoi", requestQuery);


    }

    @Override
    protected void onDestroy() {
        if (speech != null) {
            speech.shutdown();
        }
        super.onDestroy();
    }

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
        } else {
            intent = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        startActivity(intent);
    }

    public List<Question> questions ;

    private static String idList(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String part : ids.split(",")) {
            String t = part.trim();
            if (t.isEmpty()) {
                continue;
            }
            try {
                long value = Long.parseLong(t);
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(value);
            } catch (NumberFormatException e) {
                // not a question id
            }
        }
        return sb.toString();
    }


}
