// Stand-in for a Firebase measurement internal (under a made-up package): the service a trigger
// task is given.
package measurement;

public class ServiceHolder {
}
