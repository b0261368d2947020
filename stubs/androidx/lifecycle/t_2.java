// Stand-in for AndroidX's LifecycleOwner, which no reachable registry serves.
package androidx.lifecycle;

public interface t_2 {
}
