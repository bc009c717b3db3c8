/*
 * Sets discipline in its constructor, replacing PrincipalActivity's empty default before onCreate
 * runs.
 */
package norrovik.math.sixen;

/** The course menu under the GRAMMAIRE discipline. */
public class Grammaire extends PrincipalActivity {
    public Grammaire() {
        discipline = "GRAMMAIRE";
    }
}
