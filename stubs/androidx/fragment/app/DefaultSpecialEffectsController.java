// Stand-in for AndroidX's DefaultSpecialEffectsController, whose library Maven serves only as an
// .aar, which javac can't take.
package androidx.fragment.app;

/**
 * Takes no container here, unlike AndroidX, whose constructor takes a ViewGroup.
 */
public class DefaultSpecialEffectsController extends SpecialEffectsController {
}
