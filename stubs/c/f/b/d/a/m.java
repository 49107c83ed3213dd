// Stand-in for the AdMob SDK class LoadAdError (hidden name c.f.b.d.a.m).
package c.f.b.d.a;

public class m extends a_2 {
    private final String unitId;

    public m(String message, String unitId) {
        super(message);
        this.unitId = unitId;
    }

    /** The response info: which unit answered, and that no ad came back. */
    public String c() {
        return "{ \"Ad Unit\": \"" + unitId + "\", \"Adapter Responses\": [] }";
    }

    /** The error every load gets while o.noFill is set. */
    public static m noFill(String unitId) {
        return new m("No fill.", unitId);
    }
}
