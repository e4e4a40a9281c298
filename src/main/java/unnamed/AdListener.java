/*
 * Callbacks an AdLoader invokes, passing itself, when an ad has loaded or when loading fails.
 */
package unnamed;

public interface AdListener {

    public void vservAdReceived(Object caller);

    public void vservAdFailed(Object caller);

}
