// Stand-in for a Firebase measurement internal (under a made-up package): a trigger-registration
// task by kind, with its payload; nothing to register here.
package measurement;

public class TriggerTask implements Runnable {
    public Object payload;

    public TriggerTask(int kind) {
    }

    @Override
    public void run() {
    }
}
