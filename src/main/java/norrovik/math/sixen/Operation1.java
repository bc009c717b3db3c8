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

public class Operation1 extends AppCompatActivity {

    private ImageView btnOui, btnSuivant;
    private Button btnValider;
    private EditText tvResultat, tvResultat2, tvResultat3, tvResultat4, tvResultat5;
    private TextView tvReponseProposee1,tvReponseProposee2,tvReponseProposee3,tvReponseProposee4,tvReponseProposee5;
    private TextView tvReponseProposee21,tvReponseProposee22,tvReponseProposee23,tvReponseProposee24,tvReponseProposee25;

    private TextView tvQuestion, tvMonoperation;

    private Integer srady=3, non=0, Score = 0, dazjawab = 0, oui = 0;

    private QuestionDatabase mydb = new QuestionDatabase(this);
    List<Question> questions;

    private TextView txtLesson;
    private String[] messages = null;

    private TextView tv1, tv2, tv3, tv4,tv5,tv6,tv7,tv8,tv9,tv10,tvLesen;

    private Integer gressouti;

    private String wrongAnswerList="", condFausseRep="0", fausseRep1="", fausseRep2="", questionNonRepondu="", tousRepondu="0", requete="";
    private String nonRepondu1= "", nonRepondu2= "", nonRepondu3= "", nonRepondu4= "", nonRepondu5= "";

    private MediaPlayer mp;
    private Integer passe = 0;
    private TextToSpeech tts;
    private String discipline = "";

    private Integer vitriyell1 = 0, vitriyell2 = 0, vitriyell3 = 0, vitriyell4 = 0, vitriyell5 = 0 ;
    private Integer vitriyell6 = 0, vitriyell7 = 0, vitriyell8 = 0, vitriyell9 = 0, vitriyell10 = 0 ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Locale locale = new Locale("fr");
        Locale.setDefault( locale );
        Configuration conf = new Configuration();
        conf.locale = locale;
        this.getBaseContext().getResources().updateConfiguration( conf, this.getBaseContext().getResources().getDisplayMetrics() );

        messages = new String[]{
                "More efforts ","Pay atention to your mistakes","Excellent job","Good","well done !","Good work"," Amazing","Excellent job","Fantastic ","Perfect","So Good","Perfect work","Very good"," Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellant","Good","well done","Good work"," You are the best","Waw, You are right ","Perfect","Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going",
                "Excellent job","Good","well done !","Good work"," Amazing","Fantastic ","Perfect","So GOOD","Perfect work","Very good","Awesome ! Keep going"};


        try {
            srady = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        }
        catch (Exception e) {
            srady = 3;
        }

        try{
            non = Integer.parseInt(getIntent().getExtras().get("non").toString());
        }
        catch (Exception exception){
            non=0;
        }
        try{
            Score = Integer.parseInt(getIntent().getExtras().get("Score").toString());
        }
        catch (Exception exception){
            Score=0;
        }



        try
        {
            discipline = getIntent().getExtras().get("DISCIPLINE").toString();
        }
        catch (Exception exception){
            discipline="";
        }
        try
        {
            condFausseRep = getIntent().getExtras().get("condFausseRep").toString();
        }
        catch (Exception e){
            condFausseRep="0";
        }
        try
        {
            fausseRep1 = getIntent().getExtras().get("fausseRep1").toString();
        }
        catch (Exception e){
            fausseRep1="";
        }
        try
        {
            fausseRep2 = getIntent().getExtras().get("fausseRep2").toString();
        }
        catch (Exception e){
            fausseRep2="";
        }
        try
        {
            wrongAnswerList = getIntent().getExtras().get("fausseRep").toString();
        }
        catch (Exception e){
            wrongAnswerList="";
        }
        try
        {
            tousRepondu = getIntent().getExtras().get("TOUT_REPONDU").toString();
        }
        catch (Exception e){
            tousRepondu="0";
        }

        try
        {
            nonRepondu1 = getIntent().getExtras().get("NonRepondu1").toString();
        }
        catch (Exception e){
            nonRepondu1="";
        }
        try
        {
            nonRepondu2 = getIntent().getExtras().get("NonRepondu2").toString();
        }
        catch (Exception e){
            nonRepondu2="";
        }
        try
        {
            nonRepondu3 = getIntent().getExtras().get("NonRepondu3").toString();
        }
        catch (Exception e) {
            nonRepondu3 = "";
        }
        try
        {
            nonRepondu4 = getIntent().getExtras().get("NonRepondu4").toString();
        }
        catch (Exception e) {
            nonRepondu4 = "";
        }
        try
        {
            nonRepondu5 = getIntent().getExtras().get("NonRepondu5").toString();
        }
        catch (Exception e) {
            nonRepondu5 = "";
        }

        try
        {
            srady = Integer.parseInt(getIntent().getExtras().get("Encouragement").toString());
        }
        catch (Exception e) {
            srady = 3;
        }
        try
        {
            requete = getIntent().getExtras().get("REQUETE").toString();
        }
        catch (Exception e){
            requete="";
        }



        if(requete.isEmpty()) {
            questions = mydb.getQuestionsByCourse(getIntent().getExtras().get("COURS").toString());
        }
        else {
            requete = getIntent().getExtras().get("REQUETE").toString();
            String query ="select * from lesquestions where id in(" + idList(requete) + ")";
            questions = mydb.queryQuestions(query);
        }

        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if(status != TextToSpeech.ERROR){
                    tts.setLanguage(Locale.US);
                }else{
                    Toast.makeText(Operation1.this, "ERROR", Toast.LENGTH_SHORT);
                }

            }
        });


        super.onCreate(savedInstanceState);




        setContentView(R.layout.activity_operation1);

        getIntent();
        btnOui = (ImageView) this.findViewById(R.id.imgOui);
        btnValider = (Button) this.findViewById(R.id.btnValiderSelection);
        tv1 = (TextView) this.findViewById(R.id.mapart1);
        tv2 = (TextView) this.findViewById(R.id.mapart2);
        tv3 = (TextView)  this.findViewById(R.id.mapart3);
        tv4 = (TextView)  this.findViewById(R.id.mapart4);
        tv5 = (TextView)  this.findViewById(R.id.mapart5);
        tv6 = (TextView)  this.findViewById(R.id.mapart6);
        tv7 = (TextView)  this.findViewById(R.id.mapart7);
        tv8 = (TextView)  this.findViewById(R.id.mapart8);
        tv9 = (TextView)  this.findViewById(R.id.mapart9);
        tv10 = (TextView)  this.findViewById(R.id.mapart10);

        tvMonoperation = (TextView) this.findViewById(R.id.monoperation);

        tvResultat = (EditText) this.findViewById(R.id.mapart11);
        tvResultat2 = (EditText)  this.findViewById(R.id.mapart12);
        tvResultat3 = (EditText)  this.findViewById(R.id.mapart13);
        tvResultat4 = (EditText)  this.findViewById(R.id.mapart14);
        tvResultat5 = (EditText)  this.findViewById(R.id.mapart15);

        tvReponseProposee1 = (TextView) this.findViewById(R.id.mapart16);
        tvReponseProposee2 = (TextView) this.findViewById(R.id.mapart17);
        tvReponseProposee3 = (TextView)  this.findViewById(R.id.mapart18);
        tvReponseProposee4 = (TextView)  this.findViewById(R.id.mapart19);
        tvReponseProposee5 = (TextView)  this.findViewById(R.id.mapart20);

        tvReponseProposee21 = (TextView) this.findViewById(R.id.mapart21);
        tvReponseProposee22 = (TextView) this.findViewById(R.id.mapart22);
        tvReponseProposee23 = (TextView)  this.findViewById(R.id.mapart23);
        tvReponseProposee24 = (TextView)  this.findViewById(R.id.mapart24);
        tvReponseProposee25 = (TextView)  this.findViewById(R.id.mapart25);

        tvLesen = findViewById(R.id.mytextread);

        btnSuivant = (ImageView) this.findViewById(R.id.btnSuivantSelectionMultiple);
        txtLesson = findViewById(R.id.btnEntete);
        tvQuestion = findViewById(R.id.txtQuestion4);


        tvReponseProposee1.setVisibility(View.INVISIBLE);
        tvReponseProposee2.setVisibility(View.INVISIBLE);
        tvReponseProposee3.setVisibility(View.INVISIBLE);
        tvReponseProposee4.setVisibility(View.INVISIBLE);
        tvReponseProposee5.setVisibility(View.INVISIBLE);

        mydb = new QuestionDatabase(this);


        try {
            passe = Integer.parseInt(getIntent().getExtras().get("PASSE_RANG").toString());
        }
        catch (Exception e) {
            passe = 0;

        }

        txtLesson.setText(questions.get(passe).note);

        tvQuestion.setText(questions.get(passe).question);

        tvQuestion.setText(questions.get(passe).question);
        tvMonoperation.setText(questions.get(passe).choice2);

        if (questions.get(passe).question.contains("<br/>")|| questions.get(passe).question.contains("")
                || questions.get(passe).question.contains("<b>") ||questions.get(passe).note.equals("وحدات قياس الحجوم و السعات") ||questions.get(passe).note.equals("وحدات قياس الحجوم(2): وحدات الحجم و وحدات السعة")
                ){

            tvQuestion.setText(Html.fromHtml(questions.get(passe).question));
        }

        String[] array = questions.get(passe).choice1.split("///", -1);

        tv1.setText(array[0].replace("xx",""));
        tv2.setText(array[1].replace("xx",""));
        tv3.setText(array[2].replace("xx",""));
        tv4.setText(array[3].replace("xx",""));
        tv5.setText(array[4].replace("xx",""));

        tv6.setText(array[5].replace("xx",""));
        tv7.setText(array[6].replace("xx",""));
        tv8.setText(array[7].replace("xx",""));
        tv9.setText(array[8].replace("xx",""));
        tv10.setText(array[9].replace("xx",""));
        tvReponseProposee1.setText(array[10].replace("xx",""));
        tvReponseProposee2.setText(array[11].replace("xx",""));
        tvReponseProposee3.setText(array[12].replace("xx",""));
        tvReponseProposee4.setText(array[13].replace("xx",""));
        tvReponseProposee5.setText(array[14].replace("xx",""));

        btnSuivant.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mp != null) {
                    mp.release();
                    mp = null;
                }

                if (questions.size()==0) {
                    Intent myIntent0;
                    myIntent0 = new Intent(getApplicationContext(), ScoreActivity.class);
                    myIntent0.putExtra("PASSE_RANG", " passe.toString()");
                    myIntent0.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    myIntent0.putExtra("Encouragement", srady.toString());
                    myIntent0.putExtra("Score", Score.toString());
                    myIntent0.putExtra("TOUT_REPONDU", tousRepondu);
                    myIntent0.putExtra("fausseRep1", fausseRep1);
                    myIntent0.putExtra("fausseRep2", fausseRep2);
                    myIntent0.putExtra("condFausseRep", condFausseRep);
                    myIntent0.putExtra("DISCIPLINE", discipline);
                    startActivity(myIntent0);
                }

                if(questions.size()>0) {

                    // Record the current question as unanswered for the running pass (none validated)
                    if (vitriyell1 == 0 && vitriyell2 == 0 && vitriyell3 == 0 && vitriyell4 == 0 && vitriyell5== 0 && vitriyell6== 0 && vitriyell7== 0 && vitriyell8== 0 && vitriyell9== 0 && vitriyell10== 0) {


                        if (tousRepondu.equals("0")) {
                            if(!nonRepondu1.isEmpty()) {
                                nonRepondu1 = new StringBuilder().append(nonRepondu1).append(",").append(questions.get(passe).id).toString();
                            }
                            else {
                                nonRepondu1= String.valueOf(questions.get(passe).id);
                            }
                        } else if (tousRepondu.equals("1")) {
                            if(nonRepondu2.isEmpty()) {
                                nonRepondu2 = String.valueOf(questions.get(passe).id);
                            }
                            else {
                                nonRepondu2= new StringBuilder().append(nonRepondu2).append(",").append(questions.get(passe).id).toString();
                            }
                        } else if (tousRepondu.equals("2")) {
                            if(nonRepondu3.isEmpty()) {
                                nonRepondu3 = String.valueOf(questions.get(passe).id);
                            }
                            else {
                                nonRepondu3= new StringBuilder().append(nonRepondu3).append(",").append(questions.get(passe).id).toString();
                            }
                        }
                        else if (tousRepondu.equals("3")) {
                            if (nonRepondu1.isEmpty()) {
                                nonRepondu1 = String.valueOf(questions.get(passe).id);
                            } else {
                                nonRepondu1 = new StringBuilder().append(nonRepondu1).append(",").append(String.valueOf(questions.get(passe).id)).toString();
                            }
                        } else if (tousRepondu.equals("4")) {
                            if (nonRepondu5.isEmpty()) {
                                nonRepondu5 = String.valueOf(questions.get(passe).id);
                            } else {
                                nonRepondu5 = new StringBuilder().append(nonRepondu5).append(",").append(String.valueOf(questions.get(passe).id)).toString();
                            }
                        }
                    }

                    tv1.setBackgroundColor(Color.WHITE);
                    tv2.setBackgroundColor(Color.WHITE);
                    tv3.setBackgroundColor(Color.WHITE);
                    tv4.setBackgroundColor(Color.WHITE);
                    tv5.setBackgroundColor(Color.WHITE);
                    tv6.setBackgroundColor(Color.WHITE);
                    tv7.setBackgroundColor(Color.WHITE);
                    tv8.setBackgroundColor(Color.WHITE);
                    tv9.setBackgroundColor(Color.WHITE);
                    tv10.setBackgroundColor(Color.WHITE);
                    tvResultat.setBackgroundColor(Color.WHITE);
                    tvResultat2.setBackgroundColor(Color.WHITE);
                    tvResultat3.setBackgroundColor(Color.WHITE);
                    tvResultat4.setBackgroundColor(Color.WHITE);
                    tvResultat5.setBackgroundColor(Color.WHITE);
                    tvReponseProposee1.setBackgroundColor(Color.WHITE);
                    tvReponseProposee2.setBackgroundColor(Color.WHITE);
                    tvReponseProposee3.setBackgroundColor(Color.WHITE);
                    tvReponseProposee4.setBackgroundColor(Color.WHITE);
                    tvReponseProposee5.setBackgroundColor(Color.WHITE);
                    tvLesen.setText("");
                    vitriyell2 = 0;


                    // End of the list: the next pass asks the unanswered questions again
                    if (passe + 1 == questions.size()) {
                        passe = 0;

                        requete = "";
                        if (tousRepondu.equals("0")) {
                            tousRepondu = "1";
                            nonRepondu2 = "";
                            nonRepondu3 = "";

                            if(nonRepondu1.isEmpty()) {
                                requete = nonRepondu1;
                            }
                            else {
                                requete = requete + nonRepondu1;
                            }

                            System.out.println("***************************************************************************** :");
                            System.out.println(new StringBuilder().append("Requete :").append(requete));
                            System.out.println(new StringBuilder().append("nonRepondu1 :").append(tousRepondu));
                            System.out.println(new StringBuilder().append("nonRepondu1 :").append(nonRepondu1));
                            System.out.println(new StringBuilder().append("nonRepondu2 :").append(nonRepondu2));
                            System.out.println(new StringBuilder().append("nonRepondu3 :").append(nonRepondu3));
                            System.out.println(new StringBuilder().append("SIZE :").append(String.valueOf(questions.size())));
                            System.out.println(new StringBuilder().append("PASSE :").append(String.valueOf(passe)));
                            System.out.println("***************************************************************************** :");

                        } else if (tousRepondu.equals("1")) {
                            tousRepondu = "2";
                            nonRepondu1 = "";
                            nonRepondu3 = "";

                            if(!nonRepondu2.isEmpty()) {
                                requete = requete + nonRepondu2;
                                System.out.println("***************************************************************************** :");
                                System.out.println(new StringBuilder().append("Requete :").append(requete));
                                System.out.println(new StringBuilder().append("nonRepondu1 :").append(tousRepondu));
                                System.out.println(new StringBuilder().append("nonRepondu1 :").append(nonRepondu1));
                                System.out.println(new StringBuilder().append("nonRepondu2 :").append(nonRepondu2));
                                System.out.println(new StringBuilder().append("nonRepondu3 :").append(nonRepondu3));
                                System.out.println(new StringBuilder().append("SIZE :").append(String.valueOf(questions.size())));
                                System.out.println(new StringBuilder().append("PASSE :").append(String.valueOf(passe)));
                                System.out.println("***************************************************************************** :");

                            }
                            else {
                                requete = nonRepondu2;
                            }
                        }
                        else if (tousRepondu.equals("2")) {
                            tousRepondu = "3";
                            nonRepondu1 = "";
                            nonRepondu2 = "";

                            if (nonRepondu3.isEmpty()) {
                                requete = nonRepondu3;
                            } else {
                                requete = requete + nonRepondu3;
                            }

                            System.out.println("***************************************************************************** :");
                            System.out.println(new StringBuilder().append("Requete :").append(requete));
                            System.out.println(new StringBuilder().append("nonRepondu1 :").append(tousRepondu));
                            System.out.println(new StringBuilder().append("nonRepondu1 :").append(nonRepondu1));
                            System.out.println(new StringBuilder().append("nonRepondu2 :").append(nonRepondu2));
                            System.out.println(new StringBuilder().append("nonRepondu3 :").append(nonRepondu3));
                            System.out.println(new StringBuilder().append("SIZE :").append(String.valueOf(questions.size())));
                            System.out.println(new StringBuilder().append("PASSE :").append(String.valueOf(passe)));
                            System.out.println("***************************************************************************** :");
                        } else if (tousRepondu.equals("3")) {
                            tousRepondu = "1";
                            nonRepondu2 = "";
                            nonRepondu3 = "";

                            if (nonRepondu1.isEmpty()) {
                                requete = nonRepondu1;
                            } else {
                                requete = requete + nonRepondu1;
                            }
                        } else if (tousRepondu.equals("4")) {
                            tousRepondu = "5";
                            nonRepondu2 = "";
                            nonRepondu3 = "";
                            nonRepondu1 = "";

                            if (nonRepondu5.isEmpty()) {
                                requete = nonRepondu5;
                            } else {
                                requete = requete + nonRepondu5;
                            }


                            System.out.println("***************************************************************************** :");
                            System.out.println(new StringBuilder().append("Requete :").append(requete));
                            System.out.println(new StringBuilder().append("nonRepondu1 :").append(tousRepondu));
                            System.out.println(new StringBuilder().append("nonRepondu1 :").append(nonRepondu1));
                            System.out.println(new StringBuilder().append("nonRepondu2 :").append(nonRepondu2));
                            System.out.println(new StringBuilder().append("nonRepondu3 :").append(nonRepondu3));

                            System.out.println(new StringBuilder().append("nonRepondu4 :").append(nonRepondu4));
                            System.out.println(new StringBuilder().append("nonRepondu5 :").append(nonRepondu5));
                            System.out.println(new StringBuilder().append("SIZE :").append(String.valueOf(questions.size())));
                            System.out.println(new StringBuilder().append("PASSE :").append(String.valueOf(passe)));
                            System.out.println("***************************************************************************** :");

                        }

                        questions.clear();
                        questions = mydb.queryQuestions("select * from lesquestions where id in(" + idList(requete) + ")");

                    } else {
                        passe = passe + 1;
                    }
                }


                if(questions.size()==0) {
                    Intent myIntent0;
                    myIntent0 = new Intent(getApplicationContext(), ScoreActivity.class);
                    myIntent0.putExtra("PASSE_RANG", " passe.toString()");
                    myIntent0.putExtra("COURS", getIntent().getExtras().get("COURS").toString());
                    myIntent0.putExtra("Encouragement", srady.toString());
                    myIntent0.putExtra("Score", Score.toString());
                    myIntent0.putExtra("TOUT_REPONDU", tousRepondu);
                    myIntent0.putExtra("fausseRep1", fausseRep1);
                    myIntent0.putExtra("fausseRep2", fausseRep2);
                    myIntent0.putExtra("condFausseRep", condFausseRep);
                    myIntent0.putExtra("DISCIPLINE", discipline);
                    startActivity(myIntent0);
                    gressouti = 0;
                }



                if (questions.size()>0) {

                    Intent myIntent;
                    if ( questions.get(passe).type.equals("0")  )
                    {
                        myIntent = new Intent(getApplicationContext(), MainActivity.class);
                    }
                    else if ( questions.get(passe).type.equals("1")  ) {

                        myIntent = new Intent(getApplicationContext(), ChoixActivity.class);
                    }
                    else if ( questions.get(passe).type.equals("2")  ) {

                        myIntent = new Intent(getApplicationContext(), SelectionActivity.class);
                    }
                    else if ( questions.get(passe).type.equals("3")  ) {

                        myIntent = new Intent(getApplicationContext(), SelectionMultipleActivity.class);
                    }
                    else if ( questions.get(passe).type.equals("5")  ) {

                        myIntent = new Intent(getApplicationContext(), ImgMainActivity.class);
                    }
                    else if ( questions.get(passe).type.equals("33") ) {


                        myIntent = new Intent(getApplicationContext(), Operation1.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString());
                        myIntent.putExtra("COURS", questions.get(passe).note);
                        myIntent.putExtra("Encouragement", srady.toString());
                        myIntent.putExtra("Score", Score.toString());
                        myIntent.putExtra("TOUT_REPONDU", tousRepondu);
                        myIntent.putExtra("QuestionNonRepondu", questionNonRepondu);

                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("REQUETE", requete);
                        myIntent.putExtra("fausseRep1", fausseRep1);
                        myIntent.putExtra("fausseRep2", fausseRep2);
                        myIntent.putExtra("condFausseRep", condFausseRep);
                        myIntent.putExtra("DISCIPLINE", discipline);

                        startActivity(myIntent);
                        gressouti = 0;

                        return;
                    }
                    else if(questions.get(passe).type.equals("6") ) {


                        myIntent = new Intent(getApplicationContext(), ChoixImgActivity.class);
                        myIntent.putExtra("PASSE_RANG", passe.toString() );
                        myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString() );
                        myIntent.putExtra("Encouragement", srady.toString() );
                        myIntent.putExtra("Score", Score.toString() );
                        myIntent.putExtra("TOUT_REPONDU", tousRepondu);
                        myIntent.putExtra("QuestionNonRepondu", questionNonRepondu);

                        myIntent.putExtra("NonRepondu1", nonRepondu1);
                        myIntent.putExtra("NonRepondu2", nonRepondu2);
                        myIntent.putExtra("NonRepondu3", nonRepondu3);
                        myIntent.putExtra("REQUETE", requete);
                        myIntent.putExtra("fausseRep1", fausseRep1);
                        myIntent.putExtra("fausseRep2", fausseRep2);
                        myIntent.putExtra("condFausseRep", condFausseRep);
                        myIntent.putExtra("DISCIPLINE", discipline);
                        myIntent.putExtra("ImgchoixInit", questions.get(passe).image);
                        myIntent.putExtra("non", non);

                        startActivity(myIntent);
                        gressouti = 0;

                        return;
                    }
                    else{
                        gressouti = 0;
                        return;}
                    myIntent.putExtra("PASSE_RANG", passe.toString() );
                    myIntent.putExtra("COURS", getIntent().getExtras().get("COURS").toString() );
                    myIntent.putExtra("Encouragement", srady.toString() );
                    myIntent.putExtra("Score", Score.toString() );
                    myIntent.putExtra("TOUT_REPONDU", tousRepondu);
                    myIntent.putExtra("QuestionNonRepondu", questionNonRepondu);

                    myIntent.putExtra("NonRepondu1", nonRepondu1);
                    myIntent.putExtra("NonRepondu2", nonRepondu2);
                    myIntent.putExtra("NonRepondu3", nonRepondu3);
                    myIntent.putExtra("REQUETE", requete);
                    myIntent.putExtra("fausseRep1", fausseRep1);
                    myIntent.putExtra("fausseRep2", fausseRep2);
                    myIntent.putExtra("condFausseRep", condFausseRep);
                    myIntent.putExtra("DISCIPLINE", discipline);
                    myIntent.putExtra("non", non);

                    startActivity(myIntent);
                    gressouti = 0;
                }



            }
        });

        btnValider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                System.out.println(new StringBuilder().append("dazjawab ,,,,,,,,,,,,,,,,,,,,,,,, :").append(dazjawab));


                if(tvResultat5.getText().toString().length() == 0){
                    Toast.makeText(Operation1.this, "Please write the answer. Thank you.", Toast.LENGTH_SHORT).show();
                }else {

                    dazjawab = dazjawab + 5;
                    vitriyell1 = 1;

                    if (passe < questions.size()) {

                        tvResultat.getText().toString().replaceAll("  ", " ");
                        tvResultat.getText().toString().trim();

                        // Answers are compared without spaces against the expected parts without dots
                        if (tvResultat.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee1.getText().toString().toString().replace(".","")) && tvResultat2.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee2.getText().toString().toString().replace(".","")) && tvResultat3.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee3.getText().toString().toString().replace(".","")) && tvResultat4.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee4.getText().toString().toString().replace(".","")) && tvResultat5.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee5.getText().toString().toString().replace(".","")) ) {

                            try {

                                btnOui.setImageResource(R.drawable.ok1);
                                btnOui.setVisibility(View.VISIBLE);

                                tvResultat.setEnabled(oui == 0 ? false : true);
                                tvResultat2.setEnabled(oui == 0 ? false : true);
                                tvResultat3.setEnabled(oui == 0 ? false : true);
                                tvResultat4.setEnabled(oui == 0 ? false : true);
                                tvResultat5.setEnabled(oui == 0 ? false : true);
                                tvReponseProposee1.setEnabled(oui == 0 ? false : true);

                                btnValider.setEnabled(oui == 0 ? false : true);

                                if (srady == 36) {
                                    srady = 3;
                                }

                                Score = Score + 1;

                                try{
                                    tts.speak(messages[srady], TextToSpeech.QUEUE_FLUSH, null);
                                }
                                catch (Exception e) {
                                    srady = 2;
                                    tts.speak(messages[srady], TextToSpeech.QUEUE_FLUSH, null);

                                }

                                if(wrongAnswerList.contains(new StringBuilder().append(String.valueOf(questions.get(passe).getId())).append(",").toString())) {
                                    wrongAnswerList = wrongAnswerList.replace(new StringBuilder().append(String.valueOf(questions.get(passe).getId())).append(",").toString(), "");
                                }
                                if(wrongAnswerList.contains(new StringBuilder().append(",").append(String.valueOf(questions.get(passe).getId())).toString())) {
                                    wrongAnswerList = wrongAnswerList.replace(new StringBuilder().append(",").append(String.valueOf(questions.get(passe).getId())).toString(), "");
                                }
                                if(!wrongAnswerList.contains(",")) {
                                    wrongAnswerList = wrongAnswerList.replace(new StringBuilder().append(String.valueOf(questions.get(passe).getId())).toString(), "");
                                }

                                srady = srady + 1;
                            }
                            catch (Exception e){}

                        } else {

                            tvResultat.setEnabled(oui == 0 ? false : true);
                            tvResultat2.setEnabled(oui == 0 ? false : true);
                            tvResultat3.setEnabled(oui == 0 ? false : true);
                            tvResultat4.setEnabled(oui == 0 ? false : true);
                            tvResultat5.setEnabled(oui == 0 ? false : true);

                            tvReponseProposee1.setEnabled(oui == 0 ? false : true);


                            if(!tvResultat.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee1.getText().toString().toString().replace(".",""))) {


                                tvReponseProposee5.setVisibility(View.VISIBLE);
                                tvReponseProposee4.setVisibility(View.VISIBLE);
                                tvReponseProposee3.setVisibility(View.VISIBLE);
                                tvReponseProposee2.setVisibility(View.VISIBLE);
                                tvReponseProposee1.setVisibility(View.VISIBLE);

                                tvResultat.setText(Html.fromHtml(new StringBuilder().append("  <font color='red'>").append(tvResultat.getText().toString()).append("</font></b>").toString()));
                                tvReponseProposee1.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvReponseProposee1.getText().toString()).append("</font></b>").toString()));
                            }
                            else {
                                tvResultat.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvResultat.getText().toString()).append("</font></b>").toString()));
                            }


                            if(!tvResultat2.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee2.getText().toString().toString().replace(".",""))) {

                                tvReponseProposee5.setVisibility(View.VISIBLE);
                                tvReponseProposee4.setVisibility(View.VISIBLE);
                                tvReponseProposee3.setVisibility(View.VISIBLE);
                                tvReponseProposee2.setVisibility(View.VISIBLE);
                                tvReponseProposee1.setVisibility(View.VISIBLE);

                                tvResultat2.setText(Html.fromHtml(new StringBuilder().append("  <font color='red'>").append(tvResultat2.getText().toString()).append("</font></b>").toString()));
                                tvReponseProposee2.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvReponseProposee2.getText().toString()).append("</font></b>").toString()));
                            }
                            else {
                                tvResultat2.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvResultat2.getText().toString()).append("</font></b>").toString()));
                            }




                            if(!tvResultat3.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee3.getText().toString().toString().replace(".",""))) {

                                tvReponseProposee5.setVisibility(View.VISIBLE);
                                tvReponseProposee4.setVisibility(View.VISIBLE);
                                tvReponseProposee3.setVisibility(View.VISIBLE);
                                tvReponseProposee2.setVisibility(View.VISIBLE);
                                tvReponseProposee1.setVisibility(View.VISIBLE);

                                tvResultat3.setText(Html.fromHtml(new StringBuilder().append("  <font color='red'>").append(tvResultat3.getText().toString()).append("</font></b>").toString()));
                                tvReponseProposee3.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvReponseProposee3.getText().toString()).append("</font></b>").toString()));

                            }
                            else {
                                tvResultat3.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvResultat3.getText().toString()).append("</font></b>").toString()));
                            }

                            if(!tvResultat4.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee4.getText().toString().toString().replace(".",""))) {

                                tvReponseProposee5.setVisibility(View.VISIBLE);
                                tvReponseProposee4.setVisibility(View.VISIBLE);
                                tvReponseProposee3.setVisibility(View.VISIBLE);
                                tvReponseProposee2.setVisibility(View.VISIBLE);
                                tvReponseProposee1.setVisibility(View.VISIBLE);

                                tvResultat4.setText(Html.fromHtml(new StringBuilder().append("  <font color='red'>").append(tvResultat4.getText().toString()).append("</font></b>").toString()));
                                tvReponseProposee4.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvReponseProposee4.getText().toString()).append("</font></b>").toString()));
                            }
                            else {
                                tvResultat4.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvResultat4.getText().toString()).append("</font></b>").toString()));
                            }

                            if(!tvResultat5.getText().toString().replaceAll("  "," ").trim().replaceAll(" ","").trim().equalsIgnoreCase(tvReponseProposee5.getText().toString().toString().replace(".",""))) {

                                tvReponseProposee5.setVisibility(View.VISIBLE);
                                tvReponseProposee4.setVisibility(View.VISIBLE);
                                tvReponseProposee3.setVisibility(View.VISIBLE);
                                tvReponseProposee2.setVisibility(View.VISIBLE);
                                tvReponseProposee1.setVisibility(View.VISIBLE);

                                tvResultat5.setText(Html.fromHtml(new StringBuilder().append("  <font color='red'>").append(tvResultat5.getText().toString()).append("</font></b>").toString()));
                                tvReponseProposee5.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvReponseProposee5.getText().toString()).append("</font></b>").toString()));
                            }
                            else {
                                tvResultat5.setText(Html.fromHtml(new StringBuilder().append("  <font color='#85C441'>").append(tvResultat5.getText().toString()).append("</font></b>").toString()));
                            }

                            non++;

                            non = non == 2 ? 0 : non;

                                tts.speak(messages[non], TextToSpeech.QUEUE_FLUSH, null);


                             if(condFausseRep.equals("0")) {
                                 if(fausseRep1.isEmpty()) {
                                     fausseRep1 = (String.valueOf(questions.get(passe).getId()));

                                     System.out.println(new StringBuilder().append("Reponse Fausse1 :").append(fausseRep1).toString());
                                     System.out.println("********************* Reponse  FAUSSE   111  ****************************************** :");
                                     System.out.println(new StringBuilder().append("SCORE :").append(Score).toString());
                                     System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(fausseRep2).toString());

                                 } else {

                                     fausseRep1 = (new StringBuilder().append(fausseRep1).append(",").append(String.valueOf(questions.get(passe).getId()))).toString();

                                     System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                     System.out.println(new StringBuilder().append("SCORE :").append(Score).toString());
                                     System.out.println(new StringBuilder().append("Reponse Fausse1 :").append(fausseRep1).toString());
                                     System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                     System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(fausseRep2).toString());

                                 }
                             }
                             else if (condFausseRep.equals("1"))  {
                                 if(fausseRep2.isEmpty()) {
                                     fausseRep2 = (String.valueOf(questions.get(passe).getId()));
                                 } else {

                                     fausseRep2 = (new StringBuilder().append(fausseRep2).append(",").append(String.valueOf(questions.get(passe).getId()))).toString();

                                     System.out.println("********************* Reponse  FAUSSE  11 ****************************************** :");
                                     System.out.println(new StringBuilder().append("SCORE :").append(Score).toString());
                                     System.out.println(new StringBuilder().append("Reponse Fausse1 :").append(fausseRep1).toString());
                                     System.out.println("********************* Reponse  FAUSSE  22 ****************************************** :");
                                     System.out.println(new StringBuilder().append("Reponse Fausse 2 :").append(fausseRep2).toString());

                                 }
                             }

                            tvResultat.setEnabled(oui == 0 ? false : true);
                            tvResultat2.setEnabled(oui == 0 ? false : true);
                            tvResultat3.setEnabled(oui == 0 ? false : true);
                            tvResultat4.setEnabled(oui == 0 ? false : true);
                            tvResultat5.setEnabled(oui == 0 ? false : true);
                            tvReponseProposee1.setEnabled(oui == 0 ? false : true);
                            btnValider.setEnabled(oui == 0 ? false : true);

                            try {

                                btnOui.setImageResource(R.drawable.nnon1);
                                btnOui.setVisibility(View.VISIBLE);


                                tvResultat.setEnabled(oui == 0 ? false : true);
                                tvResultat2.setEnabled(oui == 0 ? false : true);
                                tvResultat3.setEnabled(oui == 0 ? false : true);
                                tvResultat4.setEnabled(oui == 0 ? false : true);
                                tvResultat5.setEnabled(oui == 0 ? false : true);
                                tvReponseProposee1.setEnabled(oui == 0 ? false : true);
                                btnValider.setEnabled(oui == 0 ? false : true);

                                tvReponseProposee5.setVisibility(View.VISIBLE);
                                tvReponseProposee4.setVisibility(View.VISIBLE);
                                tvReponseProposee3.setVisibility(View.VISIBLE);
                                tvReponseProposee2.setVisibility(View.VISIBLE);
                                tvReponseProposee1.setVisibility(View.VISIBLE);


                                non= non+1;

                                non = non == 2 ? 0 : non;

                                tts.speak(messages[non], TextToSpeech.QUEUE_FLUSH, null);
                            }
                            catch (Exception e){}

                        }



                    }
                }
            }
        });
    }


    private static String idList(String ids) {
        StringBuilder sb = new StringBuilder();
        for (String part : ids.split(",")) {
            try {
                long id = Long.parseLong(part.trim());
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

    @Override public void onBackPressed(){

        Intent myIntent;

        if(discipline.equals("CONJUGAISON")) {
            myIntent = new Intent(getApplicationContext(), IndexActivity.class);
        }
        else if(discipline.equals("GRAMMAIRE")) {

            myIntent = new Intent(getApplicationContext(), Grammaire.class);
        }
        else if(discipline.equals("LEXIQUE")) {

            myIntent = new Intent(getApplicationContext(), LexiqueActivity.class);
        }
        else if(discipline.equals("ORTHOGRAPHE")) {

            myIntent = new Intent(getApplicationContext(), OrthographeActivity.class);
        }
        else if(discipline.equals("ORTHOGRAPHE")) {

            myIntent = new Intent(getApplicationContext(), OrthographeActivity.class);
        }
        else {

            myIntent = new Intent(getApplicationContext(), PrincipalActivity.class);
        }
        startActivity(myIntent);
    }


    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getInt("activemoi");
        savedInstanceState.getInt("scoremoi");
        savedInstanceState.getInt("passemoi");
        savedInstanceState.getInt("Requetemoi");
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dazjawabmoi", dazjawab);
        outState.putInt("passemoi", passe);
        outState.putInt("scoremoi", Score);
        outState.putInt("activemoi", oui);
        outState.putString("Requetemoi", requete);
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
