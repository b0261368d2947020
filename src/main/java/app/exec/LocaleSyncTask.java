/*
 * Moves saved app locales into the platform locale manager on API 33 and later. When the
 * AppLocalesMetadataHolderService component is not yet enabled, it reads the current application
 * locales; if there are none, it applies the language tags saved by LocalePrefs. It then enables
 * that component so later runs skip this work. CompatDelegate.localeSyncDone is set at the end on
 * every API level.
 */
package app.exec;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import collection.CompactSet;
import collection.CompactSetIterator;
import collection.IndexedIterator;
import locale.LocaleListWrapper;
import locale.PlatformLocaleList;
import locale.VersionCheck;
import prefs.LocalePrefs;

import java.lang.ref.WeakReference;

public final class LocaleSyncTask implements Runnable {
    public final Context context;

    public LocaleSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 33) {
            Context context = this.context;
            ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // The component's enabled state serves as the marker that the sync is done; any other
            // state, including the default, means it has not happened yet.
            if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                LocaleListWrapper currentLocales;
                found: {
                    if (VersionCheck.isAtLeastT()) {
                        // Read the locales through the first live delegate that still has a context
                        CompactSet delegates = CompatDelegate.activeDelegates;
                        delegates.getClass();
                        IndexedIterator iterator = new CompactSetIterator(delegates);
                        // Cleared references and delegates without a context are skipped. Only the
                        // first live delegate that has a context is asked for the locale service,
                        // and if that service is missing the loop still stops and EMPTY is used.
                        // Running out of delegates also yields EMPTY.
                        while (true) {
                            Object localeManager;
                            if (iterator.hasNext()) {
                                CompatDelegate delegate = (CompatDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((CompatDelegateImpl) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                            } else {
                                localeManager = null;
                            }
                            if (localeManager != null) {
                                LocaleList list = LocaleManagerApi33.getApplicationLocales(localeManager);
                                currentLocales = new LocaleListWrapper(new PlatformLocaleList(list));
                                break found;
                            }
                            break;
                        }
                        currentLocales = LocaleListWrapper.EMPTY;
                    } else {
                        // When the T check fails, the locales come from the delegate's stored
                        // copy, or EMPTY when nothing was stored.
                        currentLocales = CompatDelegate.storedLocales;
                        if (currentLocales == null) {
                            currentLocales = LocaleListWrapper.EMPTY;
                        }
                    }
                }
                // Saved locales are pushed only when the platform reports none, so locales already
                // set there are not overwritten.
                if (currentLocales.locales.isEmpty()) {
                    String languageTags = LocalePrefs.readStoredLocales(context);
                    Object localeManager = context.getSystemService("locale");
                    if (localeManager != null) {
                        LocaleManagerApi33.setApplicationLocales(localeManager, LocaleListApi24.forLanguageTags(languageTags));
                    }
                }
                // DONT_KILL_APP keeps the process running while the component state changes.
                context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }
        CompatDelegate.localeSyncDone = true;
    }
}
