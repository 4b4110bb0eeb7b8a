// Stand-in for SpinKit's Sprite (the animated drawable), named by app/animation/AnimatorBuilder
// as the animator's target; plain.
package target;

public class AnimationTarget {
}
