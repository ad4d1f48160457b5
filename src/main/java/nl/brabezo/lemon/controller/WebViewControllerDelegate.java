package nl.brabezo.lemon.controller;

import nl.brabezo.lemon.net.URLComponents;
import nl.brabezo.lemon.performer.PerformerResult;

/**
 * Follows and steers the pages a WebViewController opens.
 */
public interface WebViewControllerDelegate {

    /**
     * Returns the url to open: the given one to go on, another one to redirect, or null to stop
     * loading.
     */
    URLComponents controllerShouldOpen(WebViewController controller, URLComponents url);

    /** Called when a page has finished loading. */
    void controllerDidOpen(WebViewController controller, URLComponents url);

    /** Returns whether the controller may dismiss itself after finishing with this result. */
    boolean controllerDidFinish(WebViewController controller, PerformerResult result);

    /** Called when the controller's fragment has appeared. */
    void controllerDidPresent();
}
