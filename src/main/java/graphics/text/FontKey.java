/*
 * Holds the shape groups drawn for one character, with its size, font family and style. The hash
 * depends only on symbol, style and family, so size and shapes do not change it.
 */
package graphics.text;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.ArrayList;
import java.util.List;

public final class FontKey {
  public final List<ShapeGroup> items;
  public final char symbol;
  public final double size;
  public final String family;
  public final String style;

  public FontKey(ArrayList items, char symbol, double size, String family, String style) {
    this.items  = items;
    this.symbol = symbol;
    this.size   = size;
    this.family = family;
    this.style  = style;
  }

  // Combines the symbol, style and family into a single hash value.
  public static int computeHash(char symbol, String style, String family) {
    // For example, with symbol 'A' (65) this gives (style.hashCode() + 2015) * 31, wrapping on int
    // overflow, before the family hash is added.
    int hash = (style.hashCode() + symbol * 31) * 31;
    return family.hashCode() + hash;
  }

  @Override
  public final int hashCode() {
    return computeHash(symbol, style, family);
  }
}
