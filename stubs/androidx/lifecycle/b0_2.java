// Stand-in for AndroidX's lifecycle Observer, which no reachable registry serves.
package androidx.lifecycle;

public interface b0_2 {
    void s(Object value);
}
