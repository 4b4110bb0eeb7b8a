// Stand-in for a Firebase measurement internal (under a made-up package): the trigger-registration
// builder (BackgroundTask id 15); nothing is eligible here.
package measurement;

public class EventBuilder {

    public void checkOnWorkerThread() {
    }

    public int getTriggerEligibility() {
        return 0;
    }
}
