// Stand-in for an AndroidX fragment class (the default special-effects controller), which no
// reachable registry serves.
package androidx.fragment.app;

public class r_2 extends t1_2 {
}
