package norrovik.math.sixen;

import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.i;

import app.quiz.Question;
import app.quiz.QuestionDatabase;
import app.util.ActivityHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Quiz screen where each typed answer is checked against the current question, scored, spoken back
 * through text-to-speech and, when wrong, recorded by question id.
 */
public class TableauCapacite extends i {

    public EditText answerInput;

    public TextView feedbackLabel;

    public TextView questionView;

    public TextView bonneRepView;

    public TextView headerView;

    public ImageView hintImage;

    public ImageView resultImage;

    public ImageView previousImage;

    public MediaPlayer mediaPlayer;

    public TextView answerView;
    public TextView questionCountView;
    public Integer questionIndex = 0;
    public String keyText;
    public String lastValue;
    public String lastValue2 = "0";
    public Button helpButton;
    public Button hintButton;

    public Button checkButton;
    public Integer score = 0;


    public String pendingIds = "";


    public Integer answeredCount = 0;
    public String level = "0";
    public String wrongAnswers1 = "";
    public String wrongAnswers2 = "";

    public String category = "";
    public String discipline = "";
    public String subject = "";
    public String chapter = "";
    public String lesson = "";
    public String resultText = "";

    public String[] encouragements = null;

    public String status = "";
    public Integer active = 0;

    public TextToSpeech speech;

    public Integer attempts = 3;
    public Integer answerSpeechIndex = 0;
    public String label;
    public QuestionDatabase helper = new QuestionDatabase(this);
    public List<Question> questions;

    public String feedback = "";

    public EditText.OnEditorActionListener editorListener = new EditText.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME "Go" action triggers a check; other editor actions fall through to the
            // final return.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (ActivityHelpers.isTextEmpty(answerInput)) {
                    Toast.makeText(TableauCapacite.this, " Veuillez écrire la réponse.Merci. ", Toast.LENGTH_SHORT).show();
                } else {
                    bonneRepView.toString().replace("  ", " ");
                    bonneRepView.toString().trim();

                    // The count is advanced on every submitted answer, before it is known whether
                    // the answer is correct.
                    answeredCount = ActivityHelpers.addInteger(answeredCount, 5);

                    // The hint button is only updated while the index is within the question list;
                    // it is shown only when the explanation has non-blank text.
                    if (questionIndex < questions.size()) {
                        if ((questions.get(questionIndex).explanation != null) && (!questions.get(questionIndex).explanation.trim().equals(""))) {
                            if(!questions.get(questionIndex).explanation.trim().isEmpty()){
                                hintButton.setVisibility(View.VISIBLE);
                            }else{
                                hintButton.setVisibility(View.INVISIBLE);
                            }

                        } else {

                            hintButton.setVisibility(View.INVISIBLE);
                        }
                    }

                    bonneRepView.toString().replaceAll("  ", " ");
                    bonneRepView.toString().trim();

                    // String.replace substitutes every occurrence, not only the trailing number;
                    // for example, at index 1 a label "q-11" becomes "q-1v1v". At index 22 the
                    // label is left unchanged.
                    if(questionIndex == 0){
                        label = label.replace("-0" ,"-0v");
                    } if(questionIndex == 1){
                        label = label.replace("1" ,"1v");
                    } if(questionIndex == 2){
                        label = label.replace("2" ,"2v");} if(questionIndex == 3){
                        label = label.replace("3" ,"3v");} if(questionIndex == 4){
                        label = label.replace("4" ,"4v");} if(questionIndex == 5){
                        label = label.replace("5" ,"5v");} if(questionIndex == 6){
                        label = label.replace("6" ,"6v");} if(questionIndex == 7){
                        label = label.replace("7" ,"7v");
                    } if(questionIndex == 8){ label = label.replace("8" ,"8v");
                    } if(questionIndex == 9){ label = label.replace("9" ,"9v");
                    } if(questionIndex == 10){ label = label.replace("10" ,"10v");
                    } if(questionIndex == 11){ label = label.replace("11" ,"11v");
                    } if(questionIndex == 12){ label = label.replace("12" ,"12v");
                    } if(questionIndex == 13){ label = label.replace("13" ,"13v");
                    } if(questionIndex == 14) { label = label.replace("14" ,"14v");
                    }  if(questionIndex == 15){ label = label.replace("15" ,"15v");
                    } if(questionIndex == 16){ label = label.replace("16" ,"16v");
                    } if(questionIndex == 17){ label = label.replace("17" ,"17v");
                    } if(questionIndex == 18){ label = label.replace("18" ,"18v");
                    } if(questionIndex == 19){ label = label.replace("19" ,"19v");
                    } if(questionIndex == 20){ label = label.replace("20" ,"20v");
                    } if(questionIndex == 21){ label = label.replace("21" ,"21v");
                    } if(questionIndex == 22){ label = label.replace("22" ,"22");
                    } if(questionIndex == 23){ label = label.replace("23" ,"23v");
                    } if(questionIndex == 24){ label = label.replace("24" ,"24v");
                    } if(questionIndex == 25){ label = label.replace("25" ,"25v");
                    }

                   String value = ActivityHelpers.replaceTwiceAndTrim(answerInput, "  ", " ", " ", "");

                    // The typed value is compared case-insensitively against the stored answer
                    // with all dots removed, so "1.000" is matched by typing "1000".
                    if (value.equalsIgnoreCase(questions.get(questionIndex).answer.toString().toString().replace("." ,""))) {
                        try
                        {
                            resultImage.setImageResource(R.drawable.ok1);
                            resultImage.setVisibility(View.VISIBLE);

                            // Input and the check button stay enabled only when active is
                            // non-zero, so with the default of 0 the question is locked after one
                            // answer.
                            answerInput.setEnabled(active != 0);

                            checkButton.setEnabled(active != 0);

                            // attempts is used as the index into encouragements for correct
                            // answers; these resets keep it within the array.
                            if (attempts == 36)
                                attempts = 3;

                            // Score is increased here and again after the spoken encouragement, so
                            // each correct answer adds 2.
                            score = score + 1;

                            if (attempts == encouragements.length - 1) {
                                attempts = 2;
                            }

                            try
                            {
                                // If the index is out of range, the exception path falls back to
                                // index 2, which assumes encouragements holds at least three
                                // entries.
                                speech.speak(encouragements[attempts], TextToSpeech.QUEUE_FLUSH, null);
                            } catch (Exception exception) {
                                attempts = 2;
                                speech.speak(encouragements[attempts], TextToSpeech.QUEUE_FLUSH, null);
                            }

                            score = score + 1;

                            System.out.println("********************* SCORE  ****************************************** :");
                            System.out.println("SCORE :" + score);

                            // attempts is incremented twice per correct answer, so successive
                            // correct answers speak every other encouragement.
                            attempts++;

                            if (pendingIds.contains(String.valueOf(questions.get(questionIndex).id) + ",")) {
                                pendingIds.replace(String.valueOf(questions.get(questionIndex).id) + ",", "");
                            }

                            if (pendingIds.contains("," + String.valueOf(questions.get(questionIndex).id))) {
                                pendingIds.replace(String.valueOf(questions.get(questionIndex).id) + ",", "");
                            }

                            if (!pendingIds.contains(",")) {
                                pendingIds.replace(String.valueOf(questions.get(questionIndex).id), "");
                            }


                            attempts++;
                        } catch (Exception exception) {
                        }
                    } else  {
                        // Wrong-answer branch: the expected answer is put in bonneRepView first,
                        // because the comparison loop below reads from it.
                        bonneRepView.setText(questions.get(questionIndex).answer.toString());
                        answerView.append("The correct answer is :  ");



                        // Each expected character is compared with the typed character at the same
                        // position. The expected text is lowercased but the typed text is not.
                        // Positions beyond the typed length are marked red. For example, with
                        // expected "12" and typed "1", '1' is green and '2' is red and underlined.
                        for (int i = 0; i < bonneRepView.length(); i++) {
                            if (i < answerInput.length()) {
                                if (bonneRepView.getText().toString().toLowerCase().charAt(i) == answerInput.getText().charAt(i)) {
                                   answerView.append("<font color='#85C441'>" + bonneRepView.getText().charAt(i) + "</font>");
                                } else {
                                   answerView.append("<font color='red'><u>" + (bonneRepView.getText().charAt(i)) + "</u></font>");
                                }
                            } else {
                                 answerView.append("<font color='red'><u>" + (bonneRepView.getText().charAt(i)) + "</u></font>");
                            }
                        }




                        // The appended markup, together with any earlier content of answerView, is
                        // rendered as HTML in a single call.
                        answerView.setText(Html.fromHtml(answerView.getText()+""));




                        bonneRepView.setText(Html.fromHtml("<span style='text-decoration: underline;'> The correct answer is : </span>" +
                                "<span> :<b>  <font color='#85C441'>" + questions.get(questionIndex).answer.toString() + "</font></b>"));


                            // This overwrites the text set just above, so bonneRepView ends up
                            // showing only the current encouragement.
                            bonneRepView.setText(Html.fromHtml("<b>  <font color='#85C441'>" + encouragements[answerSpeechIndex] + "</font></b>"));
                        // For these two note values, the colour-coded breakdown is replaced by the
                        // plain answer in red, with dots shown as spaces.
                        if (questions.get(questionIndex).note.equals("\u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0646 \u0648 \u0627\u0644\u0645\u0644\u0627\u064a\u064a\u0631") ||
                                questions.get(questionIndex).note.equals("\u0627\u0644\u0623\u0639\u062f\u0627\u062f \u0627\u0644\u0635\u062d\u064a\u062d\u0629: \u0627\u0644\u0639\u0645\u0644\u064a\u0627\u062a \u0627\u0644\u062d\u0633\u0627\u0628\u064a\u0629")) {
                            answerView.setText(Html.fromHtml(bonneRepView.getText().toString().replace("." ," ") +""));



                             answerView.setText(Html.fromHtml("  <font color='red'>" + questions.get(questionIndex).answer.toString().replace("." ," ") + "</font></b>"));
                            feedbackLabel.setText("The correct answer is :  ");
                        }

                        // answerSpeechIndex cycles through 0 and 1 only, and is reset before it is
                        // used as an index.
                        if (answerSpeechIndex == 2) {
                            answerSpeechIndex = 0;
                        }

                        speech.speak(encouragements[answerSpeechIndex], TextToSpeech.QUEUE_FLUSH, null);

                        answerSpeechIndex = ActivityHelpers.addInteger(answerSpeechIndex, 1);

                        System.out.println("********************* SCORE  ****************************************** :");
                        System.out.println("SCORE :" + score);

                        // Wrong question ids are collected as comma-separated lists, in
                        // wrongAnswers1 for level "0" and in wrongAnswers2 for level "1". No ids
                        // are recorded for any other level.
                        if (level.equals("0")) {
                            if (wrongAnswers1.isEmpty()) {
                                wrongAnswers1 = String.valueOf(questions.get(questionIndex).id);

                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);

                                System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);

                            } else {
                                wrongAnswers1 = wrongAnswers1 + "," + questions.get(questionIndex).id;

                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        } else if (level.equals("1")) {
                            if (wrongAnswers2.isEmpty()) {
                                wrongAnswers2 = String.valueOf(questions.get(questionIndex).id);
                            } else {

                                wrongAnswers2 = wrongAnswers2 + "," + questions.get(questionIndex).id;

                                System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                System.out.println("SCORE :" + score);
                                System.out.println("Reponse Fausse1 :" + wrongAnswers1);
                                System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                System.out.println("Reponse Fausse 2 :" + wrongAnswers2);
                            }
                        }

                        // Whatever the result, the field and button are disabled after answering
                        // unless active is non-zero.
                        answerInput.setEnabled(active !=0);

                        checkButton.setEnabled(active !=0);


                        try {
                            resultImage.setImageResource(R.drawable.nnon1);
                            resultImage.setVisibility(View.VISIBLE);

                            answerInput.setEnabled(active !=0);

                            checkButton.setEnabled(active  !=0);
                        } catch (Exception exception) {
                        }

                    }
                }
            }

            // Returning false leaves the IME action unconsumed, so the default editor handling
            // still runs.
            return false;
        }
    };

    public TableauCapacite() {
        Integer.valueOf(0);
        new ArrayList<>();
    }

}
