package support;

/** Fails a view binding's bind or inflate call, as generated view binding code does. */
public final class Errors {
  private Errors() {}

  /**
   * Throws a NullPointerException with the given message: the binding classes pass "Missing
   * required view with ID: " and the missing view's resource name, or the name of a null argument.
   */
  public static void fail(String message) {
    throw new NullPointerException(message);
  }
}
