package norrovik.math.sixen;

/** The course menu under the UNITE5 discipline. */
public class Unite5 extends PrincipalActivity {
    public Unite5() {
        discipline = "UNITE5";
    }
}
