// Stand-in for a Play services Tasks internal (under a made-up package): told when a task is
// canceled.
package tasks;

public interface CancelListener {
    void onCanceled();
}
