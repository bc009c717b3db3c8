/*
 * Builds a list of course names from the question table, one per course, ordered by the id of each
 * course's first row. A tap looks the course up again and maps the type of its first question to a
 * screen class through TYPES and SCREENS. It then starts that screen with the course, rank 0, the
 * discipline and the first question's image as extras. Subclasses change only the discipline,
 * through their constructors.
 */
package norrovik.math.sixen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.quiz.Question;
import app.quiz.QuestionDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The course menu: one line per course of the question table, in the order of its first question.
 * Choosing a course opens the screen of its first question's type. The section menus are this
 * menu under another DISCIPLINE, so that a screen's Back returns to the menu the quiz began in.
 */
public class PrincipalActivity extends AppCompatActivity {
    /**
     * TYPES and SCREENS are parallel lists of 22 entries each, and the index of a type string
     * picks the class at the same index. For example, type "5" at index 4 opens ImgMainActivity,
     * and "6" at index 5 opens ChoixImgActivity. A new type needs its class at the same position
     * in both lists.
     */
    public static final List<String> TYPES = Arrays.asList("0", "1", "2", "3", "5", "6", "12", "13", "14", "16", "17",
            "18", "20", "22", "23", "24", "33", "90", "92", "93", "94", "100");
    public static final Class<?>[] SCREENS = {MainActivity.class, ChoixActivity.class, SelectionActivity.class,
            SelectionMultipleActivity.class, ImgMainActivity.class, ChoixImgActivity.class, TableauLongueur.class,
            TableauMasse.class, TableauSurface.class, TableauDecimal.class, TableauCapacite.class, TableauVolume.class,
            Division1.class, Division2.class, Division3.class, Division4.class, Operation1.class, Fraction.class,
            Fraction2.class, Fraction3.class, Fraction4.class, ChoixLongActivity.class};

    // Any value other than the six section names leads the screens' Back to this menu.
    public String discipline = "";
    public List<String> courses = new ArrayList<>();
    public QuestionDatabase database = new QuestionDatabase(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        // The subquery keeps the smallest id of each cours, so each course gives exactly one row
        // and the list follows the order of first questions.
        for (Question first : database.queryQuestions(
                "select * from lesquestions where id in (select min(id) from lesquestions group by cours) order by id")) {
            // The note of that row becomes the label, and the click handler passes this same
            // string to getQuestionsByCourse.
            courses.add(first.note);
        }
        ListView list = findViewById(R.id.listeCours);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, courses));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The course is queried again on every tap, and get(0) needs the query to return at
            // least one row.
            Question first = database.getQuestionsByCourse(courses.get(position)).get(0);
            int screen = TYPES.indexOf(first.type);
            // Like the screens' dispatchers, a type with no screen opens nothing.
            if (screen >= 0) {
                Intent intent = new Intent(getApplicationContext(), SCREENS[screen]);
                intent.putExtra("COURS", courses.get(position));
                // Rank 0 is the course's first question; the tests show screens sending this extra
                // on as 1, 2 and so on.
                intent.putExtra("PASSE_RANG", "0");
                intent.putExtra("DISCIPLINE", discipline);
                // ChoixImgActivity shows its first image from this extra.
                intent.putExtra("ImgchoixInit", first.image);
                startActivity(intent);
            }
        });
    }
}
