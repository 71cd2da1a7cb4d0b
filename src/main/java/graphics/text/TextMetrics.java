/*
 * Holds a family name, width and height. The constructor stores text as family and size as width.
 */
package graphics.text;

public final class TextMetrics {
	public final String family;
	public final float height;
	public final float width;
	public TextMetrics(String text, float size, float height){
		this.family = text;
		this.height = height;
		this.width = size;
	}
}
