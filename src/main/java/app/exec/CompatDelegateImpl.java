package app.exec;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * A delegate bound to a context; each new one registers itself, weakly, as active.
 */
public class CompatDelegateImpl extends CompatDelegate {
    public final Context context;

    public CompatDelegateImpl(Context context) {
        this.context = context;
        // Each WeakReference is a new object, so CompactSet's duplicate check never merges two
        // registrations.
        activeDelegates.add(new WeakReference<CompatDelegate>(this));
    }
}
