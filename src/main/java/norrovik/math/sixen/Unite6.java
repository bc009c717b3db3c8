package norrovik.math.sixen;

/** The course menu under the UNITE6 discipline. */
public class Unite6 extends PrincipalActivity {
    public Unite6() {
        discipline = "UNITE6";
    }
}
