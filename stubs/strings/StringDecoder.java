// Stand-in for the hidden-string store that the app's code reads through StringDecoder.decode(id). The first
// commit does not hold it, and the strings stay hidden: nothing here decodes an id. Every id reads as an empty
// string, so the values come from the settings that the code reads first (remote config, preferences).
package strings;

public final class StringDecoder {
  private StringDecoder() {}

  public static String decode(long id) {
    return "";
  }
}
