// Stand-in for AndroidX's ProfileInstallerInitializer, whose library Maven serves only as an .aar,
// which javac can't take.
package androidx.profileinstaller;

/**
 * Empty here; AndroidX's implements the Startup Initializer interface.
 */
public class ProfileInstallerInitializer {
}
