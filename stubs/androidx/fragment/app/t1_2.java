// Stand-in for an AndroidX fragment class (the special-effects controller), which no reachable
// registry serves: only the members this library calls.
package androidx.fragment.app;

public class t1_2 {
    public void a(r1_2 operation) {
        operation.view.setVisibility(operation.endVisibility);
    }
}
