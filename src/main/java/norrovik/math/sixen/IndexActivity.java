/*
 * Every course intent this menu starts carries CONJUGAISON as DISCIPLINE; the rest is inherited.
 */
package norrovik.math.sixen;

/** The course menu under the CONJUGAISON discipline. */
public class IndexActivity extends PrincipalActivity {
    public IndexActivity() {
        discipline = "CONJUGAISON";
    }
}
