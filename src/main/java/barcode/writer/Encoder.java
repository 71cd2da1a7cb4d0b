package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

/**
 * Hints arrive as a raw EnumMap, so key and value types go unchecked.
 */
public interface Encoder {
    // Method to encode the content into a matrix
    BitMatrix encode(String contents, BarcodeFormat barcodeFormat, EnumMap hints);
}
