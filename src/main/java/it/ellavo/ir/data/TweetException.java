/*
 * Checked exception for tweet collection failures; each constructor passes its arguments unchanged
 * to the matching Exception constructor.
 */
package it.ellavo.ir.data;

public class TweetException extends Exception {
    private static final long serialVersionUID = 1L;

    public TweetException() {
    }

    /**
     * Lets callers disable suppressed exceptions and stack trace capture, as Exception allows.
     */
    public TweetException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public TweetException(String message, Throwable cause) {
        super(message, cause);
    }

    public TweetException(String message) {
        super(message);
    }

    public TweetException(Throwable cause) {
        super(cause);
    }
}
