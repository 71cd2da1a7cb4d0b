/*
 * Holds a key string and its value string.
 */
package graphics.text;

public final class TextPair {
  public final String key;
  public final String value;

  public TextPair(String key, String family, String value) {
    this.key = key;
    this.value = value;
  }
}
