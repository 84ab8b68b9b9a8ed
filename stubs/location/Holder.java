/* Stand-in for a play-services-location internal (not served here): the flag of a running
 * location request. */
package location;

public class Holder {
    public boolean active;
}
