package graphics.text;

import fonts.FontItem;
import i0.m0_2;

import java.util.ArrayList;
import java.util.List;

public final class FontKey {
  public final List<FontItem> items;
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
    int hash = m0_2.f(style, symbol * 31, 31);
    return family.hashCode() + hash;
  }

  @Override
  public final int hashCode() {
    return computeHash(symbol, style, family);
  }
}
