// Stand-in for AndroidX's Observer, whose library (lifecycle-livedata-core) Maven serves only as an
// .aar, which javac can't take.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
