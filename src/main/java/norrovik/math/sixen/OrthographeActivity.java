/*
 * The constructor runs after PrincipalActivity's field initializers, so this value replaces the
 * empty default.
 */
package norrovik.math.sixen;

/** The course menu under the ORTHOGRAPHE discipline. */
public class OrthographeActivity extends PrincipalActivity {
    public OrthographeActivity() {
        discipline = "ORTHOGRAPHE";
    }
}
