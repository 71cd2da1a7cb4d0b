package barcode.writer;

import matrix.MatrixResult;

import java.util.EnumMap;

public interface Encoder {
    // Method to encode the content into a matrix
    MatrixResult encode(String contents, BarcodeFormat barcodeFormat, EnumMap hints);
}
