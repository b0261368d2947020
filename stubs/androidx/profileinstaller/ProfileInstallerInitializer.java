// Stand-in for AndroidX's ProfileInstallerInitializer, which no reachable registry serves.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
