package graphics.text;

import typefaces.TypefaceEntry;
import u.m_2;

public final class TypefaceCache {
    public static final TypefaceCache instance = new TypefaceCache();
    public final m_2<String, TypefaceEntry> cache = new m_2<>(20);
}
