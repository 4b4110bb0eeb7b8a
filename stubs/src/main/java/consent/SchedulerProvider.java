// Stand-in for a User Messaging Platform internal (under a made-up package): the scheduler
// provider.
package consent;

public class SchedulerProvider {
}
