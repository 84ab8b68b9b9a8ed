/* Stand-in for a Google Play Billing library builder that the renamer put under android.support.v4.media (the library is not served on Maven Central): only the members this app calls. */
package android.support.v4.media;

/** Builds a purchase flow's product entry: the product details (c) and the offer token (d). */
public final class m_2 {
    public Object c;
    public Object d;
}
