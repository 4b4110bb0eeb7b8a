// Stand-in for an unknown library callback that TaskRunnable's default kind hands its int value to; plain.
package app.events;

public interface IntReceiver {
    void receive(int value);
}
