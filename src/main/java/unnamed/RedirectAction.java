/*
 * Callback type: each subclass supplies the redirect in performRedirect.
 */
package unnamed;

/**
 * What a dialog does when the user accepts it: sends the user somewhere else.
 */
public abstract class RedirectAction {

    public abstract void performRedirect();
}
