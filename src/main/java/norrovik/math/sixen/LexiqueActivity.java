/*
 * Inherits the whole menu; only the DISCIPLINE extra in its intents differs.
 */
package norrovik.math.sixen;

/** The course menu under the LEXIQUE discipline. */
public class LexiqueActivity extends PrincipalActivity {
    public LexiqueActivity() {
        discipline = "LEXIQUE";
    }
}
