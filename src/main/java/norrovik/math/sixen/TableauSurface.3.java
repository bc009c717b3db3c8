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

public class TableauSurface extends AppCompatActivity {
    public TextToSpeech textToSpeech;
    public TextView correctAnswerView, infoView;
    public ImageView feedbackImage, nextImageButton, previousButton;
    public String precedent, millionmoi, mytxtview2;
    public Button hintButton;
    public List<Question> questions;
    public TextView answerView, answerLabelView;
    public MediaPlayer mediaPlayer;
    public TextView headerView, questionView;
    public EditText answerInput;
    public Button checkButton, nextButton;
    public QuestionDatabase mydb = new QuestionDatabase(this);
    public Integer passe, score, dazjawab;
    public String condFausseRep, fausseRep1, fausseRep2, fausseRep, toutRepondu, requete;
    public String nonRepondu1, nonRepondu2, nonRepondu3, nonRepondu4, nonRepondu5;
    public Integer activeFlag;
    public String discipline;
    public String[] choices;
    public Integer encouragementIndex, spokenIndex;
    public TextView.OnEditorActionListener editorActionListener;


    // saving the state of the app
    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Save the state
        state.putInt("dazjawabmoi", dazjawab);
        state.putInt("passemoi", passe);
        state.putInt("scoremoi", score);
        state.putInt("activemoi", activeFlag);
        state.putString("txtBonneRep", correctAnswerView.getText().toString());
        state.putString("mytxtview2moi", answerView.getText().toString());
        state.putString("millionmoi", answerLabelView.getText().toString());
        state.putString("Requetemoi", requete);
    }


    // the saved values are read here but not applied
    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        state.getInt("activemoi");
        state.getInt("scoremoi");
        state.getInt("passemoi");
        state.getInt("Requetemoi");
    }

    // keeps only the numeric question ids of a comma separated list
    private static String idList(String ids) {
        StringBuilder list = new StringBuilder();
        if (ids == null) {
            return "";
        }
        for (String part : ids.split(",")) {
            try {
                long id = Long.parseLong(part.trim());
                if (list.length() > 0) {
                    list.append(',');
                }
                list.append(id);
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return list.toString();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(saveInstanceState);

        setContentView(R.layout.activity_tableau_surface);
        mydb = new QuestionDatabase(this);

        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        headerView = (TextView) findViewById(R.id.btnEntete);
        answerInput = (EditText) findViewById(R.id.txtReponse);
        questionView = (TextView) findViewById(R.id.textQuestion);
        checkButton = (Button) findViewById(R.id.btnValider);
        nextButton = (Button) findViewById(R.id.btnSuivant);
        nextImageButton = (ImageView) findViewById(R.id.btnSuivant2);
        correctAnswerView = (TextView) findViewById(R.id.txtBonneRep);
        feedbackImage = (ImageView) findViewById(R.id.imgOui);
        answerView = (TextView) findViewById(R.id.mytxtview);
        answerLabelView = (TextView) findViewById(R.id.million);
        infoView = (TextView) findViewById(R.id.nbrequestion);
        previousButton = (ImageView) findViewById(R.id.btnPrecedent);
        answerLabelView.setText("");
        hintButton = (Button) findViewById(R.id.btnIndice);

        hintButton.setVisibility(View.INVISIBLE);
        correctAnswerView.setVisibility(View.GONE);
        answerInput.setOnEditorActionListener(editorActionListener);
        choices = new String[]{"More efforts ", "Pay atention to your mistakes", "Excellent job", "Good", "well done !",
                "Good work", " Amazing", "Excellent job", "Fantastic ", "Perfect", "So Good", "Perfect work",
                "Very good", " Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing",
                "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellant",
                "Good", "well done", "Good work", " You are the best", "Waw, You are right ", "Perfect",
                "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD",
                "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good", "well done !",
                "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good",
                "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ",
                "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good",
                "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good",
                "Awesome ! Keep going", "Excellent job", "Good", "well done !", "Good work", " Amazing", "Fantastic ",
                "Perfect", "So GOOD", "Perfect work", "Very good", "Awesome ! Keep going", "Excellent job", "Good",
                "well done !", "Good work", " Amazing", "Fantastic ", "Perfect", "So GOOD", "Perfect work", "Very good",
                "Awesome ! Keep going"};

        // reception du score:
        try {
            score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        } catch (Exception e) {
            score = 0;
        }
        // reception de PASSE:
        try {
            passe = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        } catch (Exception e) {
            passe = 0;
        }
        // reception de precedent:
        try {
            precedent = getIntent().getExtras().get("Precedent").toString();
        } catch (Exception e) {
            precedent = "";
        }

        if (passe == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        try {
            dazjawab = Integer.parseInt(getIntent().getExtras().get("dazjawab").toString());
        } catch (Exception e) {
            dazjawab = 0;
        }
        try {
            mytxtview2 = getIntent().getExtras().get("mytxtview2").toString();
        } catch (Exception e) {
            mytxtview2 = "";
        }
        try {
            millionmoi = getIntent().getExtras().get("million2").toString();
        } catch (Exception e) {
            millionmoi = "";
        }

        //  la discipline
        try {
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        } catch (Exception e) {
            discipline = "";
        }

        // reception de condition fausse reponse :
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

        // reception de la TOUT REPONDUE:
        try {
            toutRepondu = getIntent().getExtras().get("TOUT_REPONDU").toString();
        } catch (Exception e) {
            toutRepondu = "0";
        }

        // reception des questions non repondues:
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
            nonRepondu4 = getIntent().getExtras().get("NonRepondu4").toString();
        } catch (Exception e) {
            nonRepondu4 = "";
        }
        try {
            nonRepondu5 = getIntent().getExtras().get("NonRepondu5").toString();
        } catch (Exception e) {
            nonRepondu5 = "";
        }

        // reception de l'encouragement:
        try {
            encouragementIndex = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        } catch (Exception e) {
            encouragementIndex = 3;
        }

        // reception de index qui pointe sur  encouragement:
        try {
            spokenIndex = Integer.parseInt(getIntent().getExtras().get("non").toString());
        } catch (Exception e) {
            spokenIndex = 0;
        }
        // reception de Requete:
        try {
            requete = getIntent().getExtras().get("REQUETE").toString();
        } catch (Exception e) {
            requete = "";
        }

        if (requete.isEmpty()) {
            questions = mydb.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        } else {
            requete = getIntent().getExtras().get("REQUETE").toString();
            questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(requete) + ")");
        }

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                } else {
                    Toast.makeText(TableauSurface.this, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // in order to restore data
        if (saveInstanceState != null) {
            dazjawab = saveInstanceState.getInt("dazjawabmoi");
            mytxtview2 = saveInstanceState.getString("mytxtview2moi");
            millionmoi = saveInstanceState.getString("millionmoi");
        }

        // the question was already answered: show the result again
        if (dazjawab >= 1) {
            if (passe < questions.size()) {
                // show the hint link only when the question has an explanation
                if (questions.get(passe).getExplanation() != null
                        && !questions.get(passe).getExplanation().trim().equals("")
                        && !questions.get(passe).getExplanation().trim().isEmpty()) {
                    hintButton.setVisibility(View.VISIBLE);
                } else {
                    hintButton.setVisibility(View.INVISIBLE);
                }
            }
            answerInput.setEnabled(activeFlag != 0);
            checkButton.setEnabled(activeFlag != 0);
            answerView.setText(Html.fromHtml(mytxtview2 + questions.get(passe).getAnswer().toString()));
            if (!mytxtview2.contains("La bonne r\u00e9ponse") && !millionmoi.contains("La bonne r\u00e9ponse")) {
                if (!millionmoi.contains("La bonne r\u00e9ponse")) {
                    feedbackImage.setImageResource(R.drawable.ok1);
                    feedbackImage.setVisibility(View.VISIBLE);
                } else {
                    feedbackImage.setImageResource(R.drawable.nnon1);
                    feedbackImage.setVisibility(View.VISIBLE);
                    answerView.setText(Html.fromHtml(mytxtview2 + ""));
                    answerLabelView.setText("      The correct answer is : ");
                    answerView.setText(Html.fromHtml("  <font color='red'><u>" + questions.get(passe).getAnswer().toString().replace(".", " ") + "</u></font></b>"));
                }
            } else {
                feedbackImage.setImageResource(R.drawable.nnon1);
                feedbackImage.setVisibility(View.VISIBLE);
                answerView.setText(Html.fromHtml(mytxtview2 + ""));
                answerView.setText(Html.fromHtml("      The correct answer is :  <font color='red'><u>" + questions.get(passe).getAnswer().toString() + "</u></font>"));
            }
        }

        if (passe >= questions.size()) {
            passe = 0;
        }

        questionView.setText(questions.get(passe).getQuestion());

        // number of remaining questions, colour alternates with the rank
        int remaining = questions.size() - passe;
        if (passe != 0 && passe != 2 && passe != 4 && passe != 6 && passe != 8
                && passe != 10 && passe != 12 && passe != 14 && passe != 16
                && passe != 18 && passe != 20 && passe != 22 && passe != 24
                && passe != 26 && passe != 28 && passe != 30 && passe != 32)
            infoView.setText(Html.fromHtml("<font color ='#FF7417'>" + remaining + " </font> "));
        else
            infoView.setText(Html.fromHtml("<font color ='#8AB434'>" + remaining + " </font> "));

        if (questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0643\u0639\u0628, \u0645\u062a\u0648\u0627\u0632\u064a \u0627\u0644\u0645\u0633\u062a\u0637\u064a\u0644\u0627\u062a: \u0627\u0644\u062d\u062c\u0645")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")
                || questions.get(passe).getNote().equals(" \u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")
                || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0623\u0637\u0648\u0627\u0644 \u0648 \u0627\u0644\u0645\u0633\u0627\u062d\u0627\u062a")) {
            questionView.setText(questions.get(passe).getQuestion());
        }
        headerView.setText(questions.get(passe).getNote());
        if ((precedent.contains("0v-") && passe == 0) || (precedent.contains("1v-") && passe == 1)
                || (precedent.contains("2v-") && passe == 2) || (precedent.contains("3v-") && passe == 3)
                || (precedent.contains("4v-") && passe == 4) || (precedent.contains("5v-") && passe == 5)
                || (precedent.contains("5v-") && passe == 5) || (precedent.contains("6v-") && passe == 6)
                || (precedent.contains("7v-") && passe == 7) || (precedent.contains("8v-") && passe == 8)
                || (precedent.contains("9v-") && passe == 9) || (precedent.contains("10v-") && passe == 10)
                || (precedent.contains("11v-") && passe == 11) || (precedent.contains("12v-") && passe == 12)
                || (precedent.contains("13v-") && passe == 13) || (precedent.contains("14v-") && passe == 14)
                || (precedent.contains("15v-") && passe == 15) || (precedent.contains("16v-") && passe == 16)
                || (precedent.contains("17v-") && passe == 17) || (precedent.contains("18v-") && passe == 18)
                || (precedent.contains("19v-") && passe == 19) || (precedent.contains("20v-") && passe == 20)) {
            answerInput.setText(Html.fromHtml("<b>  <font color='#85C441'>" + questions.get(passe).getAnswer() + "</font></b>"));
            feedbackImage.setImageResource(R.drawable.ok1);
            feedbackImage.setVisibility(View.VISIBLE);
            answerInput.setEnabled(activeFlag != 0);
            checkButton.setEnabled(activeFlag != 0);
        }

        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent subscription = new Intent(getApplicationContext(), IndiceActivity.class);

                subscription.putExtra("EXTRA_TEXT", passe.toString());
                subscription.putExtra("PASSE_RANG", passe.toString());
                subscription.putExtra("RANG_TEXT", passe.toString());
                subscription.putExtra("COURS", getIntent().getExtras().get("COURS").toString());

                // put the list of the non-answered questions
                subscription.putExtra("fausseRep1", fausseRep1);
                subscription.putExtra("fausseRep2", fausseRep2);
                subscription.putExtra("Precedent", precedent);
                subscription.putExtra("condFausseRep", condFausseRep);
                subscription.putExtra("DISCIPLINE", discipline);
                subscription.putExtra("REQUETE", requete);
                startActivity(subscription);
            }
        });


        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :" + dazjawab);
                // check if no data has been typed
                if (answerInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(TableauSurface.this, "Veuillez \u00e9crire la r\u00e9ponse.Merci.", Toast.LENGTH_SHORT).show();
                } else {
                    dazjawab += 5;
                    if (passe < questions.size()) {
                        if (questions.get(passe).explanation != null) {
                            if (questions.get(passe).explanation.trim().equals("") || questions.get(passe).explanation.trim().isEmpty()) {
                                hintButton.setVisibility(View.INVISIBLE);
                            } else
                                hintButton.setVisibility(View.VISIBLE);
                        } else {
                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    }

                    // check answers
                    correctAnswerView.toString().replaceAll("  ", " ");
                    correctAnswerView.toString().trim();
                    String theAnswer = answerInput.getText().toString().replace("  ", " ").replace(" ", "").trim();

                    if (theAnswer.equalsIgnoreCase((questions.get(passe).answer.toString()).toString().replace(".", ""))) {
                        try {
                            feedbackImage.setImageResource(R.drawable.ok1);
                            feedbackImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(activeFlag != 0);
                            checkButton.setEnabled(activeFlag != 0);
                            if (encouragementIndex == 36)
                                encouragementIndex = 3;
                            score++;

                            try {
                                textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception e) {
                                encouragementIndex = 2;
                                textToSpeech.speak(choices[encouragementIndex], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            if (fausseRep.contains(String.valueOf(questions.get(passe).id) + ",")) {
                                fausseRep.replace(String.valueOf(questions.get(passe).id) + ",", "");
                            }
                            if (fausseRep.contains("," + String.valueOf(questions.get(passe).id))) {
                                fausseRep.replace(String.valueOf(questions.get(passe).id) + ",", "");
                            }
                            if (!fausseRep.contains(","))
                                fausseRep.replace(String.valueOf(questions.get(passe).id), "");
                            encouragementIndex++;

                        } catch (Exception e) {
                            // ignored
                        }

                    } else {
                        correctAnswerView.setText(questions.get(passe).answer.toString().replace(".", ""));
                        answerView.append("      The correct answer is : ");
                        // colour each character of the expected answer by comparing it with the typed one
                        for (int i = 0; i < correctAnswerView.length(); i++) {
                            if (i < answerInput.length()) {
                                if (correctAnswerView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
                                    answerView.append("<font color='#85C441'>" + correctAnswerView.getText().charAt(i) + "</font>");
                                } else {
                                    answerView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                                }
                            } else {
                                answerView.append("<font color='red'><u>" + correctAnswerView.getText().charAt(i) + "</u></font>");
                            }
                        }
                        answerView.setText(Html.fromHtml("" + answerView.getText()));
                        correctAnswerView.setText(Html.fromHtml("<span style='text-decoration: underline;'>       The correct answer is : </span><span> :<b>  <font color='#85C441'>" + questions.get(passe).answer.toString() + "</font></b>"));
                        correctAnswerView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + choices[spokenIndex] + "</font></b>"));

                        if (questions.get(passe).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631")
                                || questions.get(passe).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                            answerView.setText(Html.fromHtml("" + correctAnswerView.getText().toString().replace(".", " ")));
                            answerView.setText(Html.fromHtml("  <font color='red'>" + questions.get(passe).answer.toString().replace(".", " ") + "</font></b>"));
                            answerLabelView.setText("      The correct answer is :");
                        }
                        spokenIndex = spokenIndex + 1;
                        if (spokenIndex == 2)
                            spokenIndex = 0;
                        textToSpeech.speak(choices[spokenIndex], TextToSpeech.QUEUE_FLUSH, null);

                        if (condFausseRep.equals("0")) {
                            if (fausseRep1.isEmpty()) {
                                fausseRep1 = String.valueOf(questions.get(passe).id);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                            } else {
                                fausseRep1 = fausseRep1 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                            }
                            System.out.println("Reponse Fausse 2 :" + fausseRep2);
                        } else if (condFausseRep.equals("1")) {
                            if (fausseRep2.isEmpty()) {
                                fausseRep2 = String.valueOf(questions.get(passe).id);
                            } else {
                                fausseRep2 = fausseRep2 + "," + questions.get(passe).id;
                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + fausseRep1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + fausseRep2);
                            }
                        }

                        answerInput.setEnabled(activeFlag != 0);
                        checkButton.setEnabled(activeFlag != 0);

                        try {
                            feedbackImage.setImageResource(R.drawable.nnon1);
                            feedbackImage.setVisibility(View.VISIBLE);
                            answerInput.setEnabled(activeFlag != 0);
                            checkButton.setEnabled(activeFlag != 0);
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            }
        });


        // Button for moving to the next question
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TableauSurface surface = TableauSurface.this;
                if (getEncouragementIndex(surface).intValue() == getChoices(surface).length - 1) {
                    setEncouragementIndex(surface, Integer.valueOf(3));
                }
                setDazjawab(surface, Integer.valueOf(0));

                if (mediaPlayer != null) {
                    mediaPlayer.release(); // Release the player's resources
                    mediaPlayer = null;                  // Set the player reference to null
                }

                if (questions.size() == 0) {
                    Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                    scr.putExtra("PASSE_RANG", " passe.toString()");
                    scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    scr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                    scr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                    scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                    scr.putExtra("fausseRep1", getFausseRep1(surface));
                    scr.putExtra("fausseRep2", getFausseRep2(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    scr.putExtra("condFausseRep", getCondFausseRep(surface));
                    scr.putExtra("DISCIPLINE", getDiscipline(surface));
                    scr.putExtra("non", getSpokenIndex(surface));
                    startActivity(scr);
                }

                if (questions.size() > 0) {

                    // when the entered answer is wrong
                    String userAnswer = getAnswerInput(surface).getText().toString().replaceAll("  ", " ").trim();
                    if (!userAnswer.equalsIgnoreCase((questions.get(passe).getAnswer().toString()).toString())) {
                        if (getFausseRep(surface).isEmpty()) {
                            setFausseRep(surface, String.valueOf(questions.get(passe).getId()));
                        } else {
                            setFausseRep(surface, getFausseRep(surface) + "," + String.valueOf(questions.get(passe).getId()));
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + getScore(surface));
                            System.out.println("Reponse Fausse :" + getFausseRep(surface));
                        }
                    }

                    // no answer: remember the question for the next round
                    if (getAnswerInput(surface).getText().toString().trim().equals("")) {
                        if (getToutRepondu(surface).equals("0")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("1")) {
                            if (getNonRepondu2(surface).isEmpty()) {
                                setNonRepondu2(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu2(surface, getNonRepondu2(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("2")) {
                            if (getNonRepondu3(surface).isEmpty()) {
                                setNonRepondu3(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu3(surface, getNonRepondu3(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("3")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("4")) {
                            if (getNonRepondu5(surface).isEmpty()) {
                                setNonRepondu5(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu5(surface, getNonRepondu5(surface) + "," + questions.get(passe).getId());
                            }
                        }
                    }

                    if (getPasse(surface).intValue() + 1 == questions.size()) {
                        setPasse(surface, Integer.valueOf(0));
                        setRequete(surface, "");

                        if (getToutRepondu(surface).equals("0")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("1")) {
                            setToutRepondu(surface, "2");
                            setNonRepondu1(surface, "");
                            setNonRepondu3(surface, "");
                            if (!getNonRepondu2(surface).isEmpty()) {
                                setRequete(surface, getRequete(surface) + getNonRepondu2(surface));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(surface));
                                System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                                System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                                System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                                System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + getPasse(surface));
                                System.out.println("***************************************************************************** :");
                            } else
                                setRequete(surface, getNonRepondu2(surface));
                        } else if (getToutRepondu(surface).equals("2")) {
                            setToutRepondu(surface, "3");
                            setNonRepondu1(surface, "");
                            setNonRepondu2(surface, "");
                            if (getNonRepondu3(surface).isEmpty())
                                setRequete(surface, getNonRepondu3(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu3(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("3")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                        } else if (getToutRepondu(surface).equals("4")) {
                            setToutRepondu(surface, "5");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            setNonRepondu1(surface, "");
                            if (getNonRepondu5(surface).isEmpty())
                                setRequete(surface, getNonRepondu5(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu5(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("nonRepondu4 :" + getNonRepondu4(surface));
                            System.out.println("nonRepondu5 :" + getNonRepondu5(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        }

                        questions.clear(); // cette Requete contient les id des questions non répondues dans le cours
                        questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(getRequete(surface)) + ")");
                    } else {
                        setPasse(surface, Integer.valueOf(getPasse(surface).intValue() + 1));
                    }
                }

                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                        scr.putExtra("PASSE_RANG", " passe.toString()");
                        scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        scr.putExtra("fausseRep", getFausseRep(surface));
                        scr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        scr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        scr.putExtra("fausseRep1", getFausseRep1(surface));
                        scr.putExtra("fausseRep2", getFausseRep2(surface));
                        scr.putExtra("Precedent", getPrecedent(surface));
                        scr.putExtra("condFausseRep", getCondFausseRep(surface));
                        scr.putExtra("DISCIPLINE", getDiscipline(surface));
                        scr.putExtra("non", getSpokenIndex(surface));
                        startActivity(scr);
                    }
                } else if (questions.size() > 0) {

                    if (questions.get(passe).getType().equals("1")) {
                        Intent subscription2 = new Intent(getApplicationContext(), ChoixActivity.class);
                        subscription2.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription2.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription2.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscription2.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscription2.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription2.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription2.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription2.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription2.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription2.putExtra("REQUETE", getRequete(surface));
                        subscription2.putExtra("fausseRep", getFausseRep(surface));
                        subscription2.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription2.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription2.putExtra("Precedent", getPrecedent(surface));
                        subscription2.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription2.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription2.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription2);
                    } else if (questions.get(passe).getType().equals("2")) {
                        Intent subscription3 = new Intent(getApplicationContext(), SelectionActivity.class);
                        subscription3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscription3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscription3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription3.putExtra("REQUETE", getRequete(surface));
                        subscription3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription3.putExtra("Precedent", getPrecedent(surface));
                        subscription3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription3);
                    } else if (questions.get(passe).getType().equals("0")) {
                        Intent subscr = new Intent(getApplicationContext(), MainActivity.class);
                        subscr.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr.putExtra("REQUETE", getRequete(surface));
                        subscr.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr.putExtra("Precedent", getPrecedent(surface));
                        subscr.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr.putExtra("dazjawab", getDazjawab(surface));
                        subscr.putExtra("txtBonneRep", getCorrectAnswerView(surface).getText().toString());
                        subscr.putExtra("mytxtviewmoi2", getAnswerView(surface).getText().toString());
                        subscr.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr);
                    } else if (questions.get(passe).getType().equals("3")) {
                        Intent subscr3 = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("5")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ImgMainActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("6")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("ImgchoixInit", questions.get(passe).getImgChoixInit());
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("12")) {
                        Intent subscr12 = new Intent(getApplicationContext(), TableauLongueur.class);
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr12.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("14")) {
                        Intent subscr12 = new Intent(getApplicationContext(), TableauSurface.class);
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr12.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("16")) {
                        Intent subscr16 = new Intent(getApplicationContext(), TableauDecimal.class);
                        subscr16.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr16.putExtra("COURS", questions.get(passe).getNote());
                        subscr16.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr16.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr16.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr16.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr16.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr16.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr16.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr16.putExtra("REQUETE", getRequete(surface));
                        subscr16.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr16.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr16.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr16.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr16);
                    } else if (questions.get(passe).getType().equals("17")) {
                        Intent subscr17 = new Intent(getApplicationContext(), TableauCapacite.class);
                        subscr17.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr17.putExtra("COURS", questions.get(passe).getNote());
                        subscr17.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr17.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr17.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr17.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr17.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr17.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr17.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr17.putExtra("REQUETE", getRequete(surface));
                        subscr17.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr17.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr17.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr17.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr17);
                    } else if (questions.get(passe).getType().equals("18")) {
                        Intent subscr12 = new Intent(getApplicationContext(), TableauVolume.class);
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr12.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("92")
                            || questions.get(passe).getType().equals("93")
                            || questions.get(passe).getType().equals("100")) {
                        Intent subscr4;
                        if (questions.get(passe).getType().equals("90")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction.class);
                        } else if (questions.get(passe).getType().equals("92")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (questions.get(passe).getType().equals("93")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            subscr4 = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr4.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("ImgchoixInit", questions.get(passe).getImgChoixInit());
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    } else if (questions.get(passe).getType().equals("94")) {
                        Intent subscr4 = new Intent(getApplicationContext(), Fraction4.class);
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr4.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    } else if (questions.get(passe).getType().equals("20")
                            || questions.get(passe).getType().equals("22")
                            || questions.get(passe).getType().equals("23")) {
                        Intent subscr041;
                        if (questions.get(passe).getType().equals("20")) {
                            subscr041 = new Intent(getApplicationContext(), Division1.class);
                        } else if (questions.get(passe).getType().equals("22")) {
                            subscr041 = new Intent(getApplicationContext(), Division2.class);
                        } else {
                            subscr041 = new Intent(getApplicationContext(), Division3.class);
                        }
                        subscr041.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr041.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr041.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr041.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr041.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr041.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr041.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr041.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr041.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr041.putExtra("REQUETE", getRequete(surface));
                        subscr041.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr041.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr041.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr041.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr041);
                    }
                }

                getAnswerInput(surface).setEnabled(getActiveFlag(surface).intValue() == 0);
                getCheckButton(surface).setEnabled(getActiveFlag(surface).intValue() == 0);

                getAnswerInput(surface).setText("");
                getCorrectAnswerView(surface).setText("");
                getAnswerView(surface).setText("");
                getFeedbackImage(surface).setVisibility(View.INVISIBLE);
                if (getPasse(surface).intValue() < questions.size()) {
                    if (questions.get(passe).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        getQuestionView(surface).setText(questions.get(passe).getQuestion());
                    }
                    if (questions.get(passe).getExplanation() != null
                            && !questions.get(passe).getExplanation().trim().equals("")) {
                        getHintButton(surface).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(surface).setVisibility(View.INVISIBLE);
                    }
                }

                getHintButton(surface).setVisibility(View.INVISIBLE);
            }
        });

        // the previous button : Lead to The previous question
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TableauSurface surface = TableauSurface.this;
                if (getEncouragementIndex(surface).intValue() == getChoices(surface).length - 1) {
                    setEncouragementIndex(surface, Integer.valueOf(3));
                }
                setDazjawab(surface, Integer.valueOf(0));

                if (mediaPlayer != null) {
                    mediaPlayer.release(); // Release the player's resources
                    mediaPlayer = null;                  // Set the player reference to null
                }
                System.out.println("********************* Precedent  Main ****************************************** :");
                System.out.println("Precedent main:   " + getPrecedent(surface));
                System.out.println("PASSE main  :   " + getPasse(surface));

                if (questions.size() == 0) {
                    Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                    scr.putExtra("PASSE_RANG", " passe.toString()");
                    scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    scr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                    scr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                    scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                    scr.putExtra("fausseRep1", getFausseRep1(surface));
                    scr.putExtra("fausseRep2", getFausseRep2(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    scr.putExtra("condFausseRep", getCondFausseRep(surface));
                    scr.putExtra("DISCIPLINE", getDiscipline(surface));
                    scr.putExtra("non", getSpokenIndex(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    startActivity(scr);
                }

                if (questions.size() > 0) {

                    // when the entered answer is wrong
                    String userAnswer = getAnswerInput(surface).getText().toString().replaceAll("  ", " ").trim();
                    if (!userAnswer.equalsIgnoreCase((questions.get(passe).getAnswer().toString()).toString())) {
                        if (getFausseRep(surface).isEmpty()) {
                            setFausseRep(surface, String.valueOf(questions.get(passe).getId()));
                        } else {
                            setFausseRep(surface, getFausseRep(surface) + "," + String.valueOf(questions.get(passe).getId()));
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + getScore(surface));
                            System.out.println("Reponse Fausse :" + getFausseRep(surface));
                        }
                    }

                    // no answer: remember the question for the next round
                    if (getAnswerInput(surface).getText().toString().trim().equals("")) {
                        if (getToutRepondu(surface).equals("0")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("1")) {
                            if (getNonRepondu2(surface).isEmpty()) {
                                setNonRepondu2(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu2(surface, getNonRepondu2(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("2")) {
                            if (getNonRepondu3(surface).isEmpty()) {
                                setNonRepondu3(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu3(surface, getNonRepondu3(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("3")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("4")) {
                            if (getNonRepondu5(surface).isEmpty()) {
                                setNonRepondu5(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu5(surface, getNonRepondu5(surface) + "," + questions.get(passe).getId());
                            }
                        }
                    }

                    if (getPasse(surface).intValue() + 1 == questions.size()) {
                        setPasse(surface, Integer.valueOf(0));
                        setRequete(surface, "");

                        if (getToutRepondu(surface).equals("0")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("1")) {
                            setToutRepondu(surface, "2");
                            setNonRepondu1(surface, "");
                            setNonRepondu3(surface, "");
                            if (!getNonRepondu2(surface).isEmpty()) {
                                setRequete(surface, getRequete(surface) + getNonRepondu2(surface));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(surface));
                                System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                                System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                                System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                                System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + getPasse(surface));
                                System.out.println("***************************************************************************** :");
                            } else
                                setRequete(surface, getNonRepondu2(surface));
                        } else if (getToutRepondu(surface).equals("2")) {
                            setToutRepondu(surface, "3");
                            setNonRepondu1(surface, "");
                            setNonRepondu2(surface, "");
                            if (getNonRepondu3(surface).isEmpty())
                                setRequete(surface, getNonRepondu3(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu3(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("3")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                        } else if (getToutRepondu(surface).equals("4")) {
                            setToutRepondu(surface, "5");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            setNonRepondu1(surface, "");
                            if (getNonRepondu5(surface).isEmpty())
                                setRequete(surface, getNonRepondu5(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu5(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("nonRepondu4 :" + getNonRepondu4(surface));
                            System.out.println("nonRepondu5 :" + getNonRepondu5(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        }

                        questions.clear(); // cette Requete contient les id des questions non répondues dans le cours
                        questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(getRequete(surface)) + ")");
                    } else {
                        setPasse(surface, Integer.valueOf(getPasse(surface).intValue() - 1));
                    }
                }

                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                        scr.putExtra("PASSE_RANG", " passe.toString()");
                        scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        scr.putExtra("fausseRep", getFausseRep(surface));
                        scr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        scr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        scr.putExtra("fausseRep1", getFausseRep1(surface));
                        scr.putExtra("fausseRep2", getFausseRep2(surface));
                        scr.putExtra("Precedent", getPrecedent(surface));
                        scr.putExtra("condFausseRep", getCondFausseRep(surface));
                        scr.putExtra("DISCIPLINE", getDiscipline(surface));
                        scr.putExtra("non", getSpokenIndex(surface));
                        startActivity(scr);
                    }
                } else if (questions.size() > 0) {

                    if (questions.get(passe).getType().equals("1")) {
                        Intent subscription2 = new Intent(getApplicationContext(), ChoixActivity.class);
                        subscription2.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription2.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription2.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscription2.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscription2.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription2.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription2.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription2.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription2.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription2.putExtra("REQUETE", getRequete(surface));
                        subscription2.putExtra("fausseRep", getFausseRep(surface));
                        subscription2.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription2.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription2.putExtra("Precedent", getPrecedent(surface));
                        subscription2.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription2.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription2.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription2);
                    } else if (questions.get(passe).getType().equals("2")) {
                        Intent subscription3 = new Intent(getApplicationContext(), SelectionActivity.class);
                        subscription3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscription3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscription3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription3.putExtra("REQUETE", getRequete(surface));
                        subscription3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription3.putExtra("Precedent", getPrecedent(surface));
                        subscription3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription3);
                    } else if (questions.get(passe).getType().equals("0")) {
                        Intent subscr = new Intent(getApplicationContext(), MainActivity.class);
                        subscr.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr.putExtra("REQUETE", getRequete(surface));
                        subscr.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr.putExtra("Precedent", getPrecedent(surface));
                        subscr.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr.putExtra("dazjawab", getDazjawab(surface));
                        subscr.putExtra("txtBonneRep", getCorrectAnswerView(surface).getText().toString());
                        subscr.putExtra("mytxtviewmoi2", getAnswerView(surface).getText().toString());
                        subscr.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr);
                    } else if (questions.get(passe).getType().equals("3")) {
                        Intent subscr3 = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("5")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ImgMainActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("6")) {
                        Intent subscr3 = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("ImgchoixInit", questions.get(passe).getImgChoixInit());
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("12")
                            || questions.get(passe).getType().equals("13")
                            || questions.get(passe).getType().equals("14")
                            || questions.get(passe).getType().equals("16")
                            || questions.get(passe).getType().equals("17")
                            || questions.get(passe).getType().equals("18")) {
                        Intent subscr12;
                        if (questions.get(passe).getType().equals("12")) {
                            subscr12 = new Intent(getApplicationContext(), TableauLongueur.class);
                        } else if (questions.get(passe).getType().equals("13")) {
                            subscr12 = new Intent(getApplicationContext(), TableauMasse.class);
                        } else if (questions.get(passe).getType().equals("14")) {
                            subscr12 = new Intent(getApplicationContext(), TableauSurface.class);
                        } else if (questions.get(passe).getType().equals("16")) {
                            subscr12 = new Intent(getApplicationContext(), TableauDecimal.class);
                        } else if (questions.get(passe).getType().equals("17")) {
                            subscr12 = new Intent(getApplicationContext(), TableauCapacite.class);
                        } else {
                            subscr12 = new Intent(getApplicationContext(), TableauVolume.class);
                        }
                        subscr12.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr12.putExtra("COURS", questions.get(passe).getNote());
                        subscr12.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr12.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr12.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr12.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr12.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr12.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr12.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr12.putExtra("REQUETE", getRequete(surface));
                        subscr12.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr12.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr12.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr12.putExtra("DISCIPLINE", getDiscipline(surface));
                        startActivity(subscr12);
                    } else if (questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("92")
                            || questions.get(passe).getType().equals("93")
                            || questions.get(passe).getType().equals("100")) {
                        Intent subscr4;
                        if (questions.get(passe).getType().equals("90")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction.class);
                        } else if (questions.get(passe).getType().equals("92")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (questions.get(passe).getType().equals("93")) {
                            subscr4 = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            subscr4 = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr4.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("ImgchoixInit", questions.get(passe).getImgChoixInit());
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    } else if (questions.get(passe).getType().equals("94")) {
                        Intent subscr4 = new Intent(getApplicationContext(), Fraction4.class);
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr4.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    }
                }

                getAnswerInput(surface).setEnabled(getActiveFlag(surface).intValue() == 0);
                getCheckButton(surface).setEnabled(getActiveFlag(surface).intValue() == 0);

                getAnswerInput(surface).setText("");
                getCorrectAnswerView(surface).setText("");
                getAnswerView(surface).setText("");
                getFeedbackImage(surface).setVisibility(View.INVISIBLE);
                if (getPasse(surface).intValue() < questions.size()) {
                    if (questions.get(passe).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        getQuestionView(surface).setText(questions.get(passe).getQuestion());
                    }
                    if (questions.get(passe).getExplanation() != null
                            && !questions.get(passe).getExplanation().trim().equals("")) {
                        getHintButton(surface).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(surface).setVisibility(View.INVISIBLE);
                    }
                }

                getHintButton(surface).setVisibility(View.INVISIBLE);
            }
        });

        // the second next button
        nextImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TableauSurface surface = TableauSurface.this;
                if (getEncouragementIndex(surface).intValue() == getChoices(surface).length - 1) {
                    setEncouragementIndex(surface, Integer.valueOf(3));
                }
                setDazjawab(surface, Integer.valueOf(0));

                if (mediaPlayer != null) {
                    mediaPlayer.release(); // Release the player's resources
                    mediaPlayer = null;                  // Set the player reference to null
                }

                if (questions.size() == 0) {
                    Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                    scr.putExtra("PASSE_RANG", " passe.toString()");
                    scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    scr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                    scr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                    scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                    scr.putExtra("fausseRep1", getFausseRep1(surface));
                    scr.putExtra("fausseRep2", getFausseRep2(surface));
                    scr.putExtra("Precedent", getPrecedent(surface));
                    scr.putExtra("condFausseRep", getCondFausseRep(surface));
                    scr.putExtra("DISCIPLINE", getDiscipline(surface));
                    scr.putExtra("non", getSpokenIndex(surface));
                    startActivity(scr);
                }

                if (questions.size() > 0) {

                    // when the entered answer is wrong
                    String userAnswer = getAnswerInput(surface).getText().toString().replaceAll("  ", " ").trim();
                    if (!userAnswer.equalsIgnoreCase((questions.get(passe).getAnswer().toString()).toString())) {
                        if (getFausseRep(surface).isEmpty()) {
                            setFausseRep(surface, String.valueOf(questions.get(passe).getId()));
                        } else {
                            setFausseRep(surface, getFausseRep(surface) + "," + String.valueOf(questions.get(passe).getId()));
                            System.out.println("*********************************** Reponse  FAAAAAAUUUUUSE****************************************** :");
                            System.out.println("SCORE :" + getScore(surface));
                            System.out.println("Reponse Fausse :" + getFausseRep(surface));
                        }
                    }

                    // no answer: remember the question for the next round
                    if (getAnswerInput(surface).getText().toString().trim().equals("")) {
                        if (getToutRepondu(surface).equals("0")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("1")) {
                            if (getNonRepondu2(surface).isEmpty()) {
                                setNonRepondu2(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu2(surface, getNonRepondu2(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("2")) {
                            if (getNonRepondu3(surface).isEmpty()) {
                                setNonRepondu3(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu3(surface, getNonRepondu3(surface) + "," + questions.get(passe).getId());
                            }
                        } else if (getToutRepondu(surface).equals("3")) {
                            if (!getNonRepondu1(surface).isEmpty()) {
                                setNonRepondu1(surface, getNonRepondu1(surface) + "," + questions.get(passe).getId());
                            } else {
                                setNonRepondu1(surface, String.valueOf(questions.get(passe).getId()));
                            }
                        } else if (getToutRepondu(surface).equals("4")) {
                            if (getNonRepondu5(surface).isEmpty()) {
                                setNonRepondu5(surface, String.valueOf(questions.get(passe).getId()));
                            } else {
                                setNonRepondu5(surface, getNonRepondu5(surface) + "," + questions.get(passe).getId());
                            }
                        }
                    }

                    if (getPasse(surface).intValue() + 1 == questions.size()) {
                        setPasse(surface, Integer.valueOf(0));
                        setRequete(surface, "");

                        if (getToutRepondu(surface).equals("0")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("1")) {
                            setToutRepondu(surface, "2");
                            setNonRepondu1(surface, "");
                            setNonRepondu3(surface, "");
                            if (!getNonRepondu2(surface).isEmpty()) {
                                setRequete(surface, getRequete(surface) + getNonRepondu2(surface));
                                System.out.println("***************************************************************************** :");
                                System.out.println("Requete :" + getRequete(surface));
                                System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                                System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                                System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                                System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                                System.out.println("SIZE :" + questions.size());
                                System.out.println("PASSE :" + getPasse(surface));
                                System.out.println("***************************************************************************** :");
                            } else
                                setRequete(surface, getNonRepondu2(surface));
                        } else if (getToutRepondu(surface).equals("2")) {
                            setToutRepondu(surface, "3");
                            setNonRepondu1(surface, "");
                            setNonRepondu2(surface, "");
                            if (getNonRepondu3(surface).isEmpty())
                                setRequete(surface, getNonRepondu3(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu3(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        } else if (getToutRepondu(surface).equals("3")) {
                            setToutRepondu(surface, "1");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            if (getNonRepondu1(surface).isEmpty())
                                setRequete(surface, getNonRepondu1(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu1(surface));
                        } else if (getToutRepondu(surface).equals("4")) {
                            setToutRepondu(surface, "5");
                            setNonRepondu2(surface, "");
                            setNonRepondu3(surface, "");
                            setNonRepondu1(surface, "");
                            if (getNonRepondu5(surface).isEmpty())
                                setRequete(surface, getNonRepondu5(surface));
                            else
                                setRequete(surface, getRequete(surface) + getNonRepondu5(surface));
                            System.out.println("***************************************************************************** :");
                            System.out.println("Requete :" + getRequete(surface));
                            System.out.println("nonRepondu1 :" + getToutRepondu(surface));
                            System.out.println("nonRepondu1 :" + getNonRepondu1(surface));
                            System.out.println("nonRepondu2 :" + getNonRepondu2(surface));
                            System.out.println("nonRepondu3 :" + getNonRepondu3(surface));
                            System.out.println("nonRepondu4 :" + getNonRepondu4(surface));
                            System.out.println("nonRepondu5 :" + getNonRepondu5(surface));
                            System.out.println("SIZE :" + questions.size());
                            System.out.println("PASSE :" + getPasse(surface));
                            System.out.println("***************************************************************************** :");
                        }

                        questions.clear(); // cette Requete contient les id des questions non répondues dans le cours
                        questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(getRequete(surface)) + ")");
                    } else {
                        setPasse(surface, Integer.valueOf(getPasse(surface).intValue() + 1));
                    }
                }

                if (questions.size() == 0) {
                    if (questions.size() == 0) {
                        Intent scr = new Intent(getApplicationContext(), ScoreActivity.class);
                        scr.putExtra("PASSE_RANG", " passe.toString()");
                        scr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        scr.putExtra("fausseRep", getFausseRep(surface));
                        scr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        scr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        scr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        scr.putExtra("fausseRep1", getFausseRep1(surface));
                        scr.putExtra("fausseRep2", getFausseRep2(surface));
                        scr.putExtra("Precedent", getPrecedent(surface));
                        scr.putExtra("condFausseRep", getCondFausseRep(surface));
                        scr.putExtra("DISCIPLINE", getDiscipline(surface));
                        scr.putExtra("non", getSpokenIndex(surface));
                        startActivity(scr);
                    }
                } else if (questions.size() > 0) {

                    if (questions.get(passe).getType().equals("1")) {
                        Intent subscription2 = new Intent(getApplicationContext(), ChoixActivity.class);
                        subscription2.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription2.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription2.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscription2.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscription2.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription2.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription2.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription2.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription2.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription2.putExtra("REQUETE", getRequete(surface));
                        subscription2.putExtra("fausseRep", getFausseRep(surface));
                        subscription2.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription2.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription2.putExtra("Precedent", getPrecedent(surface));
                        subscription2.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription2.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription2.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription2);
                    } else if (questions.get(passe).getType().equals("2")
                            || (!questions.get(passe).getType().equals("0") && questions.get(passe).getType().equals("3"))
                            || (!questions.get(passe).getType().equals("0") && questions.get(passe).getType().equals("5"))) {
                        Intent subscription3;
                        if (questions.get(passe).getType().equals("2")) {
                            subscription3 = new Intent(getApplicationContext(), SelectionActivity.class);
                        } else if (questions.get(passe).getType().equals("3")) {
                            subscription3 = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                        } else {
                            subscription3 = new Intent(getApplicationContext(), ImgMainActivity.class);
                        }
                        subscription3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscription3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscription3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscription3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscription3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscription3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscription3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscription3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscription3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscription3.putExtra("REQUETE", getRequete(surface));
                        subscription3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscription3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscription3.putExtra("Precedent", getPrecedent(surface));
                        subscription3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscription3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscription3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscription3);
                    } else if (questions.get(passe).getType().equals("0")) {
                        Intent subscr = new Intent(getApplicationContext(), MainActivity.class);
                        subscr.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr.putExtra("REQUETE", getRequete(surface));
                        subscr.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr.putExtra("Precedent", getPrecedent(surface));
                        subscr.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr.putExtra("dazjawab", getDazjawab(surface));
                        subscr.putExtra("txtBonneRep", getCorrectAnswerView(surface).getText().toString());
                        subscr.putExtra("mytxtviewmoi2", getAnswerView(surface).getText().toString());
                        subscr.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr);
                    } else if (questions.get(passe).getType().equals("6")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("90")
                            || questions.get(passe).getType().equals("92")
                            || questions.get(passe).getType().equals("93")
                            || questions.get(passe).getType().equals("100")) {
                        Intent subscr3;
                        if (questions.get(passe).getType().equals("6")) {
                            subscr3 = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        } else if (questions.get(passe).getType().equals("90")) {
                            subscr3 = new Intent(getApplicationContext(), Fraction.class);
                        } else if (questions.get(passe).getType().equals("92")) {
                            subscr3 = new Intent(getApplicationContext(), Fraction2.class);
                        } else if (questions.get(passe).getType().equals("93")) {
                            subscr3 = new Intent(getApplicationContext(), Fraction3.class);
                        } else {
                            subscr3 = new Intent(getApplicationContext(), ChoixLongActivity.class);
                        }
                        subscr3.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr3.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr3.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr3.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr3.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr3.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr3.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr3.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr3.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr3.putExtra("REQUETE", getRequete(surface));
                        subscr3.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr3.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr3.putExtra("Precedent", getPrecedent(surface));
                        subscr3.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr3.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr3.putExtra("ImgchoixInit", questions.get(passe).getImgChoixInit());
                        subscr3.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr3);
                    } else if (questions.get(passe).getType().equals("94")) {
                        Intent subscr4 = new Intent(getApplicationContext(), Fraction4.class);
                        subscr4.putExtra("PASSE_RANG", getPasse(surface).toString());
                        subscr4.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                        subscr4.putExtra("Encouragement", getIntent().getExtras().get("Encouragement").toString());
                        subscr4.putExtra("Score", getIntent().getExtras().get("Score").toString());
                        subscr4.putExtra("TOUT_REPONDU", getToutRepondu(surface));
                        subscr4.putExtra("QuestionNonRepondu", getQuestionNonRepondu(surface));
                        subscr4.putExtra("NonRepondu1", getNonRepondu1(surface));
                        subscr4.putExtra("NonRepondu2", getNonRepondu2(surface));
                        subscr4.putExtra("NonRepondu3", getNonRepondu3(surface));
                        subscr4.putExtra("REQUETE", getRequete(surface));
                        subscr4.putExtra("fausseRep1", getFausseRep1(surface));
                        subscr4.putExtra("fausseRep2", getFausseRep2(surface));
                        subscr4.putExtra("Precedent", getPrecedent(surface));
                        subscr4.putExtra("condFausseRep", getCondFausseRep(surface));
                        subscr4.putExtra("DISCIPLINE", getDiscipline(surface));
                        subscr4.putExtra("non", getSpokenIndex(surface));
                        startActivity(subscr4);
                    }
                }

                getAnswerInput(surface).setEnabled(getActiveFlag(surface).intValue() == 0);
                getCheckButton(surface).setEnabled(getActiveFlag(surface).intValue() == 0);

                getAnswerInput(surface).setText("");
                getCorrectAnswerView(surface).setText("");
                getAnswerView(surface).setText("");
                getFeedbackImage(surface).setVisibility(View.INVISIBLE);
                if (getPasse(surface).intValue() < questions.size()) {
                    if (questions.get(passe).getNote().equals("\u0627\u0644\u062a\u0646\u0627\u0633\u0628\u064a\u0629(6): \u0627\u0644\u0643\u062a\u0644\u0629 \u0627\u0644\u062d\u062c\u0645\u064a\u0629")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u0645\u0633\u0627\u062d\u0629")
                            || questions.get(passe).getNote().equals("\u0627\u0644\u0645\u0648\u0634\u0648\u0631 \u0627\u0644\u0642\u0627\u0626\u0645 \u0648 \u0627\u0644\u0623\u0633\u0637\u0648\u0627\u0646\u0629 \u0627\u0644\u0642\u0627\u0626\u0645\u0629: \u0627\u0644\u062d\u062c\u0645")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645 \u0648 \u0627\u0644\u0633\u0639\u0627\u062a")
                            || questions.get(passe).getNote().equals("\u0648\u062d\u062f\u0627\u062a \u0642\u064a\u0627\u0633 \u0627\u0644\u062d\u062c\u0648\u0645(2): \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u062d\u062c\u0645 \u0648 \u0648\u062d\u062f\u0627\u062a \u0627\u0644\u0633\u0639\u0629")) {
                        getQuestionView(surface).setText(questions.get(passe).getQuestion());
                    }
                    if (questions.get(passe).getExplanation() != null
                            && !questions.get(passe).getExplanation().trim().equals("")) {
                        getHintButton(surface).setVisibility(View.VISIBLE);
                    } else {
                        getHintButton(surface).setVisibility(View.INVISIBLE);
                    }
                }

                getHintButton(surface).setVisibility(View.INVISIBLE);
            }
        });
    }
}
